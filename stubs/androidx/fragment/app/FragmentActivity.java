// Stands in for androidx.fragment.app.FragmentActivity (AndroidX is not available here), with what
// it has from androidx.activity.ComponentActivity: the back dispatcher and the activity-result
// registry. The fragments live in the framework FragmentManager; its lifecycle callbacks carry
// each host's lifecycle to the androidx fragment it hosts. Back goes to the enabled callbacks,
// else to the framework's back (pop the fragment back stack, else finish).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;

import java.util.function.Consumer;

public class FragmentActivity extends Activity {

	private final FragmentManager fragmentManager = new FragmentManager(this);
	private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::onBackPressedByDefault);
	private final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
	boolean started;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Before super.onCreate, which restores the saved fragments.
		getFragmentManager().registerFragmentLifecycleCallbacks(new HostCallbacks(), false);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	protected void onStop() {
		started = false;
		super.onStop();
	}

	public FragmentManager getSupportFragmentManager() {
		return fragmentManager;
	}

	public OnBackPressedDispatcher getOnBackPressedDispatcher() {
		return onBackPressedDispatcher;
	}

	public ActivityResultRegistry getActivityResultRegistry() {
		return activityResultRegistry;
	}

	@Override
	public void onBackPressed() {
		onBackPressedDispatcher.onBackPressed();
	}

	/** Back as Activity.onBackPressed does it: pop the fragment back stack, else finish. */
	private void onBackPressedByDefault() {
		android.app.FragmentManager fragments = getFragmentManager();
		if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (!activityResultRegistry.dispatchPermissionsResult(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private static void forward(android.app.Fragment host, Consumer<Fragment> step) {
		Fragment fragment = Fragment.forHost(host);
		if (fragment != null) {
			step.accept(fragment);
		}
	}

	private final class HostCallbacks extends android.app.FragmentManager.FragmentLifecycleCallbacks {

		@Override
		public void onFragmentPreAttached(android.app.FragmentManager fm, android.app.Fragment f, Context context) {
			Fragment.attachTo(f);
		}

		@Override
		public void onFragmentCreated(android.app.FragmentManager fm, android.app.Fragment f, Bundle savedInstanceState) {
			forward(f, fragment -> fragment.performCreate(savedInstanceState));
		}

		@Override
		public void onFragmentViewCreated(android.app.FragmentManager fm, android.app.Fragment f, View v, Bundle savedInstanceState) {
			forward(f, fragment -> fragment.performViewCreated(v, savedInstanceState));
		}

		@Override
		public void onFragmentStarted(android.app.FragmentManager fm, android.app.Fragment f) {
			forward(f, Fragment::performStart);
			// Pending fragment results are retried only here, when any hosted fragment starts, or
			// when a result or listener is set; AndroidX delivers as soon as the listener's own
			// owner reaches STARTED.
			fragmentManager.deliverFragmentResults();
		}

		@Override
		public void onFragmentResumed(android.app.FragmentManager fm, android.app.Fragment f) {
			forward(f, Fragment::performResume);
		}

		@Override
		public void onFragmentPaused(android.app.FragmentManager fm, android.app.Fragment f) {
			// Only the state drops back to STARTED: this stub's Fragment has no onPause hook to
			// call, whereas AndroidX calls Fragment.onPause at this point.
			forward(f, Fragment::performPause);
		}

		@Override
		public void onFragmentStopped(android.app.FragmentManager fm, android.app.Fragment f) {
			forward(f, Fragment::performStop);
		}

		@Override
		public void onFragmentSaveInstanceState(android.app.FragmentManager fm, android.app.Fragment f, Bundle outState) {
			forward(f, fragment -> fragment.performSaveInstanceState(outState));
		}

		@Override
		public void onFragmentViewDestroyed(android.app.FragmentManager fm, android.app.Fragment f) {
			forward(f, Fragment::performDestroyView);
		}

		@Override
		public void onFragmentDestroyed(android.app.FragmentManager fm, android.app.Fragment f) {
			forward(f, Fragment::performDestroy);
		}

		@Override
		public void onFragmentDetached(android.app.FragmentManager fm, android.app.Fragment f) {
			Fragment.detachFrom(f);
		}
	}
}
