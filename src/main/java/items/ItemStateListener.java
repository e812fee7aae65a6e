package items;

public interface ItemStateListener {
    /**
     * itemId is the product id whose unlock state changed.
     */
    void onItemStateChanged(String itemId);
}
