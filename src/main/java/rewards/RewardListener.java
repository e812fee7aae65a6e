package rewards;

/**
 * Told by RewardBody when its spinner is tapped (start the ad) and when its close button is
 * tapped (the reward is collected).
 */
public interface RewardListener {
    void onSpin();

    void onClose();
}
