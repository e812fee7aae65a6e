/*
 * A RecyclerView adapter that reads the koi list straight from the KoiStore singleton on every
 * call and keeps no copy of its own. A store change is only shown once someone calls
 * notifyDataSetChanged, which the list fragment does from its listeners. Each row is a
 * KoiViewHolder that also holds the fragment, so it can read edit mode and open dialogs.
 */
package koi.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import aquarium.KoiItem;
import app.aquarium.KoiStore;
import app.core.LayoutIds;

class KoiAdapter extends RecyclerView.Adapter {
	
	private ValneRixFragment listFragment;

	KoiAdapter(ValneRixFragment listFragment) {
		this.listFragment = listFragment;
		// Stable ids let RecyclerView.findViewHolderForItemId work, which returns null when the
		// adapter has no stable ids; the fragment relies on it to animate visible rows.
		setHasStableIds(true);
	}
	
	// Create new views (invoked by the layout manager)
	@Override
	public KoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(LayoutIds.KOI_ITEM, parent, false);
		KoiViewHolder vh = new KoiViewHolder(v, listFragment);
		return vh;
	}
	
	@Override
	public int getItemCount() 
	{
		return KoiStore.getInstance().getItems().size();
	}
	
	@Override
	public long getItemId(int position) 
	{
		// Uses the koi's own id, so a row keeps its identity when items before it are added or
		// removed.
		return ((KoiItem) KoiStore.getInstance().getItems().get(position)).getId();
	}
	
	// Replace contents of the view
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((KoiViewHolder)holder, position);
	}
	
	public void bindHolder(KoiViewHolder holder, int position) 
	{
		// The position must be in range for the store's current list, so the store and the
		// adapter's last notified count have to agree.
		holder.bindKoi((KoiItem) KoiStore.getInstance().getItems().get(position));
	}

}
