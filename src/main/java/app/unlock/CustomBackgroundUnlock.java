/*
 * Keeps a persisted all-or-nothing unlock flag under the custom_bg_unlock key. The singleton reads
 * it once when first created, isUnlocked answers from memory, and unlock sets the flag and writes
 * it back.
 */
package app.unlock;

import prefs.KeyValueStore;

class CustomBackgroundUnlock implements Unlockable {
  private static CustomBackgroundUnlock instance;
  private boolean unlocked;

  private CustomBackgroundUnlock() {
    this.unlocked = KeyValueStore.getInstance().getBoolean("custom_bg_unlock", false);
  }

  public static CustomBackgroundUnlock getInstance() {
    if (instance == null) {
      instance = new CustomBackgroundUnlock();
    }
    return instance;
  }

  @Override
  public int getPrice() {
    return 5000;
  }

  @Override
  public boolean isUnlockedFor(String str) {
    return false;
  }

  @Override
  public boolean isUnlocked() {
    return this.unlocked;
  }

  @Override
  public void markUnlocked(String str) {
  }

  @Override
  public void unlock() {
    // The guard skips the store write when already unlocked, so repeated calls do nothing.
    if (!this.unlocked) {
      this.unlocked = true;
      KeyValueStore.getInstance().putBoolean("custom_bg_unlock", true);
    }
  }
}
