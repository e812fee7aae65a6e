/*
 * Keeps persistent per-key integer counters in KeyValueStore, each starting at 0.
 */
package app.util;

import prefs.KeyValueStore;

public class CounterPrefs {
  private static CounterPrefs instance;

  private CounterPrefs() {
  }

  public static CounterPrefs getInstance() {
    if (instance == null) {
      instance = new CounterPrefs();
    }
    return instance;
  }

  public boolean wasIncremented(String key) {
    return KeyValueStore.getInstance().getInt(key, 0) >= 1;
  }

  public int getCount(String key) {
    return KeyValueStore.getInstance().getInt(key, 0);
  }

  public void increment(String key) {
    // A missing key counts from 0, so the first increment stores 1, after which wasIncremented
    // returns true.
    int count = KeyValueStore.getInstance().getInt(key, 0);
    KeyValueStore.getInstance().putInt(key, count + 1);
  }
}
