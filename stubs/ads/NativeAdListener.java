// Ad-service stand-in: what a screen showing a native ad implements to hear of NativeAdManager.
package ads;

public interface NativeAdListener {
    void onAdLoaded(NativeAdHolder ad);

    /** Some owner took the ad; the others give up the ads they show. */
    void onAdClaimed(NativeAdHolder ad, NativeAdListener owner);

    /** Asked to let go of its ad (the stand-in's ads do not expire, so it never asks). */
    void onReleaseRequested();
}
