/*
 * Holds Android string resource ids as public static int fields. They fall into three groups:
 * numbered strings, named keys and titles, and tab category ids. None of the fields is final, so
 * any value can be reassigned at runtime, and none is a compile-time constant that could serve as
 * a switch label.
 */
package resources;

public abstract class StringIds {
    /**
     * The fifteen numbered ids are consecutive except for one skipped value between stringId8 and
     * stringId9.
     */
    public static int stringId1 = 2131820599;
    public static int stringId2 = 2131820600;
    public static int stringId3 = 2131820601;
    public static int stringId4 = 2131820602;
    public static int stringId5 = 2131820603;
    public static int stringId6 = 2131820604;
    public static int stringId7 = 2131820605;
    public static int stringId8 = 2131820606;
    public static int stringId9 = 2131820608;
    public static int stringId10 = 2131820609;
    public static int stringId11 = 2131820610;
    public static int stringId12 = 2131820611;
    public static int stringId13 = 2131820612;
    public static int stringId14 = 2131820613;
    public static int stringId15 = 2131820614;
    /**
     * The ids from homeTitle through coinsKey run consecutively, one per field, with no gaps.
     */
    public static int homeTitle = 2131823360;
    public static int shareSubject = 2131823361;
    public static int customBgKey = 2131823362;
    public static int customBgLockedKey = 2131823363;
    public static int customBgPickerKey = 2131823364;
    public static int showFloatAgeKey = 2131823365;
    public static int showReflectionKey = 2131823366;
    public static int rainyModeKey = 2131823367;
    public static int feedKoiKey = 2131823368;
    public static int touchPanKey = 2131823369;
    public static int pagePanKey = 2131823370;
    public static int fishSchoolKey = 2131823371;
    public static int fishSchoolLockedKey = 2131823372;
    public static int gyroKey = 2131823373;
    public static int gyroLockedKey = 2131823374;
    public static int baitsUnlockedKey = 2131823375;
    public static int baitsLockedKey = 2131823376;
    public static int shareKey = 2131823377;
    public static int rateKey = 2131823378;
    public static int developerPageKey = 2131823379;
    public static int infoKey = 2131823380;
    public static int powerManagementKey = 2131823381;
    public static int notificationKey = 2131823382;
    public static int resetKey = 2131823383;
    public static int themeKey = 2131823384;
    public static int koiKey = 2131823385;
    public static int storeKey = 2131823386;
    public static int turtleKey = 2131823387;
    public static int coinsKey = 2131823388;
    /**
     * Tab ids: each is the key of its section's native ad row (app.core.StringIds), which is
     * what SettingsItemHelper and HomeTabState compare them with.
     */
    public static int themeCategory = 2131823392;
    public static int koiCategory = 2131823393;
    public static int turtleCategory = 2131823394;
    public static int fishSchoolCategory = 2131823395;
    public static int gyroCategory = 2131823396;
    public static int coinsCategory = 2131823397;
    /**
     * infoCategory breaks the run of category ids, which otherwise rise by one from themeCategory
     * to coinsCategory.
     */
    public static int infoCategory = 2131823401;
}
