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
   * Maps a product id to its singleton. Unknown ids give null, and a null id throws
   * NullPointerException.
   */
  private Unlockable findUnlockable(String productId) {
    if (productId.equals("alvara_koi_pack_1")) {
      return KoiPackUnlock.getInstance();
    } else if (productId.equals("alvara_gyro_sensor")) {
      return GyroSensorUnlock.getInstance();
    } else if (productId.equals("alvara_fish_school")) {
      return FishSchoolUnlock.getInstance();
    } else if (productId.equals("alvara_custom_bg")) {
      return CustomBackgroundUnlock.getInstance();
    } else if (productId.equals("alvara_turtle_pack_1")) {
      return TurtlePackUnlock.getInstance();
    } else if (productId.equals("alvara_theme_pack_1")) {
      return ThemePackUnlock.getInstance();
    } else {
      return null;
    }
  }

  private void notifyListeners(String productId, String itemId) {
    // Listeners run in registration order and must not add or remove listeners during the
    // callback, or the ArrayList iterator throws.
    for (UnlockListener unlockListener : (List<UnlockListener>) this.listeners) {
      unlockListener.onItemUnlocked(productId, itemId);
    }
  }

  /**
   * Duplicates are ignored, so each listener is notified once per event.
   */
  public void addListener(UnlockListener unlockListener) {
    if (!this.listeners.contains(unlockListener)) {
      this.listeners.add(unlockListener);
    }
  }

  public int getPrice(String productId) {
    Unlockable unlockable = findUnlockable(productId);
    if (unlockable != null) {
      return unlockable.getPrice();
    }
    // Unknown products report a price of 10000.
    return 10000;
  }

  public boolean isUnlocked(String productId) {
    Unlockable unlockable = findUnlockable(productId);
    return unlockable != null && unlockable.isUnlocked();
  }

  public boolean isUnlockedFor(String productId, String itemId) {
    Unlockable unlockable = findUnlockable(productId);
    return unlockable != null && unlockable.isUnlockedFor(itemId);
  }

  public void removeListener(UnlockListener unlockListener) {
    if (this.listeners.contains(unlockListener)) {
      this.listeners.remove(unlockListener);
    }
  }

  public void unlock(String productId) {
    Unlockable unlockable = findUnlockable(productId);
    if (unlockable != null) {
      unlockable.unlock();
      // Listeners get a null item id for a whole-product unlock.
      notifyListeners(productId, null);
    }
  }

  public void markUnlocked(String productId, String itemId) {
    Unlockable unlockable = findUnlockable(productId);
    if (unlockable != null) {
      unlockable.markUnlocked(itemId);
      // Listeners are notified even when the item was already owned or was ignored by the product.
      notifyListeners(productId, itemId);
    }
  }
}
