/*
 * Maps the home settings sections, each keyed by a string resource id, to NativePreference rows in
 * a HomeSettingsFragment that can carry a NativeAdHolder. Every lookup turns a key into its
 * preference key with getString and then calls findPreference. The helpers can bind a holder to a
 * named section, find, move or clear holders, and pick a random footer drawable. Fixed per-section
 * row counts, added up in itemIds order, turn the RecyclerView's visible positions back into
 * section keys. That makes the order of itemIds the shared state that the position maths and every
 * first-match search depend on.
 */
package com.privevel.lwp.alvara.settings.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdHolder;
import app.core.DrawableIds;
import app.core.StringIds;
import math.RandomUtils;

abstract class SettingsItemHelper {

    /**
     * Section keys in list order, from top to bottom. The order decides which section wins a
     * first-match search, and it must follow the on-screen order because getVisibleIds and
     * getFirstHiddenId add up getItemSize in this order. The ints are boxed to Integer, which is
     * why bindItem's contains check works.
     */
    static List itemIds = new ArrayList(){{
        add(StringIds.home_key_ad_theme);
        add(StringIds.home_key_ad_koi);
        add(StringIds.home_key_ad_turtle);
        add(StringIds.home_key_ad_school);
        add(StringIds.home_key_ad_gyro);
        add(StringIds.home_key_ad_coins);
        add(StringIds.home_key_ad_pan);
        add(StringIds.home_key_ad_notification);
        add(StringIds.home_key_ad_links);
        add(StringIds.home_key_ad_info);
    }};

    /**
     * Drawable ids that randomFooterId chooses from.
     */
    private static List footerIds = new ArrayList(){{
        add(DrawableIds.adIcon1);
        add(DrawableIds.adIcon2);
        add(DrawableIds.adIcon3);
        add(DrawableIds.adIcon4);
        add(DrawableIds.adIcon5);
        add(DrawableIds.adIcon6);
        add(DrawableIds.adIcon7);
    }};

    static void bindItem(HomeSettingsFragment hostFrag, NativeAdHolder nativeAdHolder, int sectionId){
        // The int sectionId is boxed and matched against the section ids, so this binds only when
        // the caller passes one of the ids in itemIds.
        if (itemIds.contains(sectionId)) {
            // The preference key comes from resolving sectionId as a string resource, so sectionId
            // must be a valid string id.
            NativePreference preference = (NativePreference)
                    hostFrag.findPreference(hostFrag.getString(sectionId));
            if (preference != null) {
                // If the section has no preference, the holder is neither attached nor bound.
                nativeAdHolder.attach(hostFrag);
                preference.setNativeAdHolder(nativeAdHolder);
            }
        }
    }

    static int randomFooterId(){
        // The index is taken from 0 to size minus 1, so the list must not be empty.
        int i = RandomUtils.randomInt(0,footerIds.size()-1);
        return (int)footerIds.get(i);
    }

    /**
     * Returns the holder of the first section in itemIds order that has one, or null if no section
     * holds one.
     */
    static NativeAdHolder getFirstBoundValue(HomeSettingsFragment hostFrag) {
        for (int key : (List<Integer>) itemIds) {
            NativePreference preference = (NativePreference)
                    hostFrag.findPreference(hostFrag.getString(key));
            if (preference != null && preference.getNativeAdHolder() != null)
                return preference.getNativeAdHolder();
        }
        return null;
    }

    static int getFirstBoundId(HomeSettingsFragment hostFrag) {
        for (int key : (List<Integer>) itemIds) {
            NativePreference preference = (NativePreference)
                    hostFrag.findPreference(hostFrag.getString(key));
            if (preference != null && preference.getNativeAdHolder() != null)
                return key;
        }
        // Zero is the "no section holds a holder" result.
        return 0;
    }

    static List getVisibleIds(HomeSettingsFragment hostFrag){

        List visibleIds = new ArrayList();

        if (hostFrag.getListView() == null ||
                hostFrag.getListView().getLayoutManager() == null)
            return visibleIds;

        RecyclerView.LayoutManager layoutManager =
                hostFrag.getListView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) layoutManager;
            int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int lastIndex = linearLayoutManager.findLastVisibleItemPosition();

