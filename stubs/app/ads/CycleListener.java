// Ad-service stand-in: told when the RewardCycle's ad has loaded and when it is shown.
package app.ads;

public interface CycleListener {
    void onLoaded();

    void onShown();
}
