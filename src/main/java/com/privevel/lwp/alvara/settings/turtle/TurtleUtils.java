/*
 * Decides whether a species may be chosen. Unknown species are never allowed, and free species
 * always are. Non-free species are allowed only when the turtle pack is purchased or the species
 * was unlocked by reward under the pack's key. The membership check runs first, so a purchase
 * never activates an unknown species.
 */
package com.privevel.lwp.alvara.settings.turtle;

import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.models.TurtleModel;
import com.privevel.lwp.alvara.reward.RewardManager;

public class TurtleUtils {
    public static boolean isActivated(String species) {
        if (!TurtleModel.turtleSpecies.contains(species)) {
            return false;
        }
        if (!TurtleData.nonfreeSpecies.contains(species)) {
            return true;
        }
        if (IABManager.getInstance().isTurtlePack1Purchased()) {
            return true;
        }
        if (RewardManager.getInstance().isUnlocked("alvara_turtle_pack_1", species)) {
            return true;
        }
        return false;
    }
}
