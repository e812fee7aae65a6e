/*
 * Records the times of earned rewards as millisecond strings saved under one key, keeping only
 * entries under ten minutes old. countRecent and recordEarned both prune and save again before
 * returning the count, so the stored set shrinks whenever either is called.
 */
package app.alvara.baits;

import prefs.KeyValueStore;

import java.util.HashSet;
import java.util.Set;

public class BaitRewardTracker {

    private Set<String> earnedTimes;
    private static BaitRewardTracker instance;

    private BaitRewardTracker() {
        this.earnedTimes = new HashSet<String>(KeyValueStore.getInstance().getStringSet("BAITS_REWARD_CYCLE_EARNED", new HashSet<String>()));
    }

    public static BaitRewardTracker getInstance() {
        if (instance == null) {
            instance = new BaitRewardTracker();
        }
        return instance;
    }

    private void pruneOld(long now) {
        Set<String> alive = new HashSet<>();
        for (String timestamp : this.earnedTimes) {
            try {
                // 1000*60*10 is 600000 ms, so a time of now-599999 is kept and now-600000 is
                // dropped. Entries that do not parse as a long are logged and dropped.
                if (now - Long.valueOf(timestamp) < 1000*60*10) {
                    alive.add(timestamp);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.earnedTimes = alive;
        KeyValueStore.getInstance().putStringSet("BAITS_REWARD_CYCLE_EARNED", this.earnedTimes);
    }

    public int countRecent() {
        long now = System.currentTimeMillis();
        this.pruneOld(now);
        return this.earnedTimes.size();
    }

    public int recordEarned() {
        long now = System.currentTimeMillis();
        this.earnedTimes.add(String.valueOf(now));
        this.pruneOld(now);
        return this.earnedTimes.size();
    }
}
