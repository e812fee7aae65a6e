package themes;

import billing.UnlockManager;

public abstract class ThemeAccess {
    // Free themes are always available; pack themes need premium or the theme pack
    public static boolean isThemeAvailable(String themeName) {
        // Membership is checked first, so premium never unlocks a name outside allThemes.
        if (!ThemeLists.allThemes.contains(themeName)) return false;
        if (!ThemeLists.packThemes.contains(themeName)) return true;
        if (UnlockManager.getInstance().isPremium()) return true;
        if (app.unlock.UnlockManager.getInstance().isUnlockedFor("alvara_theme_pack_1", themeName)) return true;
        return false;
    }
}
