/*
 * Tracks which home preference on a settings screen holds a selection callback and maps scroll
 * positions of the screen's list onto home items. Each home id is turned into a key by
 * settingsScreen.i0, and the key is looked up with settingsScreen.h as a NativePreference. A
 * preference counts as selected when its callback is non-null. Visibility works by adding the
 * fixed row heights of the home items in list order, so that a list position can be matched to the
 * item that covers it.
 */
package com.privevel.lwp.alvara.settings.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.ItemIds;
import res.OptionIds;

import math.RandomUtils;

import java.util.ArrayList;
import java.util.List;

abstract class HomeListUtils {

    /**
     * The order here sets two things: which item wins when several hold a callback, and the row
     * offsets used by the visibility methods. With heights 5, 5, 3 and 6, the first four items end
     * at rows 4, 9, 12 and 18.
     */
    static List homeItems = new ArrayList() {{
        add(ItemIds.firstHomeItem);
        add(ItemIds.secondHomeItem);
        add(ItemIds.thirdHomeItem);
        add(ItemIds.fourthHomeItem);
        add(ItemIds.fifthHomeItem);
        add(ItemIds.sixthHomeItem);
        add(ItemIds.seventhHomeItem);
        add(ItemIds.eighthHomeItem);
        add(ItemIds.ninthHomeItem);
        add(ItemIds.lastHomeItem);
    }};

    /**
     * The pool that randomOption picks from.
     */
    private static List optionItems = new ArrayList() {{
        add(OptionIds.firstOption);
        add(OptionIds.secondOption);
        add(OptionIds.thirdOption);
        add(OptionIds.fourthOption);
        add(OptionIds.fifthOption);
        add(OptionIds.sixthOption);
        add(OptionIds.seventhOption);
    }};

    /**
     * Ids outside homeItems are ignored. When no preference is found, the callback is neither
     * bound nor attached.
     */
    static void applySelection(SettingsScreen settingsScreen, selection.SelectionCallback selectionCallback, int id) {
        if(!homeItems.contains(id)) return;

        String refKey = settingsScreen.i0(id);
        NativePreference nativePreference = (NativePreference) settingsScreen.h(refKey);

        if(nativePreference != null) {
            selectionCallback.bind(settingsScreen);
            nativePreference.setSelectionCallback(selectionCallback);
        }
    }


    static int randomOption() {
        // The upper bound passed is the last valid index, so an empty pool would pass -1.
        int index = RandomUtils.randomInt(0, optionItems.size() - 1);
        return (int) optionItems.get(index);
    }

    /**
     * Returns the callback of the first item, in list order, that has one, or null when no item
     * has one.
     */
    static selection.SelectionCallback getSelectedTarget(SettingsScreen settingsScreen) {
        for (Object homeItem : homeItems) {
            int id = (int) homeItem;

            String refKey = settingsScreen.i0(id);
            NativePreference nativePreference = (NativePreference) settingsScreen.h(refKey);

            if (nativePreference != null && nativePreference.getSelectionCallback() != null) {
                return nativePreference.getSelectionCallback();
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getSelectedTarget but returns the id instead. It returns 0 when no
     * item is selected.
     */
    static int getSelectedId(SettingsScreen settingsScreen) {
        for (Object homeItem : homeItems) {
            int id = (int) homeItem;

            String refKey = settingsScreen.i0(id);
            NativePreference nativePreference = (NativePreference) settingsScreen.h(refKey);

            if (nativePreference != null && nativePreference.getSelectionCallback() != null) {
                return id;
            }
        }

        return 0;
    }

    static List getVisibleItems(SettingsScreen settingsScreen) {
        List visibleIds = new ArrayList();

        if(settingsScreen.e2() == null) return visibleIds;

        if(settingsScreen.e2().getLayoutManager() == null) return visibleIds;

        RecyclerView.LayoutManager layoutManager = settingsScreen.e2().getLayoutManager();

        if(!(layoutManager instanceof LinearLayoutManager)) return visibleIds;

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

        int firstVisibleItem = llm.e2();
        int lastVisibleItem = llm.i2();

        // A negative start, or an end before the start, yields an empty list.
        if(firstVisibleItem < 0) return visibleIds;
        if(lastVisibleItem < firstVisibleItem) return visibleIds;

        int temp = 0;
        for (Object homeItem : homeItems) {
            int id = (int) homeItem;
            temp += getItemHeight(id);

            // The zero-based last row of this item. For example, with first=3 and last=12, the
            // first three items end at rows 4, 9 and 12 and are included, while the fourth ends at
            // row 18 and is left out.
            int itemRange = temp - 1;

            // the item's last row lies within the visible range
            if(itemRange >= firstVisibleItem && itemRange <= lastVisibleItem) {
                visibleIds.add(id);
            }
        }

        return visibleIds;
    }

    static int getLastVisibleItem(SettingsScreen settingsScreen) {
        if(settingsScreen.e2() == null) return ItemIds.lastHomeItem;

        if(settingsScreen.e2().getLayoutManager() == null) return ItemIds.lastHomeItem;

        RecyclerView.LayoutManager layoutManager = settingsScreen.e2().getLayoutManager();

        if(!(layoutManager instanceof LinearLayoutManager)) return ItemIds.lastHomeItem;

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int lastVisibleItem = llm.i2();

        // Every fallback path returns lastHomeItem rather than an error value.
        if(lastVisibleItem == -1) return ItemIds.lastHomeItem;


        int temp = 0;
        for (Object homeItem : homeItems) {
            int id = (int) homeItem;
            temp += getItemHeight(id);

            // item that contains the last visible position
            if(temp > lastVisibleItem)  return id;
        }

        return ItemIds.lastHomeItem;
    }

    /**
     * All ten heights add up to 42 rows. Unknown ids count as 0 rows, so they never move the
     * offsets.
     */
    static int getItemHeight(int id) {
        if (id == ItemIds.firstHomeItem) return 5;
        if (id == ItemIds.secondHomeItem) return 5;
        if (id == ItemIds.thirdHomeItem) return 3;
        if (id == ItemIds.fourthHomeItem) return 6;
        if (id == ItemIds.fifthHomeItem) return 4;
        if (id == ItemIds.sixthHomeItem) return 4;
        if (id == ItemIds.seventhHomeItem) return 4;
        if (id == ItemIds.eighthHomeItem) return 4;
        if (id == ItemIds.ninthHomeItem) return 4;
        if (id == ItemIds.lastHomeItem) return 3;

        return 0;
    }

    static void clearSelections(SettingsScreen settingsScreen) {
        for (Object homeItem : homeItems) {
            int id = (int) homeItem;

            String refKey = settingsScreen.i0(id);
            NativePreference nativePreference = (NativePreference) settingsScreen.h(refKey);

            if (nativePreference != null && nativePreference.getSelectionCallback() != null) {
                nativePreference.setSelectionCallback(null);
            }
        }
    }

    /**
     * Only replaces an existing selection. If no item holds a callback, nothing is set and bind is
     * never called.
     */
    static void applyFirstSelection(SettingsScreen settingsScreen, selection.SelectionCallback callback) {
        for (Object homeItem : homeItems) {
            int id = (int) homeItem;

            String refKey = settingsScreen.i0(id);
            NativePreference nativePreference = (NativePreference) settingsScreen.h(refKey);

            if (nativePreference != null && nativePreference.getSelectionCallback() != null) {
                callback.bind(settingsScreen);
                nativePreference.setSelectionCallback(callback);
                break;
            }
        }
    }
}
