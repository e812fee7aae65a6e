/*
 * Supplies rewarded unit IDs, letting AdUnitIds pick one on each call.
 */
package app.alvara.baits;

import ads.AdIdSource;
import ads.AdUnitIds;

public class RewardedIdSource implements AdIdSource {
    @Override
    public String getUnitId() {
        return AdUnitIds.pickRewardedUnit();
    }
}
