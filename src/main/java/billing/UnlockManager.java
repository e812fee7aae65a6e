/*
 * Forwards IABManager's purchase events to two separate listener lists, one of
 * app.unlock.UnlockListener and one of app.premium.UnlockListener. It subscribes to IABManager on
 * the first getInstance call. Per-key checks go through UnlockStateReader, which also counts coin
 * unlocks, while the premium, trial and bait queries ask IABManager alone.
 */
package billing;

import java.util.ArrayList;
import java.util.List;

import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.billing.OnItemPurchasedListener;

import app.state.UnlockStateReader;
import app.unlock.UnlockListener;

/**
 * Purchase and premium state from the billing service (IABManager), and its purchase events for
 * the screens. isUnlocked also counts an unlock bought with coins.
 */
public class UnlockManager implements OnItemPurchasedListener {
    private static UnlockManager instance;
    private List listeners = new ArrayList();
    /**
     * Holds app.premium.UnlockListener entries; the overloaded addListener and removeListener pick
     * this list or the other one by the argument's static type.
     */
    private List premiumListeners = new ArrayList();

    private UnlockManager() {
        IABManager.getInstance().addListener(this);
    }

    public static UnlockManager getInstance() {
        if (instance == null) {
            instance = new UnlockManager();
        }
        return instance;
    }

    public void addListener(UnlockListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(UnlockListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(app.premium.UnlockListener listener) {
        if (!this.premiumListeners.contains(listener)) {
            this.premiumListeners.add(listener);
        }
    }

    public void removeListener(app.premium.UnlockListener listener) {
        this.premiumListeners.remove(listener);
    }

    @Override
    public void onItemPurchased(String productId) {
        // Unlock listeners are told first, with null as the second argument, and then premium
        // listeners. Both loops walk copies so that a listener can unregister during its call.
        for (Object listener : new ArrayList(this.listeners)) {
            ((UnlockListener) listener).onItemUnlocked(productId, null);
        }
        for (Object listener : new ArrayList(this.premiumListeners)) {
            ((app.premium.UnlockListener) listener).onUnlocked(productId);
        }
    }

    public void refresh() {
        IABManager.getInstance().refresh();
    }

    public boolean isPremium() {
        return IABManager.getInstance().isPremium();
    }

    public boolean hasTrial() {
        return IABManager.getInstance().hasTrial();
    }

    public boolean areBaitsUnlocked() {
        return IABManager.getInstance().isBaitsPurchased();
    }

    /**
     * Premium unlocks everything.
     */
    public boolean isAllUnlocked() {
        // Equal to isPremium; a single feature bought on its own does not make this true.
        return isPremium();
    }

    public boolean isUnlocked(String key) {
        return UnlockStateReader.getInstance().isUnlocked(key);
    }
}
