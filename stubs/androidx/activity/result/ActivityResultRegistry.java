// Stands in for androidx.activity.result.ActivityResultRegistry of a ComponentActivity (AndroidX is
// not available here): each registration gets its own request code; a launch calls the activity's
// startActivityForResult, or requestPermissions for a permission contract, and the activity hands
// the answer (onActivityResult / onRequestPermissionsResult) back here for the callback, while the
// registering owner lives.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {

	private final Activity activity;
	private final Map<Integer, Registration<?>> registrations = new HashMap<>();
	// Above the codes an app picks for its own requests.
	private int nextRequestCode = 0x10000;

	private static final class Registration<O> {

		final LifecycleOwner owner;
		final ActivityResultContract<?, O> contract;
		final ActivityResultCallback<? super O> callback;

		Registration(LifecycleOwner owner, ActivityResultContract<?, O> contract, ActivityResultCallback<? super O> callback) {
			this.owner = owner;
			this.contract = contract;
			this.callback = callback;
		}

		void deliver(int resultCode, Intent data) {
			callback.onActivityResult(contract.parseResult(resultCode, data));
		}
	}

	public ActivityResultRegistry(Activity activity) {
		this.activity = activity;
	}

	public <I, O> ActivityResultLauncher<I> register(LifecycleOwner owner, final ActivityResultContract<I, O> contract, final ActivityResultCallback<? super O> callback) {
		final int requestCode = nextRequestCode++;
		registrations.put(requestCode, new Registration<O>(owner, contract, callback));
		return new ActivityResultLauncher<I>() {
			@Override
			public void launch(I input) {
				O synchronousResult = contract.getSynchronousResult(activity, input);
				if (synchronousResult != null) {
					callback.onActivityResult(synchronousResult);
					return;
				}
				Intent intent = contract.createIntent(activity, input);
				if (ActivityResultContracts.RequestPermission.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
					activity.requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS), requestCode);
				} else {
					activity.startActivityForResult(intent, requestCode);
				}
			}
		};
	}

	/** False when the request code is none of a living registration. */
	public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
		Registration<?> registration = registrations.get(requestCode);
		if (registration == null) {
			return false;
		}
		if (registration.owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
			registrations.remove(requestCode);
			return false;
		}
		registration.deliver(resultCode, data);
		return true;
	}

	public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Intent data = new Intent()
			.putExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS, permissions)
			.putExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
		return dispatchResult(requestCode, Activity.RESULT_OK, data);
	}
}
