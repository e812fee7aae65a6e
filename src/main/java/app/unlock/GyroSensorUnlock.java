/*
 * Holds the gyro_sensor_unlock flag in memory after reading it from KeyValueStore when the
 * singleton is created. unlock flips the flag and persists it.
 */
package app.unlock;

import prefs.KeyValueStore;

class GyroSensorUnlock implements Unlockable {
  private static GyroSensorUnlock instance;
  private boolean unlocked;

  private GyroSensorUnlock() {
    this.unlocked = KeyValueStore.getInstance().getBoolean("gyro_sensor_unlock", false);
  }

  public static GyroSensorUnlock getInstance() {
    if (instance == null) {
      instance = new GyroSensorUnlock();
    }
    return instance;
  }

  @Override
  public int getPrice() {
    return 3000;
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
    // An already unlocked instance returns without touching the store, so repeated calls are
    // harmless.
    if (!this.unlocked) {
      this.unlocked = true;
      KeyValueStore.getInstance().putBoolean("gyro_sensor_unlock", true);
    }
  }
}
