/*
 * Picks one id from a weighted pool with one random draw, and returns the fallback when the pool
 * is empty or its weights sum below the draw.
 */
package ads;

import java.util.List;

abstract class WeightedChooser {
    static String pickWeighted(List pool, String fallback) {
        double r = Math.random();
        float cumulative = 0;
        for (Object obj : pool) {
            WeightedEntry entry = (WeightedEntry) obj;
            cumulative += entry.weight;
            if (r <= cumulative) return entry.adUnitId;
        }
        return fallback;
    }
}
