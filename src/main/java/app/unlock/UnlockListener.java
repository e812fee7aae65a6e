/*
 * Callback that UnlockManager fires after an unlock. itemId is null when a whole product was
 * unlocked.
 */
package app.unlock;

public interface UnlockListener {
  void onItemUnlocked(String productId, String itemId);
}
