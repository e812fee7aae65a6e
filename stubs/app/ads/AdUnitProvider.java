// Ad-service stand-in: supplies the ad unit a RewardCycle loads.
package app.ads;

public interface AdUnitProvider {
    String getAdUnitId();
}
