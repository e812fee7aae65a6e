package app.unlock.aquarium;

public interface UnlockListener {
    /**
     * itemKey is the product id whose purchase state changed.
     */
    void onItemStateChanged(String itemKey);
}
