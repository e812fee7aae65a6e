/*
 * Tracks per-koi unlocks as a persisted, insertion-ordered string set under koi_pack_1_unlock.
 * markUnlocked adds ids from KoiCatalog.lockedKoiIds and saves the set. The pack counts as
 * unlocked once the set holds all of them, and the price grows with each owned id.
 */
package app.unlock;

import java.util.LinkedHashSet;

import koi.shop.KoiCatalog;
import prefs.KeyValueStore;

class KoiPackUnlock implements Unlockable {
  private static KoiPackUnlock instance;
  private LinkedHashSet unlockedPacks = KeyValueStore.getInstance().getLinkedStringSet("koi_pack_1_unlock", new LinkedHashSet());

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
    // Example: with no ids owned the price is 750, and with three owned it is 3*250+750 = 1500.
    return (this.unlockedPacks.size() * 250) + 750;
  }

  @Override
  public boolean isUnlockedFor(String str) {
    return this.unlockedPacks.contains(str);
  }

  @Override
  public boolean isUnlocked() {
    return this.unlockedPacks.containsAll(KoiCatalog.lockedKoiIds);
  }

  @Override
  public void markUnlocked(String str) {
    // Ids outside the catalog's locked list are dropped here. An id already owned skips the write,
    // so duplicates are never saved.
    if (!KoiCatalog.lockedKoiIds.contains(str)) {
      return;
    }
    if (!this.unlockedPacks.contains(str)) {
      this.unlockedPacks.add(str);
      KeyValueStore.getInstance().putLinkedStringSet("koi_pack_1_unlock", this.unlockedPacks);
    }
  }

  @Override
  public void unlock() {
  }
}
