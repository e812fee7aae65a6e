/*
 * Holds lookup tables keyed by the same six product ids. They map each id to the fragment tag that
 * opens its unlock screen, to string and drawable resource ids for its title, summary and preview,
 * and to coin prices filled in at run time. StoreFragment walks unlockTags in insertion order to
 * build its list and fills itemPrices for each key. On a purchase tap it looks up the tag to
 * switch fragments. All maps are static and mutable.
 */
package com.privevel.lwp.alvara.settings.store;

import com.privevel.lwp.alvara.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The store items by product id: the unlock screen of each (in list order), their texts,
 * pictures and prices.
 */
public abstract class StoreData {

    /**
     * A LinkedHashMap iterates in insertion order, unlike the HashMaps below, so this order is the
     * store list's row order. Each value is the fragment tag passed to switchFragment.
     */
    public static final Map<String, String> unlockTags = new LinkedHashMap<String, String>() { {
        put("alvara_custom_bg", "CUSTOMBG_UNLOCK");
        put("alvara_gyro_sensor", "GYRO_UNLOCK");
        put("alvara_fish_school", "SCHOOL_UNLOCK");
        put("alvara_koi_pack_1", "KOI_UNLOCK");
        put("alvara_turtle_pack_1", "TURTLE_UNLOCK");
        put("alvara_theme_pack_1", "THEME_UNLOCK");
    } };

    /**
     * The keys here and in the next two maps are the same as in unlockTags, so a lookup by any
     * listed product id finds a resource id.
     */
    public static final Map<String, Integer> itemTitles = new HashMap<String, Integer>() { {
        put("alvara_custom_bg", R.string.store_custom_bg_title);
        put("alvara_gyro_sensor", R.string.store_gyro_title);
        put("alvara_fish_school", R.string.store_school_title);
        put("alvara_koi_pack_1", R.string.store_koi_pack_title);
        put("alvara_turtle_pack_1", R.string.store_turtle_pack_title);
        put("alvara_theme_pack_1", R.string.store_theme_pack_title);
    } };

    public static final Map<String, Integer> itemSummaries = new HashMap<String, Integer>() { {
        put("alvara_custom_bg", R.string.store_custom_bg_summary);
        put("alvara_gyro_sensor", R.string.store_gyro_summary);
        put("alvara_fish_school", R.string.store_school_summary);
        put("alvara_koi_pack_1", R.string.store_koi_pack_summary);
        put("alvara_turtle_pack_1", R.string.store_turtle_pack_summary);
        put("alvara_theme_pack_1", R.string.store_theme_pack_summary);
    } };

    public static final Map<String, Integer> itemPreviews = new HashMap<String, Integer>() { {
        put("alvara_custom_bg", R.drawable.store_custom_bg_poster);
        put("alvara_gyro_sensor", R.drawable.store_gyro_poster);
        put("alvara_fish_school", R.drawable.store_school_poster_bg);
        put("alvara_koi_pack_1", R.drawable.store_koi_preview);
        put("alvara_turtle_pack_1", R.drawable.store_turtle_poster);
        put("alvara_theme_pack_1", R.drawable.store_theme_preview);
    } };

    /** Coin prices, set by StoreFragment from app.unlock.UnlockManager each time it shows. */
    public static final Map<String, Integer> itemPrices = new HashMap<String, Integer>();

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public static final Set<String> unreleasedSKUS = new HashSet<String>();
}
