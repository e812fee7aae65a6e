// Stands in for androidx.core.app.ActivityCompat (AndroidX is not available here): the framework
// Activity call.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}
