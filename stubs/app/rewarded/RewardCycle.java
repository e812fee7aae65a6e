// Ad-service stand-in for one rewarded-ad cycle (the Google Mobile Ads service is not rebuilt
// here): it loads at once and, shown, plays to its end with its reward earned, telling its
// listeners in the service's order (shown, opened, reward earned, closed).
package app.rewarded;

import android.app.Activity;

import app.ads.AdUnitProvider;
import app.ads.CycleFinishListener;
import app.ads.CycleListener;
import app.ads.CycleStateListener;

public class RewardCycle {
    private final AdUnitProvider unitProvider;
    private String unitId;
    private CycleListener loadListener;
    private CycleStateListener stateListener;
    private CycleFinishListener finishListener;
    private boolean loaded;
    private boolean showing;
    private boolean rewardEarned;

    public RewardCycle(AdUnitProvider unitProvider) {
        this.unitProvider = unitProvider;
    }

    public void setLoadListener(CycleListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setStateListener(CycleStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setFinishListener(CycleFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void load() {
        unitId = unitProvider.getAdUnitId();
        loaded = true;
        loadListener.onLoaded();
    }

    /**
     * A loaded ad is shown once: it is no longer loaded afterwards.
     */
    public void show(Activity activity) {
        loaded = false;
        showing = true;
        loadListener.onShown();
        stateListener.onOpened();
        rewardEarned = true;
        finishListener.onRewardEarned();
        showing = false;
        stateListener.onClosed();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isRewardEarned() {
        return rewardEarned;
    }

    public void dispose() {
        // The stand-in holds nothing to release.
    }
}
