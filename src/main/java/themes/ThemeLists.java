/*
 * Holds the static theme catalogue and builds the adapter's rows from it. allThemes fixes the row
 * order and ids. themeIcons and themeTitles turn a theme name into its thumbnail and title
 * resources, and packThemes marks the names that need an unlock.
 */
package themes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.R;

public abstract class ThemeLists {
    // Themes that belong to the theme pack
    public static List packThemes = new ArrayList() { {
        add("Swamp");
        add("Jungle");
    } };

    /**
     * Every name here needs an entry in themeIcons and themeTitles, because the row binder unboxes
     * the looked-up Integer and a missing key throws NullPointerException.
     */
    public static List allThemes = new ArrayList() { {
        add("Muddy");
        add("Pebble");
        add("Yellow");
        add("Pavement");
        add("Forest");
        add("Sandy");
        add("Swamp");
        add("Jungle");
    } };

    public static LinkedHashMap themeIcons = new LinkedHashMap() { {
        put("Muddy", R.drawable.theme_muddy);
        put("Pebble", R.drawable.theme_pebble);
        put("Yellow", R.drawable.theme_yellow);
        put("Pavement", R.drawable.theme_pavement);
        put("Forest", R.drawable.theme_forest);
        put("Sandy", R.drawable.theme_sandy);
        put("Swamp", R.drawable.theme_swamp);
        put("Jungle", R.drawable.theme_jungle);
    } };

    public static LinkedHashMap premiumThemeIcons = new LinkedHashMap() { {
        put("Swamp", R.drawable.theme_thumb_swamp);
        put("Jungle", R.drawable.theme_jungle_icon);
    } };

    public static LinkedHashMap themeTitles = new LinkedHashMap() { {
        put("Muddy", R.string.theme_muddy_txt);
        put("Pebble", R.string.theme_pebble_txt);
        put("Yellow", R.string.theme_yellow_txt);
        put("Pavement", R.string.theme_pavement_txt);
        put("Forest", R.string.theme_forest_txt);
        put("Sandy", R.string.theme_sandy_txt);
        put("Swamp", R.string.theme_swamp_txt);
        put("Jungle", R.string.theme_jungle_txt);
    } };

    public static long nextItemId(List themeItems) {
        // Returns one above the largest id, whatever the order of the items; a null or empty list
        // yields -1.
        if (themeItems == null || themeItems.size() < 1) return -1;

        long currentMax = ((ThemeItem) themeItems.get(0)).id;
        for (ThemeItem item : (List<ThemeItem>) themeItems) {
            long id = item.id;
            if (currentMax < id) {
                currentMax = id;
            }
        }
        return currentMax + 1;
    }

    public static List createThemeItems() {
        List themeItems = new ArrayList();
        for (int i = 0; i < allThemes.size(); i++) {
            ThemeItem item = new ThemeItem();
            item.themeName = (String) allThemes.get(i);
            item.viewType = 1;
            // Ids equal the index in allThemes, so eight themes take 0 to 7 and keep those ids
            // across rebuilds while the list order stays the same.
            item.id = i;
            themeItems.add(item);
        }
        return themeItems;
    }
}
