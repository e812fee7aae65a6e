// Ad-service stand-in: the app's own interface over a full-screen ad (rewarded or interstitial),
// called members only. The stand-ins (rewarded.RewardedAd, interstitial.InterstitialAd) load at
// once and, shown, play to their end with the reward earned.
package ads;

import android.app.Activity;

public interface Ad {
    void load();

    void show(Activity activity);

    boolean isLoaded();

    boolean isReady();

    boolean isShowing();

    boolean isRewardEarned();

    AdType getType();

    void dispose();

    void setEventListener(AdEventListener eventListener);

    void setStateListener(AdStateListener stateListener);

    void setLoadListener(AdLoadListener loadListener);
}
