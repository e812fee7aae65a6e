/*
 * Decides whether a paid feature is active by checking two sources: each query returns true when
 * IABManager reports the purchase or RewardManager reports the matching reward unlocked. The
 * instance keeps no state of its own. It is created lazily, and dispose drops it so the next
 * getInstance builds a new one.
 */
package com.privevel.lwp.alvara.settings.iab;

import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.reward.RewardManager;

/**
 * Manage activation status of IAB items.
 */

public class ActivationManager {

    private static ActivationManager sInstance;

    private ActivationManager() {

    }

    public static ActivationManager getInstance() {
        if (sInstance == null)
            sInstance = new ActivationManager();
        return sInstance;
    }

    /**
     * This only clears the static reference, and callers still holding the old instance keep
     * working because it has no fields.
     */
    public void dispose() {
        sInstance = null;
    }

    public boolean isCustomBgActivated() {
        IABManager iab = IABManager.getInstance();
        RewardManager rewardManager = RewardManager.getInstance();
        return iab.isCustumBgPurchased() || rewardManager.isUnlocked("alvara_custom_bg");
    }

    public boolean isGyroActivated() {
        IABManager iab = IABManager.getInstance();
        RewardManager rewardManager = RewardManager.getInstance();
        return iab.isGyroSensorPurchased() || rewardManager.isUnlocked("alvara_gyro_sensor");
    }

    public boolean isKoiSpeciesActivated(String id) {
        IABManager iab = IABManager.getInstance();
        RewardManager rewardManager = RewardManager.getInstance();
        // The purchase check covers the whole pack, while the reward lookup is also given the
        // species id.
        return iab.isKoiPack1Purchased() || rewardManager.isUnlocked("alvara_koi_pack_1", id);
    }

    public boolean isSKUActivated(String sku) {
        IABManager iab = IABManager.getInstance();
        RewardManager rewardManager = RewardManager.getInstance();
        // The same sku string goes to both the purchase and the reward lookup.
        return iab.isItemPurchased(sku) || rewardManager.isUnlocked(sku);
    }

    public boolean isSchoolActivated() {
        IABManager iab = IABManager.getInstance();
        RewardManager rewardManager = RewardManager.getInstance();
        return iab.isFishSchoolPurchased() || rewardManager.isUnlocked("alvara_fish_school");
    }

}
