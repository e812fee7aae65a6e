/*
 * Answers whether a feature key is unlocked by checking the billing service's purchases and
 * UnlockManager's own record, through a shared instance made on first use.
 */
package app.state;

import com.privevel.lwp.alvara.billing.IABManager;

import app.unlock.UnlockManager;

/**
 * A feature is unlocked when it was bought or unlocked with coins.
 */
public class UnlockStateReader {
    private static UnlockStateReader instance;

    public static UnlockStateReader getInstance() {
        if (instance == null) {
            instance = new UnlockStateReader();
        }
        return instance;
    }

    public boolean isUnlocked(String key) {
        // Short-circuits: UnlockManager is asked only when the billing service reports the key as
        // not purchased.
        return IABManager.getInstance().isItemPurchased(key) || UnlockManager.getInstance().isUnlocked(key);
    }

    public boolean isCustomBgUnlocked() {
        return isUnlocked("alvara_custom_bg");
    }

    public boolean isGyroUnlocked() {
        return isUnlocked("alvara_gyro_sensor");
    }

    public boolean isSchoolUnlocked() {
        return isUnlocked("alvara_fish_school");
    }
}
