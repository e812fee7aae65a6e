/*
 * RecyclerView adapter over the catalog's koi ids, ordered with unlocked koi before locked ones.
 * The order is computed once when the adapter is created. Each bind rereads the lock state for the
 * padlock, so later unlocks update the badges without reordering the list.
 */
package app.valnerix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.R;

import app.unlock.UnlockManager;

import koi.shop.KoiCatalog;

public class ValneRixAdapter
        extends RecyclerView.Adapter {

    private List items = buildSortedItems();

    public static List buildSortedItems() {
        // Two passes over the same catalog list keep catalog order inside each group. For example,
        // catalog [a, b, c] with only b unlocked gives [b, a, c].
        List<String> unlocked = new ArrayList<>();

        // Add unlocked koi first (in catalog order)
        for (String koiId : (List<String>) KoiCatalog.lockedKoiIds) {

            if (UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId)) {
                unlocked.add(koiId);
            }
        }

        // Add locked koi after
        for (String koiId : (List<String>) KoiCatalog.lockedKoiIds) {
            if (!UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId)) {
                unlocked.add(koiId);
            }
        }

        return unlocked;
    }


    /**
     * With [b, a, c] and only b unlocked this returns 1. When every koi is unlocked it returns the
     * last index, and an empty list gives -1.
     */
    public int findFirstLockedIndex() {
        for (int i = 0; i < items.size(); i++) {
            String koiId = (String) items.get(i);
            if (!UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId)) {
                return i;
            }
        }

        // everything unlocked -> land on last item
        return items.size() - 1;
    }

    public String getItem(int position) {
        return (String) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((KoiViewHolder) holder).bind((String) items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        final View itemView = layoutInflater.inflate( R.layout.koibutton, parent, false);

        return new KoiViewHolder(itemView);
    }
}
