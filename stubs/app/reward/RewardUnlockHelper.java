// Ad-service stand-in for the reward offer (a banner offering a rewarded video; the Google Mobile
// Ads service is not rebuilt here). show() loads the offer at once; a tap on its view plays the
// video to its end with its reward earned and tells the callback: rewarded, unlocked, then
// closed, dismissed, finished. The caller decides what it credits.
package app.reward;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.callbacks.SimpleUnlockCallback;

public class RewardUnlockHelper {
    private final String unitId;
    private final Button view;
    private SimpleUnlockCallback callback;
    private boolean loaded;

    public RewardUnlockHelper(Activity activity, String unitId) {
        this.unitId = unitId;
        this.view = new Button(activity);
        this.view.setText("Watch a video for a reward");
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    public View getView() {
        return view;
    }

    public void show() {
        loaded = true;
    }

    public void pause() {
        loaded = false;
    }

    public void setCallback(SimpleUnlockCallback callback) {
        this.callback = callback;
    }

    private void play() {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewarded();
        callback.onUnlocked();
        callback.onClosed();
        callback.onDismissed();
        callback.onFinished();
    }
}
