package com.privevel.lwp.alvara.uiwidgets.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheelsupport.AbstractWheelAdapter;
import wheelsupport.OnWheelChangedListener;
import wheelsupport.OnWheelClickedListener;

/**
 * A vertical wheel: shows visibleItems of the adapter's items with the current one in the middle.
 * Drags and flings come from WheelScroller; when a scroll ends the wheel settles on the nearest
 * item, and a tap selects the tapped item and tells the clicking listeners.
 */
public class WheelView extends LinearLayout implements WheelScroller.WheelListener {

	private AbstractWheelAdapter adapter;
	private int visibleItems = 3;
	private int currentItem;
	private int scrollingOffset;
	private boolean scrollingPerformed;
	private WheelScroller scroller;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new WheelScroller(context, this);
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		this.adapter = adapter;
		invalidateWheel(true);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidateWheel(false);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter's items is ignored.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) return;
		scrollingOffset = 0;
		scrollTo(0, 0);
		changeItem(index);
	}

	private void changeItem(int index) {
		if (index == currentItem) return;
		int old = currentItem;
		currentItem = index;
		invalidateWheel(false);
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	/**
	 * Binds the rows again from the adapter; with clearCaches the old row views are dropped first.
	 * Rows before the first or after the last item stay as invisible spacers.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches || adapter == null || adapter.getItemsCount() == 0) removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0) return;
		int first = currentItem - visibleItems / 2;
		for (int i = 0; i < visibleItems; i++) {
			int index = first + i;
			boolean valid = index >= 0 && index < adapter.getItemsCount();
			View cached = i < getChildCount() ? getChildAt(i) : null;
			View item = adapter.getItem(valid ? index : 0, cached, this);
			item.setVisibility(valid ? VISIBLE : INVISIBLE);
			if (item != cached) {
				if (cached != null) removeViewAt(i);
				addView(item, i);
			}
		}
		while (getChildCount() > visibleItems) removeViewAt(getChildCount() - 1);
	}

	private int itemHeight() {
		return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) return true;
		int height = itemHeight();
		if (event.getAction() == MotionEvent.ACTION_UP && !scrollingPerformed && height > 0) {
			int index = currentItem - visibleItems / 2 + (int) ((event.getY() + getScrollY()) / height);
			if (index >= 0 && index < adapter.getItemsCount()) {
				setCurrentItem(index);
				for (OnWheelClickedListener listener : clickingListeners) {
					listener.onItemClicked(this, index);
				}
			}
		}
		return scroller.onTouch(event);
	}

	@Override
	public void onScrolledBy(int delta) {
		int height = itemHeight();
		if (adapter == null || height == 0) return;
		scrollingOffset += delta;
		int target = currentItem - scrollingOffset / height;
		target = Math.max(0, Math.min(adapter.getItemsCount() - 1, target));
		scrollingOffset -= (currentItem - target) * height;
		changeItem(target);
		// No scrolling past the first or the last item.
		if ((currentItem == 0 && scrollingOffset > 0)
				|| (currentItem == adapter.getItemsCount() - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		scrollTo(0, -scrollingOffset);
	}

	@Override
	public void onStarted() {
		scrollingPerformed = true;
	}

	@Override
	public void onFinished() {
		// Settles on the nearest item: the scroller's deltas add up to minus the distance.
		int height = itemHeight();
		int distance = scrollingOffset;
		if (scrollingOffset > height / 2 && currentItem > 0) distance = scrollingOffset - height;
		if (scrollingOffset < -height / 2 && adapter != null && currentItem < adapter.getItemsCount() - 1) {
			distance = scrollingOffset + height;
		}
		if (distance != 0) scroller.startScroll(distance, 0);
	}

	@Override
	public void onStopped() {
		scrollingPerformed = false;
	}
}
