// Ad-service stand-in for a rewarded ad (the Google Mobile Ads service is not rebuilt here): it
// loads at once and, shown, plays to its end with its reward earned, telling its listeners in the
// service's order (shown, dismissed, finished).
package rewarded;

import android.app.Activity;

import ads.Ad;
import ads.AdEventListener;
import ads.AdIdSource;
import ads.AdLoadListener;
import ads.AdStateListener;
import ads.AdType;

public class RewardedAd implements Ad {
    private final AdIdSource idSource;
    private String unitId;
    private AdEventListener eventListener;
    private AdStateListener stateListener;
    private AdLoadListener loadListener;
    private boolean loaded;
    private boolean shown;
    private boolean showing;
    private boolean rewardEarned;

    public RewardedAd(AdIdSource idSource) {
        this.idSource = idSource;
    }

    @Override
    public void load() {
        unitId = idSource.getUnitId();
        loaded = true;
        loadListener.onLoaded();
    }

    @Override
    public void show(Activity activity) {
        shown = true;
        showing = true;
        eventListener.onAdShown();
        rewardEarned = true;
        showing = false;
        eventListener.onAdDismissed();
        stateListener.onAdFinished();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isReady() {
        return loaded && !shown;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean isRewardEarned() {
        return rewardEarned;
    }

    @Override
    public AdType getType() {
        return AdType.REWARDED;
    }

    @Override
    public void dispose() {
        // The stand-in holds nothing to release.
    }

    @Override
    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void setStateListener(AdStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
