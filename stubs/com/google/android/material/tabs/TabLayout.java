// Stands in for com.google.android.material.tabs.TabLayout (Material Components is not served
// here), called members only: a row of equal tabs with a bar under the selected one; tapping a tab
// selects it. TabLayoutMediator fills it and joins it to a ViewPager2.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs where a tap selects that tab, draws a bar under it and tells the one
 * listener; unlike Material's TabLayout, it extends LinearLayout, so it never scrolls.
 */
public class TabLayout extends LinearLayout {

    interface OnTabSelected {
        void onTabSelected(Tab tab);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private Tab selected;
    OnTabSelected listener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        indicator.setColor(found ? accent.data : Color.WHITE);
    }

    Tab newTab() {
        final Tab tab = new Tab();
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        return tab;
    }

    void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    void removeAllTabs() {
        tabs.clear();
        selected = null;
        removeAllViews();
    }

    Tab getTabAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    void selectTab(Tab tab) {
        // Tapping the tab that is already selected does nothing here, whereas Material's TabLayout
        // tells its listeners of the reselection.
        if (tab == null || tab == selected) {
            return;
        }
        selected = tab;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
        }
        invalidate();
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            int height = (int) (3 * getResources().getDisplayMetrics().density);
            canvas.drawRect(selected.view.getLeft(), getHeight() - height, selected.view.getRight(), getHeight(), indicator);
        }
    }

    public static class Tab {
        TextView view;
        int position;
    }
}
