package app.premium;

public interface UnlockListener {
    /**
     * Told of each product bought.
     */
    void onUnlocked(String productId);
}
