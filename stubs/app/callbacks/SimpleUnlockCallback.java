// Ad-service stand-in: the no-op base of the callbacks of a reward offer (app.reward.
// RewardUnlockHelper); a caller overrides the ones it listens to.
package app.callbacks;

public class SimpleUnlockCallback {
    public void onRewarded() {
    }

    public void onUnlocked() {
    }

    public void onClosed() {
    }

    public void onDismissed() {
    }

    public void onFinished() {
    }
}
