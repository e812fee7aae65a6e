/*
 * Keeps the turtle pack as one persisted flag under turtle_pack_1_unlock. The flag is read when
 * the singleton is first created, and unlock sets it and saves it.
 */
package app.unlock;

import prefs.KeyValueStore;

class TurtlePackUnlock implements Unlockable {
  private static TurtlePackUnlock instance;
  private boolean unlocked;

  private TurtlePackUnlock() {
    this.unlocked = KeyValueStore.getInstance().getBoolean("turtle_pack_1_unlock", false);
  }

  public static TurtlePackUnlock getInstance() {
    if (instance == null) {
      instance = new TurtlePackUnlock();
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
    // The guard makes unlock idempotent, writing to the store at most once per instance.
    if (!this.unlocked) {
      this.unlocked = true;
      KeyValueStore.getInstance().putBoolean("turtle_pack_1_unlock", true);
    }
  }
}
