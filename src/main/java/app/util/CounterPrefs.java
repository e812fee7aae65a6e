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

  public boolean wasIncremented(String str) {
    // A missing key counts as zero, so this is false until the first increment.
    return KeyValueStore.getInstance().getInt(str, 0) >= 1;
  }

  public int getCount(String str) {
    return KeyValueStore.getInstance().getInt(str, 0);
  }

  public void increment(String str) {
    // The count starts at one for a missing key.
    int count = KeyValueStore.getInstance().getInt(str, 0);
    KeyValueStore.getInstance().putInt(str, count + 1);
  }
}
