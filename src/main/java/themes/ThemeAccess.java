package themes;

import billing.UnlockManager;

public abstract class ThemeAccess {
    // Free themes are always available; pack themes need premium or the theme pack
    public static boolean isThemeAvailable(String str) {
        // Membership is checked first, so premium never unlocks a name outside allThemes.
        if (!ThemeLists.allThemes.contains(str)) return false;
        if (!ThemeLists.packThemes.contains(str)) return true;
        if (UnlockManager.getInstance().isPremium()) return true;
        if (app.unlock.UnlockManager.getInstance().isUnlockedFor("alvara_theme_pack_1", str)) return true;
        return false;
    }
}
