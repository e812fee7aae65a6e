// Stands in for androidx.recyclerview.widget.RecyclerView (AndroidX is not served here), called
// members only: a vertical scrolling column that shows every item of its adapter, one holder per
// item, and binds them all again on notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's RecyclerView, a ViewGroup that lays out and recycles only the holders it
 * needs, this stub is a ScrollView around a vertical LinearLayout that creates and binds one
 * holder for every adapter item. Its layout manager places nothing.
 */
public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        rows.removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            bindRows();
        }
    }

    // Rows are rebound from the adapter, so their views' states are neither saved nor restored
    // (restoring by id would give every row the state of the last one).
    @Override
    protected void dispatchSaveInstanceState(android.util.SparseArray<android.os.Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(android.util.SparseArray<android.os.Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * The library throws when the given LayoutManager is already attached to another RecyclerView;
     * this stub does not check and just repoints it.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public ViewHolder findViewHolderForItemId(long id) {
        if (adapter == null || !adapter.hasStableIds) {
            return null;
        }
        for (ViewHolder holder : holders) {
            if (holder.itemId == id) {
                return holder;
            }
        }
        return null;
    }

    /** Keeps a holder per position, making a new one where the view type changed, and binds all. */
    private void bindRows() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.itemViewType != type) {
                ViewHolder created = adapter.createViewHolder(rows, type);
                if (holder == null) {
                    holders.add(created);
                } else {
                    holders.set(i, created);
                    rows.removeViewAt(i);
                }
                rows.addView(created.itemView, i);
                holder = created;
            }
            adapter.bindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(count);
            rows.removeViewAt(count);
        }
    }

    /** Position of the first row on screen, NO_POSITION when none is (also before layout). */
    protected int firstVisiblePosition() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (isRowOnScreen(rows.getChildAt(i))) {
                return i;
            }
        }
        return NO_POSITION;
    }

    /** Position of the last row on screen, NO_POSITION when none is (also before layout). */
    protected int lastVisiblePosition() {
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            if (isRowOnScreen(rows.getChildAt(i))) {
                return i;
            }
        }
        return NO_POSITION;
    }

    private boolean isRowOnScreen(View row) {
        int top = rows.getTop() + row.getTop() - getScrollY();
        int bottom = rows.getTop() + row.getBottom() - getScrollY();
        return row.getVisibility() == VISIBLE && bottom > top && bottom > 0 && top < getHeight();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<AdapterDataObserver> observers = new ArrayList<>();
        boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * The library throws IllegalStateException when this is changed while observers are
         * registered; this stub accepts the change at any time.
         */
        public void setHasStableIds(boolean hasStableIds) {
            this.hasStableIds = hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.itemId = hasStableIds ? getItemId(position) : NO_ID;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        /**
         * The library throws when an observer is registered twice or unregistered without being
         * registered; this stub adds duplicates and ignores unknown ones.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        long itemId = NO_ID;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }
}
