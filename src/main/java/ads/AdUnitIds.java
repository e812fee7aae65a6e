/*
 * Picks an ad unit id for each ad format by weighted random choice. Each picker hands one fixed
 * pool of WeightedEntry items and a fallback id to WeightedChooser.pickWeighted. That method walks
 * the pool, summing weights until the running sum reaches a random draw. The pools are static
 * lists built once when the class loads, and the pickers read only the seven pools aliased below.
 */
package ads;

import java.util.ArrayList;
import java.util.List;

public abstract class AdUnitIds {

    /**
     * Weights are summed in list order, so the order decides which id covers which slice of the
     * draw range: here the first id takes draws up to 0.8 and the second takes the rest.
     */
    static final List poolA1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_1", 0.8f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_2", 0.2f));
    }};

    static final List poolA2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_1", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_2", 0.5f));
    }};

    static final List poolB1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_3", 0.8f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_4", 0.2f));
    }};

    static final List poolB2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_3", 0.7f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_4", 0.3f));
    }};

    static final List poolC1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_3", 0.6f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_4", 0.4f));
    }};

    static final List poolC2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_3", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_4", 0.5f));
    }};

    static final List poolD1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_3", 0.4f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_4", 0.6f));
    }};

    static final List poolD2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_5", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_6", 0.5f));
    }};

    static final List poolE1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_7", 0.1f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_8", 0.9f));
    }};

    static final List poolE2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_7", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_8", 0.5f));
    }};

    static final List poolF1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_9", 0.1f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_10", 0.9f));
    }};

    static final List poolF2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_9", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_10", 0.5f));
    }};

    static final List poolG1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_11", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_12", 0.5f));
    }};

    static final List poolH1 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_13", 0.1f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_14", 0.9f));
    }};

    static final List poolH2 = new ArrayList() {{
        add(new WeightedEntry("YOUR_AD_UNIT_ID_13", 0.5f));
        add(new WeightedEntry("YOUR_AD_UNIT_ID_14", 0.5f));
    }};

    // Pools actually used by the pickers below
    static final List bannerPool       = poolA2;
    /**
     * Each alias points at the same list object as its pool, so changing a pool's entries changes
     * what the matching picker returns.
     */
    static final List interstitialPool = poolC2;
    static final List rewardedPool     = poolD2;
    static final List nativePool       = poolE2;
    static final List appOpenPool      = poolF2;
    static final List videoPool        = poolG1;
    static final List splashPool       = poolH2;

    /**
     * The banner pool weights are 0.5 and 0.5. A draw of 0.3 stops at the first entry and returns
     * YOUR_AD_UNIT_ID_1. A draw of 0.7 passes it at cumulative 0.5 and returns YOUR_AD_UNIT_ID_2
     * at cumulative 1.0.
     */
    public static String pickBannerUnit() {
        return WeightedChooser.pickWeighted(bannerPool, "YOUR_AD_UNIT_ID_1");
    }

    /**
     * The fallback is returned only when the draw exceeds the sum of the pool's weights. Each
     * fallback here is the first id of its own pool, so every picker's result stays within that
     * pool's ids.
     */
    public static String pickInterstitialUnit() {
        return WeightedChooser.pickWeighted(interstitialPool, "YOUR_AD_UNIT_ID_3");
    }

    public static String pickRewardedUnit() {
        return WeightedChooser.pickWeighted(rewardedPool, "YOUR_AD_UNIT_ID_5");
    }

    public static String pickSplashUnit() {
        return WeightedChooser.pickWeighted(splashPool, "YOUR_AD_UNIT_ID_13");
    }

    public static String pickAppOpenUnit() {
        return WeightedChooser.pickWeighted(appOpenPool, "YOUR_AD_UNIT_ID_9");
    }

    public static String pickNativeUnit() {
        return WeightedChooser.pickWeighted(nativePool, "YOUR_AD_UNIT_ID_7");
    }

    public static String pickVideoUnit() {
        return WeightedChooser.pickWeighted(videoPool, "YOUR_AD_UNIT_ID_11");
    }
}
