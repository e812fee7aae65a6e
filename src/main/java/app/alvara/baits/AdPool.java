/*
 * Keeps one shared list of ads, and the reward screen reads the list's length to decide what comes
 * next. addAd appends loaded ads at the tail. snapshotAds first pushes or pops placeholder entries
 * at the head until the length equals BaitRewardTracker's recent reward count, then returns a
 * copy. Placeholders sit at the head, so a shrink removes them before it reaches the appended ads.
 */
package app.alvara.baits;

import android.app.Activity;

import ads.Ad;
import ads.AdEventListener;
import ads.AdLoadListener;
import ads.AdStateListener;
import ads.AdType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdPool {

    private static AdPool instance;

    /**
     * Inert ad used only to pad the pool. It never loads or shows and reports not loaded, yet it
     * reports itself as interstitial, reward earned, showing and ready.
     */
    private class PlaceholderAd implements Ad {
        @Override
        public void load() {
        }

        @Override
        public void show(Activity activity) {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public AdType getType() {
            return AdType.INTERSTITIAL;
        }

        @Override
        public void setEventListener(AdEventListener eventListener) {
        }

        @Override
        public void dispose() {
        }

        @Override
        public boolean isRewardEarned() {
            return true;
        }

        @Override
        public boolean isShowing() {
            return true;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void setStateListener(AdStateListener adStateListener) {
        }

        @Override
        public void setLoadListener(AdLoadListener adLoadListener) {
        }
    }

    /**
     * Placeholders enter and leave at the head through push and pop, while real ads join at the
     * tail through add.
     */
    private LinkedList<Ad> pool;

    private AdPool() {
        pool = new LinkedList<Ad>();
    }

    /**
     * Creates the single pool on the first call and returns that same instance afterwards.
     */
    public static AdPool getInstance() {
        if (instance == null) {
            instance = new AdPool();
        }
        return instance;
    }

    private void addPlaceholders(int count) {
        for (int i = 0; i < count; ++i) {
            pool.push(new PlaceholderAd());
        }
    }

    private void removePlaceholders(int count) {
        for (int i = 0; i < count; ++i) {
            try {
                // pop throws on an empty list, so the catch ends the loop there instead of passing
                // the failure to the caller.
                pool.pop();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        }
    }

    // Keeps the pool as large as the number of rewards earned in the current cycle.
    private void resizePool(int size) {
        // With 1 entry and a requested size of 3, two placeholders are pushed; with 4 entries and
        // a size of 1, three entries are popped from the head.
        if (size < pool.size()) {
            removePlaceholders(pool.size()-size);
        }
        else if (size > pool.size()) {
            addPlaceholders(size-pool.size());
        }
    }

    public void addAd(Ad ad) {
        pool.add(ad);
    }

    public List<Ad> snapshotAds() {
        // countRecent prunes first, so the length matches rewards earned in the last ten minutes.
        // The returned ArrayList is a copy, so later addAd calls do not change it.
        resizePool(BaitRewardTracker.getInstance().countRecent());
        return new ArrayList<Ad>(pool);
    }
}
