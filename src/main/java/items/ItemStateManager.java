/*
 * A singleton that registers itself with UnlockManager on its first getInstance call. It forwards
 * each onItemUnlocked to its ItemStateListeners, passing only the product id and dropping the item
 * id.
 */
package items;

import java.util.ArrayList;
import java.util.List;

import app.unlock.UnlockListener;
import app.unlock.UnlockManager;

/**
 * Tells its listeners of each unlock bought with coins (through app.unlock.UnlockManager), by
 * product id.
 */
public class ItemStateManager implements UnlockListener {
    private static ItemStateManager instance;
    /**
     * addListener skips duplicates, so each listener is told at most once per unlock.
     */
    private List listeners = new ArrayList();

    private ItemStateManager() {
        UnlockManager.getInstance().addListener(this);
    }

    public static ItemStateManager getInstance() {
        if (instance == null) {
            instance = new ItemStateManager();
        }
        return instance;
    }

    public void addListener(ItemStateListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(ItemStateListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onItemUnlocked(String productId, String itemId) {
        // Iterates over a copy, so a listener that adds or removes listeners during its callback
        // cannot cause a ConcurrentModificationException.
        for (Object listener : new ArrayList(this.listeners)) {
            ((ItemStateListener) listener).onItemStateChanged(productId);
        }
    }
}
