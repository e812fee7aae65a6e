/*
 * Builds a theme picker: a ViewPager2 of theme pages fed by ThemePagerAdapter, a tab strip with no
 * titles kept in step by TabLayoutMediator, left and right arrow buttons, and a lock icon with a
 * particle effect. The constructor inflates the layout, opens the adapter's default page and then
 * wires the arrows. A single page-change callback animates the arrows and then forwards each
 * selection to the listeners added through addPageChangeListener. setUnlocked swaps the lock icon
 * and starts or stops the effect, and onLayout fits that effect to the inflated container.
 */
package com.privevel.lwp.alvara.settings.unlockers.theme;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privevel.lwp.alvara.settings.unlockers.ArrowButton;

import app.core.DrawableIds;
import app.core.LayoutIds;
import res.ViewIds;
import app.alvara.unlock.ParticleBackdrop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import geometry.FloatBounds;

import themes.ThemePagerAdapter;

public class ThemeUnlockerBody extends FrameLayout {

    /**
     * Raw list of ViewPager2.OnPageChangeCallback objects, notified in the order they were added;
     * addPageChangeListener keeps out duplicates.
     */
    private List pageListeners = new ArrayList();
    private FrameLayout pageContainer;
    private ViewPager2 viewPager;
    private ArrowButton leftArrow;
    private ArrowButton rightArrow;
    private ThemePagerAdapter pagerAdapter;
    /**
     * Index the page callback last saw; it is compared with each newly selected position to find
     * the scroll direction and is updated only after the arrows are adjusted.
     */
    private int currentPage;

    private ImageView lockIcon;
    private ParticleBackdrop lockEffect;
    /**
     * Starts false to match the locked icon set below; setUnlocked acts only when the value
     * actually changes.
     */
    private boolean unlocked;

    public ThemeUnlockerBody(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the container can be kept as a field, then added as this
        // view's only child.
        pageContainer = (FrameLayout) inflater.inflate(LayoutIds.theme_unlocker_body, this, false);
        addView(pageContainer);

        pagerAdapter = new ThemePagerAdapter();
        final int defaultIndex = pagerAdapter.getDefaultIndex();
        // Seeded with the default page so the first selection is compared against it.
        currentPage = defaultIndex;

        // Look up the lock icon from the inflated layout
        lockIcon = pageContainer.findViewById(ViewIds.lock_icon);

        lockEffect = new ParticleBackdrop(pageContainer);

        unlocked = false;

        lockIcon.setImageResource(DrawableIds.ic_locked);

        viewPager = pageContainer.findViewById(ViewIds.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // This runs before the page callback is registered, so the jump is not treated as a user
        // scroll; the arrow bases are set by the checks at the end of the constructor instead.
        viewPager.setCurrentItem(defaultIndex);

        TabLayout tabLayout = pageContainer.findViewById(ViewIds.tab_layout);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tabs are left without titles
            }
        });
        // Attaching creates one tab per adapter item and links tab selection and page selection in
        // both directions.
        mediator.attach();

        // Listen for page changes and update arrows accordingly
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The arrow fields are assigned later in the constructor but are only read when a
                // page is selected. For example, moving from page 0 to page 1 of 4 gives delta 1:
                // the right overlay animates and the left base reappears because the old page was
                // 0; landing on page 3 would also fade out the right base.
                final int delta = position - currentPage;
                if (delta > 0) { // scroll right
                    rightArrow.animateOverlay();
                    if (position == pagerAdapter.getItemCount() - 1) {
                        rightArrow.fadeOutBase();
                    }
                    if (currentPage == 0) {
                        leftArrow.showBase();
                    }
                }
                // A delta of zero touches neither arrow but still reaches the listeners.
                if (delta < 0) { // scroll left
                    leftArrow.animateOverlay();
                    if (position == 0) {
                        leftArrow.fadeOutBase();
                    }
                    if (currentPage == pagerAdapter.getItemCount() - 1) {
                        rightArrow.showBase();
                    }
                }
                currentPage = position;

                // Listeners are called after currentPage is updated.
                for (Iterator iterator = pageListeners.iterator(); iterator.hasNext(); ) {
                    ViewPager2.OnPageChangeCallback listener = (ViewPager2.OnPageChangeCallback) iterator.next();
                    listener.onPageSelected(position);
                }
            }
        });

        float density = getResources().getDisplayMetrics().density;

        // Found through this view because the inflated container is its child.
        leftArrow = findViewById(ViewIds.left_arrow);
        leftArrow.setIcon(DrawableIds.ic_arrow_left);
        // 20 dp converted to pixels: at density 3.0 this is -60 px, and the right arrow gets the
        // mirrored +60.
        leftArrow.setOffsetX(-20 * density);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks at the first page do nothing; otherwise the page change runs the arrow
                // logic in the callback above.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });

        rightArrow = findViewById(ViewIds.right_arrow);
        rightArrow.setIcon(DrawableIds.ic_arrow_right);
        rightArrow.setOffsetX(+20 * density);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() < pagerAdapter.getItemCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

        // Sets the starting arrow state, because the callback only reacts to later changes; with a
        // single page both bases are hidden.
        if (defaultIndex == 0) {
            leftArrow.hideBase();
        }

        if (defaultIndex == pagerAdapter.getItemCount() - 1) {
            rightArrow.hideBase();
        }
    }

    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    public int getDefaultPageIndex() {
        return pagerAdapter.getDefaultIndex();
    }

    public void addPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        if (! (pageListeners.contains(listener))) {
            pageListeners.add(listener);
        }
    }

    public String getPageTitle(int index) {
        return pagerAdapter.getTitle(index);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Update effect params
        lockEffect.updateBounds(new FloatBounds(0, - lockEffect.margin, pageContainer.getWidth(), - lockEffect.margin));
        lockEffect.setClipRect(new Rect(0, 0, pageContainer.getWidth(), pageContainer.getHeight()));
    }

    public void setCurrentIndex(int i) {
        viewPager.setCurrentItem(i);
    }

    /**
     * Only a real change acts: false shows the locked icon and starts the effect, and true shows
     * the unlocked icon and stops it.
     */
    public void setUnlocked(boolean unlock) {
        if (unlocked != unlock) {
            unlocked = unlock;
            if (unlocked == false) {
                lockIcon.setImageResource(DrawableIds.ic_locked);
                lockEffect.start();
            }
            if (unlocked == true) {
                lockIcon.setImageResource(DrawableIds.ic_unlocked);
                lockEffect.stop();
            }
        }
    }

}
