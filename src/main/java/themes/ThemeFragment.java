/*
 * Shows the theme picker screen and keeps one native ad row in it current. The adapter and its
 * items are created once in onCreate, so they outlive view recreation. onCreateView registers the
 * fragment with the config and unlock managers, and also with the ad manager for users without
 * premium or trial. onDestroyView unregisters all three and strips the ad row. Ads are chosen by
 * filterAds followed by selectAd over the manager's current ads: at view creation, on resume and
 * when a new ad loads.
 */
package themes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import app.config.KoiCountConfig;
import app.core.R;
import app.premium.UnlockListener;
import billing.UnlockManager;
import ads.NativeAdFilter;
import ads.NativeAdManager;
import ads.NativeAdListener;
import app.analytics.AnalyticsHelper;
import ads.NativeAdHolder;
import alvara.bar.BarType;

import java.util.List;

public class ThemeFragment extends Fragment implements KoiCountConfig.ChangeListener, UnlockListener, NativeAdListener {
    private ThemeAdapter themeAdapter;

    /**
     * A trial counts the same as premium for hiding ads here.
     */
    private boolean hasPremiumAccess() {
        if (UnlockManager.getInstance().isPremium()) {
            return true;
        }
        if (UnlockManager.getInstance().hasTrial()) {
            return true;
        }
        return false;
    }

    @Override
    public void onReleaseRequested() {
        // Only the first ad row, if any, is marked released.
        ThemeItem findAdItem = this.themeAdapter.findAdItem();
        if (findAdItem != null) {
            findAdItem.ad.setReleased(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.themeAdapter = new ThemeAdapter(this, ThemeLists.createThemeItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlvaRaSettings alvaRaActivity = (AlvaRaSettings) getActivity();
        alvaRaActivity.setActionBarTitle(R.string.theme_fragment_title);
        alvaRaActivity.getController().setType(BarType.COINS);

        View rootView = inflater.inflate(R.layout.fragment_themes, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.theme_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(alvaRaActivity));
        recyclerView.setAdapter(this.themeAdapter);

        // Listeners are registered here and removed in onDestroyView, matching the view's
        // lifetime.
        KoiCountConfig.getInstance().addListener(this);
        UnlockManager.getInstance().addListener(this);
        // Ads are requested only without premium or trial. selectAd may return null when nothing
        // passes the filter.
        if (!hasPremiumAccess()) {
            NativeAdManager.getInstance().addListener(this);
            NativeAdHolder bestAd = AnalyticsHelper.selectAd(AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter()));
            if (bestAd != null) {
                this.themeAdapter.addAd(bestAd);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KoiCountConfig.getInstance().removeListener(this);
        UnlockManager.getInstance().removeListener(this);
        NativeAdManager.getInstance().removeListener(this);
        // Dropping the ad rows here means the next onCreateView starts without an ad and selects a
        // fresh one.
        this.themeAdapter.removeAllAds();
        View rootView = getView();
        if (rootView != null) {
            ((RecyclerView) rootView.findViewById(R.id.theme_recycler)).setAdapter(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeItem adItem = this.themeAdapter.findAdItem();
        if (adItem != null) {
            List filterAds = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());
            // If no current ad passes the filter, the ad row is removed. If some pass but the
            // shown one is not among them, it is replaced by the selected one. Otherwise the row
            // stays as it is.
            if (filterAds.isEmpty()) {
                this.themeAdapter.removeItem(adItem);
            } else if (!filterAds.contains(adItem.ad)) {
                this.themeAdapter.replaceAd(AnalyticsHelper.selectAd(filterAds));
            }
        }
        AnalyticsHelper.trackScreen();
    }

    @Override
    public void onAdClaimed(NativeAdHolder nativeAdHolder, NativeAdListener adOwner) {
        // An ad claimed by another listener is taken off this list; a claim by this fragment
        // leaves it in place.
        if (this != adOwner) {
            this.themeAdapter.removeAllAds();
        }
    }

    @Override
    public void onConfigChanged(KoiCountConfig.StorageKey storageKey) {
        if (storageKey.equals(KoiCountConfig.StorageKey.CURRENTTHEME)) {
            // Rebinding refreshes each row's checkbox against the newly current theme.
            this.themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUnlocked(String productId) {
        // The pack unlock changes which themes are available, so the rows rebind to swap store
        // icons for checkboxes.
        if (productId.equals("alvara_theme_pack_1")) {
            this.themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdLoaded(NativeAdHolder nativeAdHolder) {
        // A loaded ad is used only when this fragment is the manager's current listener and no ad
        // row is shown yet.
        if (NativeAdManager.getInstance().isCurrentListener(this) && this.themeAdapter.findAdItem() == null) {
            List filterAds = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());
            if (!filterAds.isEmpty()) {
                this.themeAdapter.addAd(AnalyticsHelper.selectAd(filterAds));
            }
        }
    }
}
