/*
 * Tracks which pack themes are owned, as a string set persisted under theme_pack_1_unlock.
 * markUnlocked adds valid ids and saves the set. isUnlockedFor checks a single theme, and
 * isUnlocked checks the whole ThemeLists.packThemes list.
 */
package app.unlock;

import java.util.HashSet;
import java.util.Set;

import prefs.KeyValueStore;
import themes.ThemeLists;

class ThemePackUnlock implements Unlockable {
  private static ThemePackUnlock instance;
  private Set ownedThemes = KeyValueStore.getInstance().getStringSet("theme_pack_1_unlock", new HashSet());

  private ThemePackUnlock() {
  }

  public static ThemePackUnlock getInstance() {
    if (instance == null) {
      instance = new ThemePackUnlock();
    }
    return instance;
  }

  @Override
  public int getPrice() {
    // The price is fixed at 5000 however many themes are already owned.
    return 5000;
  }

  @Override
  public boolean isUnlockedFor(String str) {
    return this.ownedThemes.contains(str);
  }

  @Override
  public boolean isUnlocked() {
    // Complete when every id in ThemeLists.packThemes is owned; extra stored ids do not
    // matter.
    return this.ownedThemes.containsAll(ThemeLists.packThemes);
  }

  @Override
  public void markUnlocked(String str) {
    // Only ids listed in ThemeLists.packThemes are accepted, and an owned id skips the write, so
    // the stored set never gains duplicates through this path.
    if (!ThemeLists.packThemes.contains(str)) {
      return;
    }
    if (!this.ownedThemes.contains(str)) {
      this.ownedThemes.add(str);
      KeyValueStore.getInstance().putStringSet("theme_pack_1_unlock", this.ownedThemes);
    }
  }

  @Override
  public void unlock() {
  }
}
