/*
 * A paged settings body that inflates a layout holding a ViewPager2, a tab strip, two arrow
 * buttons and a lock status icon. The constructor binds the pager to an UnlockerPagerAdapter at
 * its default index, then registers one page callback that keeps currentPage in step, pulses,
 * shows or hides the arrows, and forwards each selection to callbacks added through
 * addPageChangeCallback. Arrow clicks move one page within the adapter's range. setUnlocked swaps
 * the icon and runs the LockEffect, whose line and bounds onLayout resizes to the body.
 */
package com.privevel.lwp.alvara.settings.unlockers;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import unlocker.LockEffect;
import unlocker.UnlockerPagerAdapter;

import geometry.Line;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privevel.lwp.alvara.R;

import java.util.ArrayList;
import java.util.List;

public class KoiUnlockerBody extends FrameLayout {
	private ViewPager2 pager;
	private FrameLayout bodyView;
	private UnlockerPagerAdapter pagerAdapter;
	/**
	 * Last selected page; the callback compares new positions against it to tell the direction of
	 * a change
	 */
	private int currentPage;
	
	private List<ViewPager2.OnPageChangeCallback> pageListeners = new ArrayList<>();
	
	private ArrowButton leftArrow;
	private ArrowButton rightArrow;
	
	private boolean unlocked;
	private LockEffect lockEffect;
	private ImageView rewardStatusIcon;
	
	public KoiUnlockerBody(Context context, AttributeSet attr) {
		super(context, attr);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		bodyView = (FrameLayout) inflater.inflate(R.layout.unlocker_paged_body, this, false);
		addView(bodyView);

		pagerAdapter = new UnlockerPagerAdapter();
		currentPage = pagerAdapter.getDefaultIndex();
		
		rewardStatusIcon = bodyView.findViewById(R.id.reward_status);
		lockEffect = new LockEffect(bodyView);
		unlocked = false;
		rewardStatusIcon.setImageResource(R.drawable.ic_lock);
		
		pager = bodyView.findViewById(R.id.pager);
		
		pager.setAdapter(pagerAdapter);
		// The starting page is set before the callback is registered, so its arrows are settled at
		// the end of the constructor instead
		pager.setCurrentItem(currentPage);

		TabLayout tabLayout = bodyView.findViewById(R.id.tab_layout);
		
		TabLayoutMediator tlm = new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
			
		});
		
		tlm.attach();
		
		pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				// Update the arrow buttons depending on the direction of the page change
				int difference = position - currentPage;

				if (difference > 0) {
					rightArrow.pulse();
					if (position == pagerAdapter.getItemCount() - 1)
						rightArrow.hide();

					if (currentPage == 0)
						leftArrow.show();
				}

				if (difference < 0) {
					leftArrow.pulse();
					if (position == 0)
						leftArrow.hide();

					if (currentPage == pagerAdapter.getItemCount() - 1)
						rightArrow.show();
				}

				// Updated before listeners run, so a listener calling getCurrentPageIndex sees the
				// new page
				currentPage = position;
				
				for (ViewPager2.OnPageChangeCallback listener : pageListeners) 
					listener.onPageSelected(position);
			}
		});
		
		float density = getResources().getDisplayMetrics().density;
		// 20dp converted to pixels; at density 2 this is 40, so the left arrow shifts by -40 and
		// the right by 40
		float arrowOffset = 20 * density;
		
		// Found through this view, which searches the inflated body added above
		leftArrow = findViewById(R.id.left);
		leftArrow.setIcon(R.drawable.ic_left_arrow);
		leftArrow.setOffsetX(-arrowOffset);
		leftArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (pager.getCurrentItem() > 0)
					pager.setCurrentItem(pager.getCurrentItem() - 1);
			}
		});

		rightArrow = findViewById(R.id.right);
		rightArrow.setIcon(R.drawable.ic_right_arrow);
		rightArrow.setOffsetX(arrowOffset);
		rightArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (pager.getCurrentItem() < pagerAdapter.getItemCount() - 1)
					pager.setCurrentItem(pager.getCurrentItem() + 1);
			}
		});
		
		if (currentPage == 0)
			leftArrow.hideImmediately();
		
		if (currentPage == pagerAdapter.getItemCount() - 1)
			rightArrow.hideImmediately();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Horizontal line placed above the body by the effect's edge offset
		lockEffect.setStartLine(new Line(0, -lockEffect.edgeOffset, bodyView.getWidth(), -lockEffect.edgeOffset));
		// Recomputed on every layout so the effect always covers the body's current size
		lockEffect.setBounds(new Rect(0, 0, bodyView.getWidth(), bodyView.getHeight()));
	}

	public int getCurrentPageIndex() { return pager.getCurrentItem(); }
	public int getDefaultPageIndex() { return pagerAdapter.getDefaultIndex(); }
	/**
	 * Goes through the pager, so the page callback still updates the arrows and notifies listeners
	 */
	public void setCurrentIndex(int index) { pager.setCurrentItem(index); }
	public String getPageName(int index) {
		return pagerAdapter.getPageName(index);
	}
	
	public void addPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
		// A callback already in the list is skipped, so each one is notified once per selection
		if (!pageListeners.contains(callback))
			pageListeners.add(callback);
	}
	
	public void setUnlocked(boolean unlocked) {
		// The constructor starts locked, so a first setUnlocked(false) does nothing and no effect
		// is replayed
		if (this.unlocked == unlocked)
			return;

		this.unlocked = unlocked;

		if (!unlocked) {
			rewardStatusIcon.setImageResource(R.drawable.ic_lock);
			lockEffect.lock();
		}
		if (unlocked) {
			rewardStatusIcon.setImageResource(R.drawable.ic_medal);
			lockEffect.unlock();
		}
	}
}
