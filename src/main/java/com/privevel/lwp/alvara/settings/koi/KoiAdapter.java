/*
 * Feeds the current pond's koi list to the list view without keeping a copy. The item count, the
 * ids and the bound models are all read from PondsManager's current pond on each call, and each
 * created holder gets the owning KoiFragment.
 */
package com.privevel.lwp.alvara.settings.koi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.T;
import androidx.recyclerview.widget.t0;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.models.KoiModel;
import com.privevel.lwp.alvara.models.PondsManager;

/**
 * RecyclerView Adapter for koi lists
 */

class KoiAdapter extends T<KoiViewHolder> {

    private KoiFragment koiFragment;

    public KoiAdapter(KoiFragment koiFragment) {
        this.koiFragment = koiFragment;
        // Stable ids come from KoiModel.getId, and KoiFragment passes those same ids to the list
        // when it animates trash cans.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Because the data is read live, the adapter must be notified after the koi list changes;
        // KoiFragment does this with notifyDataSetChanged.
        return PondsManager.getInstance().getCurrentPond().getKoiModels().size();
    }

    @Override
    public long getItemId(int position) {
        KoiModel koiModel = PondsManager.getInstance().getCurrentPond().getKoiModels().get(position);
        return koiModel.getId();
    }

    @Override
    public void onBindViewHolder(KoiViewHolder holder, int position) {
        KoiModel koiModel = PondsManager.getInstance().getCurrentPond().getKoiModels().get(position);
        holder.bindView(koiModel);
    }

    @Override
    public KoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the list view attaches the row itself.
        View view = inflater.inflate(R.layout.koi_item, parent, false);
        return new KoiViewHolder(view, koiFragment);
    }

}
