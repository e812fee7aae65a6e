package util;

import android.os.Build;

public abstract class DeviceVersion {
    /**
     * POST_NOTIFICATIONS is a runtime permission from Android 13 (API 33).
     */
    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * The app notification settings screen exists from Android 8 (API 26).
     */
    public static boolean supportsNotificationSettings() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
