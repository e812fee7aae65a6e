// Ad-service stand-in: told when the RewardCycle's ad has earned its reward.
package app.ads;

public interface CycleFinishListener {
    void onRewardEarned();
}
