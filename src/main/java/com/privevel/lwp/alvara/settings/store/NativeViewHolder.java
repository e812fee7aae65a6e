/*
 * RecyclerView view holder for store list rows, bound with a PurchaseItemModel; its constructor
 * only passes the row view to the base ViewHolder.
 */
package com.privevel.lwp.alvara.settings.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NativeViewHolder extends RecyclerView.ViewHolder {

    public NativeViewHolder(View view) {
        super(view);
    }

    public void bindView(PurchaseItemModel itemModel) {

    }
}
