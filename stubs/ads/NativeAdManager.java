// Ad-service stand-in for the app's native ad loader (the Google Mobile Ads service is not rebuilt
// here): a native ad loads at once, when the manager starts and again once every ad it holds has
// been released; the screen that registered last may take it.
package ads;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    private static NativeAdManager instance;
    private final List<NativeAdHolder> ads = new ArrayList<>();
    private final List<NativeAdListener> listeners = new ArrayList<>();

    private NativeAdManager() {
        load();
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void addListener(NativeAdListener listener) {
        listeners.remove(listener);
        listeners.add(listener);
    }

    public void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

    public List<NativeAdHolder> getAds() {
        return ads;
    }

    public boolean isCurrentListener(NativeAdListener listener) {
        return !listeners.isEmpty() && listeners.get(listeners.size() - 1) == listener;
    }

    public void load() {
        for (NativeAdHolder ad : ads) {
            if (!ad.released) {
                return;
            }
        }
        ads.clear();
        NativeAdHolder ad = new NativeAdHolder(new NativeAd("Alva Ra koi pond",
                "A native ad of the ad stand-in.", new ColorDrawable(0xff2e7d9a)));
        ads.add(ad);
        for (NativeAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdLoaded(ad);
        }
    }

    void claim(NativeAdHolder ad, NativeAdListener owner) {
        for (NativeAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdClaimed(ad, owner);
        }
    }
}
