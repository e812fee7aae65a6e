package app.unlock;

import java.util.LinkedHashSet;

import koi.shop.KoiCatalog;
import prefs.KeyValueStore;

class KoiPackUnlock implements Unlockable {
  private static KoiPackUnlock instance;
  private LinkedHashSet unlockedKoiIds = KeyValueStore.getInstance().getLinkedStringSet("koi_pack_1_unlock", new LinkedHashSet());

  private KoiPackUnlock() {
    init();
  }

  public static KoiPackUnlock getInstance() {
    if (instance == null) {
      instance = new KoiPackUnlock();
    }
    return instance;
  }

  private void init() {
  }

  @Override
  public int getPrice() {
    // Price grows with owned items: 750 with none, 1250 after two.
    return (this.unlockedKoiIds.size() * 250) + 750;
  }

  @Override
  public boolean isUnlockedFor(String itemId) {
    return this.unlockedKoiIds.contains(itemId);
  }

  @Override
  public boolean isUnlocked() {
    // Complete only when every locked koi id is owned; an empty catalog list counts as complete.
    return this.unlockedKoiIds.containsAll(KoiCatalog.lockedKoiIds);
  }

  @Override
  public void markUnlocked(String itemId) {
    // Ids outside the locked koi list are ignored and never stored.
    if (!KoiCatalog.lockedKoiIds.contains(itemId)) {
      return;
    }
    if (!this.unlockedKoiIds.contains(itemId)) {
      this.unlockedKoiIds.add(itemId);
      KeyValueStore.getInstance().putLinkedStringSet("koi_pack_1_unlock", this.unlockedKoiIds);
    }
  }

  @Override
  public void unlock() {
  }
}
