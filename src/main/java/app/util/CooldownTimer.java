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

  private long getStoredTime(String str) {
    // Times are stored as decimal strings. A missing key reads as 0, so hasElapsed stays true
    // until the first recordTime.
    return Long.valueOf(KeyValueStore.getInstance().getString(str, "0")).longValue();
  }

  private void storeTime(String str, long j) {
    KeyValueStore.getInstance().putString(str, String.valueOf(j));
  }

  public boolean hasElapsed(String str, long j) {
    // j is a duration in milliseconds.
    return System.currentTimeMillis() - getStoredTime(str) >= j;
  }

  public void recordTime(String str) {
    storeTime(str, System.currentTimeMillis());
  }
}
