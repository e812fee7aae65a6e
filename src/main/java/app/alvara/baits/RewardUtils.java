/*
 * Maps the pool snapshot, whose length follows the recent reward count, to the next ad type, the
 * hint text, the reward amount and its icon. Both hint variants return the same string resource.
 */
package app.alvara.baits;

import com.privevel.lwp.alvara.AlvaRaApplication;

import ads.Ad;
import ads.AdType;
import app.core.DrawableIds;
import app.core.StringIds;

import java.util.List;
import java.util.Random;

public abstract class RewardUtils {
    public static String getHintText(List<Ad> ads) {
        if (getAdType(ads) == AdType.INTERSTITIAL) {
            return getInterstitialHint();
        }
        return getRewardHint(25);
    }

    /**
     * A length of 0, 1 or 4 and more gives interstitial, and 3 gives rewarded. A length of 2 gives
     * rewarded only when both entries report loaded, which placeholders never do.
     */
    public static AdType getAdType(List<Ad> ads) {
        int size = ads.size();
        if (size == 0) {
            return AdType.INTERSTITIAL;
        }
        if (size == 1) {
            return AdType.INTERSTITIAL;
        }
        if (size == 2) {
            if (ads.get(0).isLoaded() && ads.get(1).isLoaded()) {
                return AdType.REWARDED;
            }
            return AdType.INTERSTITIAL;
        }
        if (size == 3) {
            return AdType.REWARDED;
        }
        return AdType.INTERSTITIAL;
    }

    private static String getInterstitialHint() {
        return AlvaRaApplication.getContext().getString(StringIds.watch_ad_hint);
    }

    private static String getRewardHint(int baitsAmount) {
        return AlvaRaApplication.getContext().getString(StringIds.watch_ad_hint);
    }

    /**
     * Uniform from 1 to sides inclusive, so 5 gives a value from 1 to 5.
     */
    private static int randomRoll(int sides) {
        return new Random().nextInt(sides)+1;
    }

    /**
     * A loaded ad gets a fixed amount and an unloaded one a small random roll. Example with size
     * 1: a loaded current ad and an unloaded first entry give 50, both loaded give 25, and an
     * unloaded current ad rolls 1 to 5.
     */
    public static int getRewardAmount(List<Ad> ads, Ad currentAd) {
        int size = ads.size();
        if (size == 0) {
            if (currentAd.isLoaded()) {
                return 50;
            }
            return randomRoll(10);
        }
        if (size == 1) {
            if (currentAd.isLoaded()) {
                if (ads.get(0).isLoaded()) {
                    return 25;
                }
                return 50;
            }
            return randomRoll(5);
        }
        if (size == 2) {
            if (currentAd.getType() == AdType.INTERSTITIAL) {
                if (currentAd.isLoaded()) {
                    if (!ads.get(0).isLoaded() && !ads.get(1).isLoaded()) {
                        return 50;
                    }
                    return 25;
                }
                return randomRoll(5);
            }
            return 25;
        }
        if (size == 3) {
            return 25;
        }
        return randomRoll(5);
    }

    /**
     * Uses the full icon except for an interstitial that reports not loaded, which gets the small
     * one.
     */
    public static int getRewardIcon(List<Ad> ads, Ad currentAd) {
        if (currentAd.getType() == AdType.INTERSTITIAL) {
            if (currentAd.isLoaded()) {
                return DrawableIds.reward_fg;
            }
            return DrawableIds.reward_fg_small;
        }
        return DrawableIds.reward_fg;
    }
}
