// Ad-service and analytics stand-in: picks the native ads a screen may show (from NativeAdManager)
// and asks the loader for a new one; screen tracking goes nowhere.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdFilter;
import ads.NativeAdHolder;
import ads.NativeAdManager;

public class AnalyticsHelper {
    public static List<NativeAdHolder> filterAds(List<NativeAdHolder> ads, NativeAdFilter filter) {
        List<NativeAdHolder> shown = new ArrayList<>();
        for (NativeAdHolder ad : ads) {
            if (filter.accept(ad)) {
                shown.add(ad);
            }
        }
        return shown;
    }

    /** The first ad, or null when there is none. */
    public static NativeAdHolder selectAd(List<NativeAdHolder> ads) {
        return ads.isEmpty() ? null : ads.get(0);
    }

    public static void refresh() {
        NativeAdManager.getInstance().load();
    }

    public static void trackScreen() {
    }
}
