// Ad-service stand-in for an interstitial ad: it plays like the rewarded stand-in (loads at once,
// shown plays to its end with its reward earned) and reports its own type.
package interstitial;

import ads.AdIdSource;
import ads.AdType;
import rewarded.RewardedAd;

public class InterstitialAd extends RewardedAd {
    public InterstitialAd(AdIdSource idSource) {
        super(idSource);
    }

    @Override
    public AdType getType() {
        return AdType.INTERSTITIAL;
    }
}
