/*
 * A lazily created singleton holding a weak reference to the activity registered most recently;
 * each register call replaces the previous reference.
 */
package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that registered last, without keeping it alive.
 */
public class ActivityRegistry {
    private static ActivityRegistry instance;
    /**
     * Starts as a reference to null, so the held activity is null until the first register call.
     */
    private WeakReference<Activity> current = new WeakReference<Activity>(null);

    public static ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public void register(Activity activity) {
        this.current = new WeakReference<Activity>(activity);
    }
}
