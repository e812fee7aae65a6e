/*
 * Decides whether a species can be used: unknown ids are rejected, species outside
 * KoiData.nonfreeSpecies are free, and paid ones need the koi pack purchase or a reward unlock for
 * that species.
 */
package com.privevel.lwp.alvara.settings.koi;

import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.reward.RewardManager;

/**
 * Provides utility methods for koi settings
 */

public class KoiUtils {

    public static boolean isActivated(String species) {
        if (!KoiData.koiSpecies.contains(species)) {
            return false;
        }
        // For example, KOID03 is in koiSpecies but not in nonfreeSpecies, so it returns true
        // without consulting billing or rewards.
        if (!KoiData.nonfreeSpecies.contains(species)) {
            return true;
        }
        IABManager iab = IABManager.getInstance();
        RewardManager rewardManager = RewardManager.getInstance();
        if (iab.isKoiPack1Purchased()) {
            return true;
        } else if (rewardManager.isUnlocked("alvara_koi_pack_1", species)) {
            return true;
        } else {
            return false;
        }
    }

}
