// Ad-service stand-in: the two kinds of full-screen ad.
package ads;

public enum AdType {
    INTERSTITIAL,
    REWARDED
}
