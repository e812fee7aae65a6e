// Stand-in for the billing service (in-app purchases, premium, trial): it always answers unpaid:
// no purchase, no premium, no trial. The real service tells its listeners of each purchase; this
// one never has one to tell.
package com.privevel.lwp.alvara.billing;

import java.util.ArrayList;
import java.util.List;

public class IABManager {
    private static IABManager instance;
    private List listeners = new ArrayList();

    public static IABManager getInstance() {
        if (instance == null) {
            instance = new IABManager();
        }
        return instance;
    }

    public void addListener(OnItemPurchasedListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(OnItemPurchasedListener listener) {
        this.listeners.remove(listener);
    }

    /** Asks the service for the purchases again; the stand-in has none. */
    public void refresh() {
    }

    public boolean isItemPurchased(String sku) {
        return false;
    }

    public boolean isPremium() {
        return false;
    }

    public boolean hasTrial() {
        return false;
    }

    public boolean isTurtlePack1Purchased() {
        return isItemPurchased("alvara_turtle_pack_1");
    }

    public boolean isCustumBgPurchased() {
        return isItemPurchased("alvara_custom_bg");
    }

    public boolean isGyroSensorPurchased() {
        return isItemPurchased("alvara_gyro_sensor");
    }

    public boolean isFishSchoolPurchased() {
        return isItemPurchased("alvara_fish_school");
    }

    public boolean isBaitsPurchased() {
        return isItemPurchased("alvara_baits");
    }
}
