/*
 * Feeds a list of store rows, filling each row's title, summary, preview image and price button
 * from StoreData lookups keyed by the item's key. The button shows the price and is clickable only
 * when the item is neither bought through IABManager nor unlocked through UnlockManager. Taps pass
 * the row's model to onPurchase, and unreleased keys always show a non-clickable coming-soon label
 * instead.
 */
package com.privevel.lwp.alvara.settings.store;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevel.lwp.alvara.AlvaRaApplication;
import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.billing.IABManager;
import app.unlock.UnlockManager;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import java.util.List;

public class StoreItemAdapter extends BaseAdapter {

    private List<PurchaseItemModel> itemModelList;
    private LayoutInflater layoutInflater;
    private Typeface typeface;
    private Typeface elephantTypeface;

    public StoreItemAdapter(List<PurchaseItemModel> itemModelList, LayoutInflater layoutInflater) {
        this.itemModelList = itemModelList;
        this.layoutInflater = layoutInflater;
        // Both fonts are loaded once per adapter and shared by every row.
        typeface = Typeface.createFromAsset(AlvaRaApplication.getContext().getAssets(), "fonts/century-gothic.ttf");
        elephantTypeface = Typeface.createFromAsset(AlvaRaApplication.getContext().getAssets(), "fonts/elephant.ttf");
    }

    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the items.
        return position;
    }

    @Override
    public View getView(final int position, View storeItem, ViewGroup parent) {

        // Reuses a recycled row when one is given and inflates only when none exists.
        if (storeItem == null) {
            storeItem = layoutInflater.inflate(R.layout.koistore_item, parent, false);
        }

        final PurchaseItemModel itemModel = itemModelList.get(position);

        Button itemPrice = storeItem.findViewById(R.id.itemPrice);
        itemPrice.setTypeface(elephantTypeface);

        TextView title = storeItem.findViewById(R.id.title);
        title.setText(StoreData.itemTitles.get(itemModel.key));

        TextView summary = storeItem.findViewById(R.id.itemSummary);
        summary.setText(StoreData.itemSummaries.get(itemModel.key));

        ImageView previewImage = storeItem.findViewById(R.id.itemPreviewImage);

        previewImage.setImageResource(StoreData.itemPreviews.get(itemModel.key));

        // When useGothic is off, the title and summary keep whatever typeface the row already has.
        if (AlvaRaSettings.useGothic) {
            title.setTypeface(typeface);
            summary.setTypeface(typeface);
        }

        // Looks the model up again from the captured position at tap time and hands it to
        // onPurchase.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseItemModel itemModel = itemModelList.get(position);
                onPurchase(itemModel);
            }
        };

        // This check and the next are exact opposites, so exactly one applies to each row, which
        // also resets the listener left on a recycled row.
        if (IABManager.getInstance().isItemPurchased(itemModel.key) ||
                UnlockManager.getInstance().isUnlocked(itemModel.key)) {
            itemPrice.setText(R.string.purchased);
            itemPrice.setOnClickListener(null);
        }

        if (!IABManager.getInstance().isItemPurchased(itemModel.key) &&
                !UnlockManager.getInstance().isUnlocked(itemModel.key)) {
            itemPrice.setText(String.valueOf(StoreData.itemPrices.get(itemModel.key)));
            itemPrice.setOnClickListener(listener);
        }

        // Runs last, so an unreleased key overrides both earlier branches and shows coming soon
        // with no click action, even when the item is owned.
        if (StoreData.unreleasedSKUS.contains(itemModel.key)) {
            itemPrice.setText(R.string.coming_soon);
            itemPrice.setOnClickListener(null);
        }

        return storeItem;
    }

    /**
     * Receives the model of the row whose price button was tapped.
     */
    public void onPurchase(PurchaseItemModel itemModel) {
    }
}
