/*
 * Builds the next ad from the pool snapshot stored through setAds. RewardUtils.getAdType picks
 * interstitial or rewarded, and each kind gets its matching unit-ID source.
 */
package app.alvara.baits;

import ads.Ad;
import ads.AdType;
import interstitial.InterstitialAd;
import rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.List;

public class AdProvider {
    private List<Ad> ads = new ArrayList<>();

    public Ad createAd() {
        if (RewardUtils.getAdType(ads) == AdType.INTERSTITIAL) {
            return new InterstitialAd(new InterstitialIdSource());
        }
        return new RewardedAd(new RewardedIdSource());
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }
}
