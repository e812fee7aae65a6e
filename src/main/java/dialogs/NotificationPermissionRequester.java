/*
 * Wraps the POST_NOTIFICATIONS runtime request for a fragment and records in KeyValueStore when
 * the user has denied it for good. The constructor registers the result launcher, which AndroidX
 * requires before the fragment reaches its created state. requestPermission snapshots whether a
 * rationale is due and then launches. The result callback compares that snapshot with the
 * rationale state afterward and then forwards the grant to the caller's callback.
 */
package dialogs;

import android.Manifest;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import prefs.KeyValueStore;

public class NotificationPermissionRequester {
    private ActivityResultLauncher permissionLauncher;
    private Fragment fragment;
    /**
     * Rationale state captured just before the last launch; the result handler reads it to tell an
     * ordinary denial from a "don't ask again" one.
     */
    private boolean showedRationale;

    public NotificationPermissionRequester(
            Fragment fragment,
            final ActivityResultCallback callback) {
        this.fragment = fragment;
        this.showedRationale = false;
        this.permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            public void handleResult(Boolean granted) {
                // A rationale was due before the request but no longer is: the user chose not to be asked again.
                if (!granted && showedRationale && !ActivityCompat.shouldShowRequestPermissionRationale(
                        fragment.getActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                    // Only ever written as true here; isPermanentlyDenied reads it with false as
                    // the default when nothing is stored.
                    KeyValueStore.getInstance().putBoolean("NOTIFICATION_PERMISSION_PERMANENTLY_DENIED", true);
                }
                if (callback != null) {
                    callback.onActivityResult(granted);
                }
            }

            @Override
            public void onActivityResult(Boolean granted) {
                this.handleResult(granted);
            }
        });
    }

    public boolean isPermanentlyDenied() {
        return KeyValueStore.getInstance().getBoolean("NOTIFICATION_PERMISSION_PERMANENTLY_DENIED", false);
    }

    public void requestPermission() {
        // Must be read before launch, because the user's answer in the system prompt changes what
        // shouldShowRequestPermissionRationale reports afterward.
        this.showedRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.POST_NOTIFICATIONS);
        this.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
