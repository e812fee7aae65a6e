/*
 * Hosts a swipeable pager filled by a ValneRixAdapter, with previous and next ArrowButtons, a tab
 * strip bound to the pager, and a lock icon. The lock state pauses or resumes a
 * PondBodyController. The pager opens on the adapter's first locked index. Every page selection
 * updates the arrows, stores the new index in currentPage, and is then forwarded to listeners
 * added through addPageListener. Arrow clicks move one page within range.
 */
package com.privevel.lwp.alvara.settings.unlockers.koi;

import pond.PondBodyController;

import app.valnerix.ValneRixAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import res.LayoutIds;
import res.OptionIds;
import res.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privevel.lwp.alvara.settings.unlockers.ArrowButton;

import geometry.IntRect;

import java.util.ArrayList;
import java.util.List;

// Body view of the koi unlocker.
public class KoiUnlockerBody extends FrameLayout {
    private FrameLayout contentView;
    private PondBodyController motionHelper;
    private ViewPager2 pager;
    private ValneRixAdapter pagerAdapter;
    /**
     * Last selected page. Each new selection is compared with it to find the paging direction, so
     * it must change only after that comparison.
     */
    private int currentPage;
    private ArrowButton prevArrow;
    private ArrowButton nextArrow;
    private ImageView lockIcon;
    private boolean unlocked;

    private List pageListeners = new ArrayList();

    public KoiUnlockerBody(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (FrameLayout) inflater.inflate(LayoutIds.koiUnlockerBody, this, false);
        addView(contentView);

        pagerAdapter = new ValneRixAdapter();
        currentPage = pagerAdapter.findFirstLockedIndex();

        lockIcon = contentView.findViewById(ViewIds.lockIcon);
        motionHelper = new PondBodyController(contentView);
        unlocked = false;
        lockIcon.setImageResource(OptionIds.iconLocked);

        pager = contentView.findViewById(ViewIds.koiPager);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPage);

        TabLayout tabs = contentView.findViewById(ViewIds.koiTabs);
        // The strategy configures nothing, so tabs are created without text or icon.
        new TabLayoutMediator(tabs, pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
            }
        }).attach();

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int p) {
                super.onPageSelected(p);

                // Animate swipe arrows on paging.
                int direction = p - currentPage;
                if (direction > 0) { // forward
                    nextArrow.animateOverlay();
                    if (p == pagerAdapter.getItemCount() - 1) {
                        nextArrow.fadeOutBase();
                    }

                    if (currentPage == 0) { // first page
                        prevArrow.showBase();
                    }
                }
                // Mirror case: leaving the last page, e.g. 4 to 3, brings back the next arrow's
                // base, and reaching 0 fades the previous arrow's base.
                if (direction < 0) { // backward
                    prevArrow.animateOverlay();
                    if (p == 0) { // first page
                        prevArrow.fadeOutBase();
                    }

                    if (currentPage == pagerAdapter.getItemCount() - 1) { // last page
                        nextArrow.showBase();
                    }
                }
                currentPage = p;

                // Listeners run after the arrows are updated, when currentPage already holds the
                // new index.
                for (ViewPager2.OnPageChangeCallback pageListener : (List<ViewPager2.OnPageChangeCallback>) pageListeners) {
                    pageListener.onPageSelected(p);
                }
            }
        });

        // 20 dp converted to pixels. With density 2 the overlays slide 40 px: left for the
        // previous arrow, right for the next.
        float offset = 20.0f * getResources().getDisplayMetrics().density;
        prevArrow = findViewById(ViewIds.prevArrow);
        prevArrow.setIcon(OptionIds.arrowPrev);
        prevArrow.setOffsetX(-offset);
        prevArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks at either end are ignored, so the pager is never asked for an index
                // outside 0 to count minus 1.
                if (pager.getCurrentItem() > 0)
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });

        nextArrow = findViewById(ViewIds.nextArrow);
        nextArrow.setIcon(OptionIds.arrowNext);
        nextArrow.setOffsetX(offset);
        nextArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < pagerAdapter.getItemCount() - 1)
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });

        // Arrow bases at a starting edge are hidden outright. With a single page, both are hidden.
        if (currentPage == 0) prevArrow.hideBase();
        if (currentPage == pagerAdapter.getItemCount() - 1) nextArrow.hideBase();
    }

    public int getCurrentPageIndex() {
        return pager.getCurrentItem();
    }

    /**
     * Queries the adapter on each call instead of returning the cached starting index.
     */
    public int getDefaultPageIndex() {
        return pagerAdapter.findFirstLockedIndex();
    }

    /**
     * A listener already present, as judged by equals, is skipped, so it is notified once per
     * selection.
     */
    public void addPageListener(ViewPager2.OnPageChangeCallback listener) {
        if (pageListeners.contains(listener) == false) {
            pageListeners.add(listener);
        }
    }

    public String getPageTitle(int index) {
        return pagerAdapter.getItem(index);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int offset = -motionHelper.offsetY;
        motionHelper.setBounds(new IntRect(0, offset, contentView.getWidth(), offset));
        motionHelper.setClipRect(new Rect(0, 0, contentView.getWidth(), contentView.getHeight()));
    }

    public void setCurrentIndex(int index) {
        pager.setCurrentItem(index);
    }

    public void setUnlocked(boolean unlocked) {
        // The field starts false, so a call with false on a fresh view returns here without
        // touching the controller.
        if (this.unlocked == unlocked) return;
        this.unlocked = unlocked;

        if (unlocked == false) {
            lockIcon.setImageResource(OptionIds.iconLocked);
            motionHelper.pause();
        }
        if (unlocked == true) {
            lockIcon.setImageResource(OptionIds.iconUnlocked);
            motionHelper.resume();
        }
    }
}
