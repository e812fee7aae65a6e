/*
 * Counts reward earnings within the last 600000 ms, using a set of decimal timestamp strings
 * persisted in KeyValueStore. A lazily created single instance loads the set once. Each read or
 * write prunes the set and then stores it back.
 */
package app.coins;

import prefs.KeyValueStore;

import java.util.HashSet;
import java.util.Set;

public class CoinRewardTracker {
    private static CoinRewardTracker instance = null;
    /**
     * Copied into a new HashSet, so pruning and adding never modify the collection returned by the
     * store.
     */
    private Set earnedTimestamps = new HashSet(KeyValueStore.getInstance().getStringSet("COINS_REWARD_CYCLE_EARNED", new HashSet()));

    private CoinRewardTracker() {
    }

    public static CoinRewardTracker getInstance() {
        if (instance == null) {
            instance = new CoinRewardTracker();
        }
        return instance;
    }

    /**
     * Keeps entries younger than 10 minutes relative to now and persists the result. For example,
     * with now = 1,000,000, an entry of 500,000 is kept. Entries that fail to parse are dropped.
     */
    private void pruneEntries(long now) {
        HashSet recent = new HashSet();
        for (String timestamp : (Set<String>) this.earnedTimestamps) {
            try {
                if (now - Long.valueOf(timestamp).longValue() < 600000L) {
                    recent.add(timestamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.earnedTimestamps = recent;
        KeyValueStore.getInstance().putStringSet("COINS_REWARD_CYCLE_EARNED", this.earnedTimestamps);
    }

    public int getRecentCount() {
        // Pruning first means expired entries never count toward the total.
        pruneEntries(System.currentTimeMillis());
        return this.earnedTimestamps.size();
    }

    /**
     * Returns the count after adding and pruning. Example: entries 700,000 and 100,000 ms old plus
     * the new one leave 2. Two earnings in the same ms collapse into one.
     */
    public int recordEarning() {
        long currentTimeMillis = System.currentTimeMillis();
        this.earnedTimestamps.add(String.valueOf(currentTimeMillis));
        pruneEntries(currentTimeMillis);
        return this.earnedTimestamps.size();
    }
}
