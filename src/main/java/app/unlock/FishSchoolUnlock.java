/*
 * Holds a single persisted unlock flag under fish_school_unlock, loaded when the singleton is
 * first built. The flag is answered from memory and saved by unlock.
 */
package app.unlock;

import prefs.KeyValueStore;

class FishSchoolUnlock implements Unlockable {
  private static FishSchoolUnlock instance;
  private boolean unlocked;

  public FishSchoolUnlock() {
    this.unlocked = KeyValueStore.getInstance().getBoolean("fish_school_unlock", false);
  }

  public static FishSchoolUnlock getInstance() {
    if (instance == null) {
      instance = new FishSchoolUnlock();
    }
    return instance;
  }

  @Override
  public int getPrice() {
    return 8000;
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
    // The store is written only on the first transition from locked to unlocked.
    if (!this.unlocked) {
      this.unlocked = true;
      KeyValueStore.getInstance().putBoolean("fish_school_unlock", true);
    }
  }
}
