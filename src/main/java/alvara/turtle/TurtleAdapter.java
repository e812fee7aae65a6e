/*
 * Binds the turtle list's rows to TurtleStore's items. It reads the store on every count, id and
 * bind call instead of keeping a copy, so the store's list is the only source of rows. Each row
 * holder is built with the fragment so that its views can call back into it.
 */
package alvara.turtle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import aquarium.TurtleItem;
import app.aquarium.TurtleStore;
import app.core.LayoutIds;

/**
 * Rows are read straight from TurtleStore's live list; the turtle ids are the stable ids that
 * TurtleListFragment looks holders up by.
 */
class TurtleAdapter extends RecyclerView.Adapter {
    private final TurtleListFragment fragment;

    TurtleAdapter(TurtleListFragment fragment) {
        this.fragment = fragment;
        // Stable ids have to be switched on before the adapter is attached to a RecyclerView, so
        // this is done in the constructor; getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public TurtleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.turtleListItem, parent, false);
        return new TurtleViewHolder(view, fragment);
    }

    @Override
    public int getItemCount() {
        return TurtleStore.getInstance().getItems().size();
    }

    @Override
    public long getItemId(int position) {
        return ((TurtleItem) TurtleStore.getInstance().getItems().get(position)).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TurtleViewHolder) holder).bind((TurtleItem) TurtleStore.getInstance().getItems().get(position));
    }
}
