/*
 * A lazily created singleton whose isPremium asks IABManager on every call and caches nothing.
 */
package premium;

import com.privevel.lwp.alvara.billing.IABManager;

public class PremiumStatus {
    private static PremiumStatus instance;

    public static PremiumStatus getInstance() {
        if (instance == null) {
            instance = new PremiumStatus();
        }
        return instance;
    }

    public boolean isPremium() {
        return IABManager.getInstance().isPremium();
    }
}
