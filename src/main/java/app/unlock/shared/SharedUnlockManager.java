/*
 * Relays each purchase event from IABManager to registered SharedUnlockListeners and passes
 * premium and per-product purchase queries straight to IABManager. It subscribes to IABManager
 * when first made, so events flow only after the first getInstance call.
 */
package app.unlock.shared;

import java.util.ArrayList;
import java.util.List;

import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.billing.OnItemPurchasedListener;

/**
 * Purchases from the billing service (IABManager), and their events for the screens.
 */
public class SharedUnlockManager implements OnItemPurchasedListener {
    private static SharedUnlockManager instance;
    /**
     * Raw list of SharedUnlockListener; addListener skips a listener already present.
     */
    private List listeners = new ArrayList();

    private SharedUnlockManager() {
        IABManager.getInstance().addListener(this);
    }

    public static SharedUnlockManager getInstance() {
        if (instance == null) {
            instance = new SharedUnlockManager();
        }
        return instance;
    }

    public void addListener(SharedUnlockListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(SharedUnlockListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onItemPurchased(String productId) {
        // Iterates a copy so that listeners can remove themselves during the callback.
        for (Object listener : new ArrayList(this.listeners)) {
            ((SharedUnlockListener) listener).onPurchaseChanged(productId);
        }
    }

    public boolean isPremium() {
        return IABManager.getInstance().isPremium();
    }

    public boolean isPurchased(String productId) {
        // Purchase only; unlike UnlockStateReader.isUnlocked, no other kind of unlock is counted.
        return IABManager.getInstance().isItemPurchased(productId);
    }
}
