/*
 * The contract every purchasable product implements: a price, a whole-product flag, and per-item
 * ownership.
 */
package app.unlock;

public interface Unlockable {
  int getPrice();

  boolean isUnlocked();

  boolean isUnlockedFor(String str);

  void markUnlocked(String str);

  void unlock();
}
