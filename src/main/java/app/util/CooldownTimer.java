/*
 * Persists timestamps as decimal strings in KeyValueStore, so hasElapsed can tell whether a
 * duration has passed since the last recordTime for a key.
 */
package app.util;

import prefs.KeyValueStore;

public class CooldownTimer {
  private static CooldownTimer instance;

  private CooldownTimer() {
  }

  public static CooldownTimer getInstance() {
    if (instance == null) {
      instance = new CooldownTimer();
    }
    return instance;
  }

  private long getStoredTime(String key) {
    return Long.valueOf(KeyValueStore.getInstance().getString(key, "0")).longValue();
  }

  private void storeTime(String key, long timeMs) {
    KeyValueStore.getInstance().putString(key, String.valueOf(timeMs));
  }

  public boolean hasElapsed(String key, long durationMs) {
    // A key never recorded reads as 0, so it counts as elapsed. Example: stored 1000, now 6000 and
    // duration 5000 give 5000 >= 5000, which is true.
    return System.currentTimeMillis() - getStoredTime(key) >= durationMs;
  }

  public void recordTime(String key) {
    storeTime(key, System.currentTimeMillis());
  }
}
