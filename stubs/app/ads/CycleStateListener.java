// Ad-service stand-in: told when the RewardCycle's ad opens, closes or fails.
package app.ads;

public interface CycleStateListener {
    void onClosed();

    void onFailed();

    void onOpened();
}
