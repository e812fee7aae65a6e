package app.unlock.shared;

public interface SharedUnlockListener {
    /**
     * Told of each product bought.
     */
    void onPurchaseChanged(String productId);
}
