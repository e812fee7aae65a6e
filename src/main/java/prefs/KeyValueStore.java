/*
 * A lazily created singleton wrapping the SharedPreferences file named "alvara", which is opened
 * through the application context on the first getInstance call. The scalar getters and setters
 * pass straight through, and each put commits with apply, which writes asynchronously. Sets go
 * through putString as JSON text and are read back as a LinkedHashSet built from the parsed array.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevel.lwp.alvara.AlvaRaApplication;

import org.json.JSONArray;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's one key-value store: every key in one SharedPreferences file. String sets are stored
 * as a JSON array, so both getStringSet and getLinkedStringSet give them back in the order they
 * were written. Putting a null set removes the key.
 */
public class KeyValueStore {
    private static KeyValueStore instance;
    private final SharedPreferences preferences;

    private KeyValueStore() {
        this.preferences = AlvaRaApplication.getContext().getSharedPreferences("alvara", Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public Set getStringSet(String key, Set defValue) {
        String stored = this.preferences.getString(key, null);
        // Only a missing key yields defValue; a key holding an empty array yields an empty set
        // instead.
        if (stored == null) {
            return defValue;
        }
        LinkedHashSet set = new LinkedHashSet();
        // Text that does not parse as a JSON array is logged and gives back whatever was collected
        // before the failure, often an empty set, rather than defValue.
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                // Duplicates collapse: a stored array ["a","a","b"] reads back as the two-element
                // set {a, b}.
                set.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }

    public void putStringSet(String key, Set value) {
        putString(key, value == null ? null : new JSONArray(value).toString());
    }

    public LinkedHashSet getLinkedStringSet(String key, LinkedHashSet defValue) {
        // The cast holds because a stored value is always read into a LinkedHashSet. When the key
        // is absent, the result is defValue, which is already a LinkedHashSet.
        return (LinkedHashSet) getStringSet(key, defValue);
    }

    public void putLinkedStringSet(String key, LinkedHashSet value) {
        putStringSet(key, value);
    }
}
