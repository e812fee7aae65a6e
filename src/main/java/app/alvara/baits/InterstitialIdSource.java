/*
 * Supplies interstitial unit IDs, letting AdUnitIds pick one on each call.
 */
package app.alvara.baits;

import ads.AdIdSource;
import ads.AdUnitIds;

public class InterstitialIdSource implements AdIdSource {
    @Override
    public String getUnitId() {
        return AdUnitIds.pickInterstitialUnit();
    }
}
