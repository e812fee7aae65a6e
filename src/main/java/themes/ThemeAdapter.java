/*
 * Feeds the theme list to a RecyclerView. It shows theme rows with view type 1 and at most one
 * native ad row with view type 2, all kept in the single mutable list passed in. addAd drops any
 * old ad row before appending the new one at the end, and each change calls notifyDataSetChanged.
 */
package themes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import ads.NativeAdHolder;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter {
    private List items;
    private ThemeFragment fragmentContext;

    public ThemeAdapter(ThemeFragment fragment, List themeItems) {
        // Stable ids require getItemId to return a distinct id per row: theme rows use their
        // index, and the ad row takes one above the highest id.
        setHasStableIds(true);
        this.items = themeItems;
        this.fragmentContext = fragment;
    }

    private ThemeItem createAdItem(NativeAdHolder ad) {
        ThemeItem item = new ThemeItem();
        item.themeName = "AD";
        // With eight themes holding ids 0 to 7, the ad row gets id 8; an empty list yields -1.
        item.id = ThemeLists.nextItemId(this.items);
        item.viewType = 2;
        item.ad = ad;
        return item;
    }

    public ThemeItem findAdItem() {
        for (ThemeItem item : (List<ThemeItem>) this.items) {
            if (item.viewType == 2) {
                return item;
            }
        }
        return null;
    }

    public void removeItem(ThemeItem item) {
        // Removal matches by identity, since ThemeItem does not override equals.
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAllAds() {
        while (true) {
            ThemeItem adItem = findAdItem();
            if (adItem == null) {
                return;
            }
            removeItem(adItem);
        }
    }

    public void replaceAd(NativeAdHolder ad) {
        ThemeItem adItem = findAdItem();
        // Without an ad row, the new holder is neither attached nor stored.
        if (adItem != null) {
            ad.attach(fragmentContext);
            adItem.ad = ad;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return ((ThemeItem) items.get(position)).id;
    }

    @Override
    public int getItemViewType(int position) {
        return ((ThemeItem) items.get(position)).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeItem item = (ThemeItem) items.get(position);
        if (item.viewType == 1) {
            ((ThemeViewHolder) holder).bind(item);
        }
        if (item.viewType == 2) {
            ((NativeAdViewHolder) holder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderFactory.createViewHolder(viewType, parent, (AlvaRaSettings) fragmentContext.getActivity());
    }

    public void addAd(NativeAdHolder ad) {
        removeAllAds();
        ad.attach(fragmentContext);
        items.add(createAdItem(ad));
        notifyDataSetChanged();
    }
}
