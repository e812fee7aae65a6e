/*
 * Keeps the wallpaper's settings in public fields, loaded from the key-value store when the shared
 * instance is first made. It writes each change back and notifies registered ChangeListeners with
 * the key that changed. Each setter updates its field first, then stores the value, then notifies,
 * so a listener that reads the fields already sees the new value. reset clears the keys listed in
 * SETTINGS, reloads every field and notifies once per key.
 */
package app.config;

import java.util.ArrayList;
import java.util.List;

import prefs.KeyValueStore;

/**
 * The wallpaper's settings, kept in the key-value store under the StorageKey names. Each setter
 * stores its value and then tells the listeners which key changed.
 */
public class KoiCountConfig {
    /**
     * Made on the first getInstance call, which is also when the stored values are first read.
     */
    private static KoiCountConfig instance;
    /**
     * Raw list of ChangeListener; addListener keeps each listener in it at most once.
     */
    private List listeners = new ArrayList();

    public boolean gyroEnabled;
    public boolean showFloatAge;
    public boolean rainyMode;
    public boolean feedKoi;
    public boolean showReflection;
    public boolean touchPan;
    public boolean pagePan;
    public boolean customBgLoaded;
    public boolean showSchool;
    public boolean customBgEnabled;
    public String currentTheme;
    public int amount;

    private KoiCountConfig() {
        load();
    }

    public static KoiCountConfig getInstance() {
        if (instance == null) {
            instance = new KoiCountConfig();
        }
        return instance;
    }

    private void load() {
        KeyValueStore store = KeyValueStore.getInstance();
        // Each key is the enum constant's name; for example, StorageKey.GYROENABLE is stored as
        // "GYROENABLE". Every flag defaults to false when absent.
        this.gyroEnabled = store.getBoolean(StorageKey.GYROENABLE.toString(), false);
        this.showFloatAge = store.getBoolean(StorageKey.SHOWFLOATAGE.toString(), false);
        this.rainyMode = store.getBoolean(StorageKey.RAINYMODE.toString(), false);
        this.feedKoi = store.getBoolean(StorageKey.FEEDKOI.toString(), false);
        this.showReflection = store.getBoolean(StorageKey.SHOWREFLECTION.toString(), false);
        this.touchPan = store.getBoolean(StorageKey.TOUCHPAN.toString(), false);
        this.pagePan = store.getBoolean(StorageKey.PAGEPAN.toString(), false);
        this.customBgLoaded = store.getBoolean(StorageKey.CUSTOMBGLOADED.toString(), false);
        this.showSchool = store.getBoolean(StorageKey.SHOWSCHOOL.toString(), false);
        this.customBgEnabled = store.getBoolean(StorageKey.CUSTOMBGENABLE.toString(), false);
        // The first theme of ThemeLists.allThemes.
        this.currentTheme = store.getString(StorageKey.CURRENTTHEME.toString(), "Muddy");
    }

    public void addListener(ChangeListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(ChangeListener listener) {
        this.listeners.remove(listener);
    }

    private void notifyListeners(StorageKey key) {
        // Walks a copy, so a listener may add or remove listeners from inside onConfigChanged
        // without breaking the loop.
        for (Object listener : new ArrayList(this.listeners)) {
            ((ChangeListener) listener).onConfigChanged(key);
        }
    }

    private void putBoolean(StorageKey key, boolean value) {
        KeyValueStore.getInstance().putBoolean(key.toString(), value);
        notifyListeners(key);
    }

    /**
     * The Boolean is unboxed on assignment, so a null value throws NullPointerException before
     * anything is stored.
     */
    public void setGyroEnabled(Boolean value) {
        this.gyroEnabled = value;
        putBoolean(StorageKey.GYROENABLE, value);
    }

    public void setShowFloatAge(Boolean value) {
        this.showFloatAge = value;
        putBoolean(StorageKey.SHOWFLOATAGE, value);
    }

    public void setRainyMode(Boolean value) {
        this.rainyMode = value;
        putBoolean(StorageKey.RAINYMODE, value);
    }

    public void setFeedKoi(Boolean value) {
        this.feedKoi = value;
        putBoolean(StorageKey.FEEDKOI, value);
    }

    public void setShowReflection(Boolean value) {
        this.showReflection = value;
        putBoolean(StorageKey.SHOWREFLECTION, value);
    }

    public void setTouchPan(Boolean value) {
        this.touchPan = value;
        putBoolean(StorageKey.TOUCHPAN, value);
    }

    public void setPagePan(Boolean value) {
        this.pagePan = value;
        putBoolean(StorageKey.PAGEPAN, value);
    }

    public void setCustomBgLoaded(Boolean value) {
        this.customBgLoaded = value;
        putBoolean(StorageKey.CUSTOMBGLOADED, value);
    }

    public void setShowSchool(Boolean value) {
        this.showSchool = value;
        putBoolean(StorageKey.SHOWSCHOOL, value);
    }

    /**
     * Turning the custom background off also lets go of the loaded picture.
     */
    public void setCustomBgEnabled(Boolean value) {
        this.customBgEnabled = value;
        putBoolean(StorageKey.CUSTOMBGENABLE, value);
        // Turning it off therefore gives two notifications, CUSTOMBGENABLE first and then
        // CUSTOMBGLOADED.
        if (!value) {
            setCustomBgLoaded(false);
        }
    }

    public void selectTheme(String theme) {
        this.currentTheme = theme;
        KeyValueStore.getInstance().putString(StorageKey.CURRENTTHEME.toString(), theme);
        notifyListeners(StorageKey.CURRENTTHEME);
    }

    /**
     * Removes every stored setting, reloads the defaults and tells the listeners of each key.
     */
    public void reset() {
        for (StorageKey key : SETTINGS) {
            // Each of the 11 keys gets a null string, whatever type it was stored with.
            KeyValueStore.getInstance().putString(key.toString(), null);
        }
        // Reloaded before any notification so that listeners read the defaults, not the old
        // values.
        load();
        for (StorageKey key : SETTINGS) {
            notifyListeners(key);
        }
    }

    /**
     * KOISET and TURTLESET are left out, so reset does not touch them.
     */
    private static final StorageKey[] SETTINGS = {
            StorageKey.GYROENABLE, StorageKey.SHOWFLOATAGE, StorageKey.RAINYMODE, StorageKey.FEEDKOI,
            StorageKey.SHOWREFLECTION, StorageKey.TOUCHPAN, StorageKey.PAGEPAN, StorageKey.CUSTOMBGLOADED,
            StorageKey.SHOWSCHOOL, StorageKey.CUSTOMBGENABLE, StorageKey.CURRENTTHEME
    };

    public enum StorageKey {
        GYROENABLE, SHOWFLOATAGE, RAINYMODE, FEEDKOI, SHOWREFLECTION, TOUCHPAN, PAGEPAN,
        CUSTOMBGLOADED, SHOWSCHOOL, CUSTOMBGENABLE, CURRENTTHEME, KOISET, TURTLESET
    }

    /**
     * Called once per changed key; a reset calls it 11 times, once for each entry of SETTINGS.
     */
    public interface ChangeListener {
        void onConfigChanged(StorageKey key);
    }
}
