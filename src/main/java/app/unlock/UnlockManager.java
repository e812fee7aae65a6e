/*
 * Routes product ids to the unlock singletons and notifies registered listeners of changes. Each
 * public query or action first resolves the id through findUnlockable. Unknown ids read as locked,
 * cost 10000 and trigger no change or notification. Actions update the unlockable before
 * notifying, so listeners see the new state.
 */
package app.unlock;

import java.util.ArrayList;
import java.util.List;

public class UnlockManager {
  private static UnlockManager instance;
  private List listeners = new ArrayList();

  private UnlockManager() {
  }

  public static UnlockManager getInstance() {
    if (instance == null) {
      instance = new UnlockManager();
    }
    return instance;
  }

  /**
   * Maps the six known product ids to their singletons, each created on first use; any other id
   * yields null. The id must be non-null because equals is called on it.
   */
  private Unlockable findUnlockable(String str) {
    if (str.equals("alvara_koi_pack_1")) {
      return KoiPackUnlock.getInstance();
    } else if (str.equals("alvara_gyro_sensor")) {
      return GyroSensorUnlock.getInstance();
    } else if (str.equals("alvara_fish_school")) {
      return FishSchoolUnlock.getInstance();
    } else if (str.equals("alvara_custom_bg")) {
      return CustomBackgroundUnlock.getInstance();
    } else if (str.equals("alvara_turtle_pack_1")) {
      return TurtlePackUnlock.getInstance();
    } else if (str.equals("alvara_theme_pack_1")) {
      return ThemePackUnlock.getInstance();
    } else {
      return null;
    }
  }

  private void notifyListeners(String productId, String itemId) {
    // Listeners must not add or remove listeners inside onItemUnlocked, because changing the
    // ArrayList during this for-each makes its iterator throw ConcurrentModificationException.
    for (UnlockListener unlockListener : (List<UnlockListener>) this.listeners) {
      unlockListener.onItemUnlocked(productId, itemId);
    }
  }

  public void addListener(UnlockListener unlockListener) {
    // A duplicate registration is ignored, so each listener hears each event once.
    if (!this.listeners.contains(unlockListener)) {
      this.listeners.add(unlockListener);
    }
  }

  public int getPrice(String str) {
    Unlockable findUnlockable = findUnlockable(str);
    if (findUnlockable != null) {
      return findUnlockable.getPrice();
    }
    return 10000;
  }

  public boolean isUnlocked(String str) {
    Unlockable findUnlockable = findUnlockable(str);
    return findUnlockable != null && findUnlockable.isUnlocked();
  }

  public boolean isUnlockedFor(String productId, String itemId) {
    Unlockable findUnlockable = findUnlockable(productId);
    return findUnlockable != null && findUnlockable.isUnlockedFor(itemId);
  }

  public void removeListener(UnlockListener unlockListener) {
    if (this.listeners.contains(unlockListener)) {
      this.listeners.remove(unlockListener);
    }
  }

  public void unlock(String str) {
    Unlockable findUnlockable = findUnlockable(str);
    if (findUnlockable != null) {
      findUnlockable.unlock();
      // Listeners are notified even if the product was already unlocked. The null item id marks a
      // whole-product unlock.
      notifyListeners(str, null);
    }
  }

  public void markUnlocked(String productId, String itemId) {
    Unlockable findUnlockable = findUnlockable(productId);
    if (findUnlockable != null) {
      findUnlockable.markUnlocked(itemId);
      // Listeners are told even when the unlockable ignored the item, for example an id outside
      // its pack or one already owned.
      notifyListeners(productId, itemId);
    }
  }
}
