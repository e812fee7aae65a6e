/*
 * Gives each RewardCycle the rewarded ad unit id from AdUnitIds.pickRewardedUnit.
 */
package app.coins;

import app.ads.AdUnitProvider;

import ads.AdUnitIds;

public class RewardAdUnitProvider implements AdUnitProvider {
    @Override
    public String getAdUnitId() {
        return AdUnitIds.pickRewardedUnit();
    }
}
