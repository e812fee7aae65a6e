/*
 * Builds the store list. For each product id, in StoreData.unlockTags order, it creates a
 * PurchaseItemModel and updates that item's coin price in StoreData.itemPrices from UnlockManager.
 * It hands the models to a StoreItemAdapter whose onPurchase switches the host to the item's
 * unlock fragment tag. It also sets the action bar title and switches the bar to show coins, so
 * the host must be AlvaRaSettings.
 */
package store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.store.PurchaseItemModel;
import com.privevel.lwp.alvara.settings.store.StoreData;
import com.privevel.lwp.alvara.settings.store.StoreItemAdapter;

import java.util.ArrayList;
import java.util.List;

import alvara.bar.BarType;
import app.unlock.UnlockManager;

/**
 * Lists the unlockable items with their state and coin price; a tap on an item's price opens its
 * unlock screen.
 */
public class StoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        settings.setActionBarTitle(R.string.store_title);
        settings.getController().setType(BarType.COINS);

        List<PurchaseItemModel> items = new ArrayList<>();
        for (String key : StoreData.unlockTags.keySet()) {
            PurchaseItemModel item = new PurchaseItemModel();
            item.key = key;
            // Prices are written into the shared static map before the adapter is created, so each
            // rebuild of this view stores the current prices.
            StoreData.itemPrices.put(key, UnlockManager.getInstance().getPrice(key));
            items.add(item);
        }

        ListView list = (ListView) inflater.inflate(R.layout.store_list, container, false);
        list.setAdapter(new StoreItemAdapter(items, inflater) {
            @Override
            public void onPurchase(PurchaseItemModel itemModel) {
                // The key came from unlockTags, so the lookup always finds a tag, for example
                // KOI_UNLOCK for alvara_koi_pack_1.
                settings.switchFragment(StoreData.unlockTags.get(itemModel.key));
            }
        });
        return list;
    }
}
