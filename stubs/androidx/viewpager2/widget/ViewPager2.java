// Stands in for androidx.viewpager2.widget.ViewPager2 (AndroidX is not served here), called members
// only: shows the current page of a RecyclerView.Adapter (one holder per page, made when first
// shown) and tells its callbacks when another page is selected.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ViewPager2, a final ViewGroup whose inner RecyclerView recycles pages, this stub keeps
 * one holder per page in a SparseArray and swaps the shown page at once.
 */
public class ViewPager2 extends FrameLayout {

    private RecyclerView.Adapter adapter;
    private int currentItem;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pages.clear();
            currentItem = Math.max(0, Math.min(currentItem, adapter.getItemCount() - 1));
            showPage();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        pages.clear();
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showPage();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** Out-of-range items are clamped; selecting the shown item again tells no one. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showPage();
        // Only onPageSelected is sent; the library's setCurrentItem also scrolls smoothly and
        // reports scrolling.
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void showPage() {
        removeAllViews();
        if (adapter == null || currentItem >= adapter.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder page = pages.get(currentItem);
        if (page == null) {
            page = adapter.createViewHolder(this, adapter.getItemViewType(currentItem));
            pages.put(currentItem, page);
        }
        adapter.bindViewHolder(page, currentItem);
        addView(page.itemView);
    }

    public abstract static class OnPageChangeCallback {

        public void onPageSelected(int position) {
        }
    }
}