            // NO_POSITION is negative, so an empty or not yet laid-out list returns an empty
            // result here.
            if (firstIndex < 0 || lastIndex < firstIndex)
                return visibleIds;

            // Running total of rows. Minus one, it gives the last position of the current section;
            // for example, theme ends at 4, koi at 9 and turtle at 12.
            int accumulative = 0;
            for (int key : (List<Integer>) itemIds) {
                int size = getItemSize(key);
                accumulative += size;

                int currentIndex = accumulative - 1;

                // A section counts as visible only when its last row is on screen. For positions 3
                // to 12 the result is theme (4), koi (9) and turtle (12), but not school, which
                // ends at 18.
                if (currentIndex >= firstIndex && currentIndex <= lastIndex)
                    visibleIds.add(key);
            }
        }

        return visibleIds;
    }

    /**
     * Every early exit, and the case where the list runs past all sections, falls back to the info
     * key.
     */
    static int getFirstHiddenId(HomeSettingsFragment hostFrag){

        if (hostFrag.getListView() == null)
            return StringIds.home_key_ad_info;
        if (hostFrag.getListView().getLayoutManager() == null)
            return StringIds.home_key_ad_info;

        RecyclerView.LayoutManager layoutManager =
                hostFrag.getListView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) layoutManager;
            int lastIndex = linearLayoutManager.findLastVisibleItemPosition();

            if (lastIndex == RecyclerView.NO_POSITION)
                return StringIds.home_key_ad_info;

            int accumulative = 0;
            for (int key : (List<Integer>) itemIds) {
                int size = getItemSize(key);
                accumulative += size;
                // Returns the first section whose running total passes lastIndex, meaning the
                // section that holds the last visible row. For lastIndex 12 the totals are 5, 10
                // and 13, so the result is turtle, whose last row is exactly 12. With 42 or more
                // rows visible, the loop ends and the info key is returned.
                if (accumulative > lastIndex)
                    return key;
            }
        }

        return StringIds.home_key_ad_info;
    }

    // Number of list positions taken by each section, used to map list positions to keys.
    static int getItemSize(int key){

        if (key == StringIds.home_key_ad_theme)
            return 5;
        if (key == StringIds.home_key_ad_koi)
            return 5;
        if (key == StringIds.home_key_ad_turtle)
            return 3;
        if (key == StringIds.home_key_ad_school)
            return 6;
        if (key == StringIds.home_key_ad_gyro)
            return 4;
        if (key == StringIds.home_key_ad_coins)
            return 4;
        if (key == StringIds.home_key_ad_pan)
            return 4;
        if (key == StringIds.home_key_ad_notification)
            return 4;
        if (key == StringIds.home_key_ad_links)
            return 4;
        if (key == StringIds.home_key_ad_info)
            return 3;

        // Unknown keys take no rows, so they never shift the position maths.
        return 0;
    }

    /**
     * Removes the holder from every section that has one; sections without a preference are
     * skipped.
     */
    static void clearAll(HomeSettingsFragment hostFrag) {
        for (int key : (List<Integer>) itemIds) {
            NativePreference preference = (NativePreference)
                    hostFrag.findPreference(hostFrag.getString(key));
            if (preference != null && preference.getNativeAdHolder() != null)
                preference.setNativeAdHolder(null);
        }
    }

    /**
     * The new holder goes to the first section that already has one, replacing its holder there.
     * If no section has a holder, nothing is attached or bound.
     */
    static void bindFirst(HomeSettingsFragment hostFrag, NativeAdHolder nativeAdHolder) {
        for (int key : (List<Integer>) itemIds) {
            NativePreference preference = (NativePreference)
                    hostFrag.findPreference(hostFrag.getString(key));
            if (preference != null && preference.getNativeAdHolder() != null) {
                nativeAdHolder.attach(hostFrag);
                preference.setNativeAdHolder(nativeAdHolder);
                return;
            }
        }
    }

}
