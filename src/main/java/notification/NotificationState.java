/*
 * A lazily created singleton that asks the system NotificationManager, through the application
 * context, whether notifications are enabled for this app.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

import com.privevel.lwp.alvara.AlvaRaApplication;

/**
 * Whether the system lets this app post notifications.
 */
public class NotificationState {
    private static NotificationState instance;

    public static NotificationState getInstance() {
        if (instance == null) {
            instance = new NotificationState();
        }
        return instance;
    }

    public boolean areNotificationsEnabled() {
        // Relies on AlvaRaApplication.getContext, so Application.onCreate must already have run
        // and set the instance.
        NotificationManager manager = (NotificationManager) AlvaRaApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }
}
