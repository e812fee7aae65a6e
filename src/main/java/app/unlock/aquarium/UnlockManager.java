/*
 * Relays each purchase event from IABManager to registered UnlockListeners and answers per-feature
 * unlock checks by asking IABManager directly. It registers with IABManager in its constructor, so
 * events reach its listeners only after getInstance has first been called.
 */
package app.unlock.aquarium;

import java.util.ArrayList;
import java.util.List;

import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.billing.OnItemPurchasedListener;

/**
 * Purchases of the features from the billing service (IABManager), and their events for the
 * unlock screens.
 */
public class UnlockManager implements OnItemPurchasedListener {
    private static UnlockManager instance;
    /**
     * Raw list of UnlockListener; addListener keeps each listener in it at most once.
     */
    private List listeners = new ArrayList();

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

    @Override
    public void onItemPurchased(String productId) {
        // Walks a copy, so a listener may unregister itself inside onItemStateChanged.
        for (Object listener : new ArrayList(this.listeners)) {
            ((UnlockListener) listener).onItemStateChanged(productId);
        }
    }

    /**
     * These checks read only the purchase state from the billing service.
     */
    public boolean isCustomBgUnlocked() {
        return IABManager.getInstance().isCustumBgPurchased();
    }

    public boolean isGyroUnlocked() {
        return IABManager.getInstance().isGyroSensorPurchased();
    }

    public boolean isSchoolUnlocked() {
        return IABManager.getInstance().isFishSchoolPurchased();
    }

    public boolean isTurtleUnlocked() {
        return IABManager.getInstance().isTurtlePack1Purchased();
    }
}
