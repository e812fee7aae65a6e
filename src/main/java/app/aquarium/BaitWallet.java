package app.aquarium;

import prefs.KeyValueStore;

/**
 * Process-wide bait count, kept in the key-value store under BAITS_KEY.
 */
public class BaitWallet {
    private int count;
    private final String BAITS_KEY = "BAITS_AMOUNT";
    private static BaitWallet instance;

    private BaitWallet() {
        this.count = KeyValueStore.getInstance().getInt(BAITS_KEY, 0);
    }

    public static BaitWallet getInstance() {
        if (instance == null) {
            instance = new BaitWallet();
        }

        return instance;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int newCount) {
        this.count = newCount;
        KeyValueStore.getInstance().putInt(BAITS_KEY, newCount);
    }

    /**
     * What a view showing the count implements to be told of a new count.
     */
    public interface BaitListener {
        public void animateTo(int amount, int previous);
    }
}
