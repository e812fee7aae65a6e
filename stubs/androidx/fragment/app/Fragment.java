// Stands in for androidx.fragment.app.Fragment (AndroidX is not available here), called members only.
// The work is done by the framework: each fragment is hosted by a framework android.app.Fragment
// (Host, or what createHost() gives) that the activity's framework FragmentManager adds, saves and
// restores. The host's arguments keep this fragment's class name and arguments, so a restored host
// makes the fragment again; the lifecycle reaches it through FragmentActivity's framework lifecycle
// callbacks.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

public class Fragment implements LifecycleOwner {

	private static final String CLASS_KEY = "androidx.fragment.class";
	private static final String ARGUMENTS_KEY = "androidx.fragment.arguments";
	private static final Map<android.app.Fragment, Fragment> HOSTED = new HashMap<>();

	android.app.Fragment host;
	private Bundle arguments;
	private Lifecycle.State state = Lifecycle.State.INITIALIZED;
	private final Lifecycle lifecycle = new Lifecycle() {
		@Override
		public State getCurrentState() {
			return state;
		}
	};

	/** The framework fragment that hosts a plain fragment; it only asks it for its view. */
	public static class Host extends android.app.Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return forHost(this).performCreateView(inflater, container, savedInstanceState);
		}
	}

	/**
	 * Makes the framework fragment that hosts this one. A subclass that needs another framework
	 * fragment returns it here: a public static class with a public no-argument constructor whose
	 * onCreateView returns forHost(this).performCreateView(...). The rest of the lifecycle is
	 * forwarded by the activity.
	 */
	protected android.app.Fragment createHost() {
		return new Host();
	}

	/** The framework fragment that hosts this one, made on first use. */
	public android.app.Fragment getHostFragment() {
		if (host == null) {
			host = createHost();
			Bundle hostArguments = new Bundle();
			hostArguments.putString(CLASS_KEY, getClass().getName());
			hostArguments.putBundle(ARGUMENTS_KEY, arguments);
			host.setArguments(hostArguments);
		}
		HOSTED.put(host, this);
		return host;
	}

	/** The fragment hosted by a framework fragment, or null for one that hosts none. */
	public static Fragment forHost(android.app.Fragment host) {
		return HOSTED.get(host);
	}

	/** As forHost, but makes the fragment again for a host the framework restored. */
	static Fragment attachTo(android.app.Fragment host) {
		Fragment fragment = HOSTED.get(host);
		Bundle hostArguments = host.getArguments();
		if (fragment == null && hostArguments != null && hostArguments.getString(CLASS_KEY) != null) {
			try {
				fragment = instantiate(Class.forName(hostArguments.getString(CLASS_KEY)), hostArguments.getBundle(ARGUMENTS_KEY));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			fragment.host = host;
			HOSTED.put(host, fragment);
		}
		return fragment;
	}

	static void detachFrom(android.app.Fragment host) {
		HOSTED.remove(host);
	}

	static Fragment instantiate(Class<?> fragmentClass, Bundle arguments) {
		try {
			Fragment fragment = (Fragment) fragmentClass.getDeclaredConstructor().newInstance();
			fragment.setArguments(arguments);
			return fragment;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to instantiate fragment " + fragmentClass.getName(), e);
		}
	}

	// Lifecycle, as FragmentActivity forwards it from the framework.

	void performCreate(Bundle savedInstanceState) {
		state = Lifecycle.State.CREATED;
		onCreate(savedInstanceState);
	}

	public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(inflater, container, savedInstanceState);
	}

	void performViewCreated(View view, Bundle savedInstanceState) {
		onViewCreated(view, savedInstanceState);
	}

	void performStart() {
		state = Lifecycle.State.STARTED;
		onStart();
	}

	void performResume() {
		state = Lifecycle.State.RESUMED;
		onResume();
	}

	void performPause() {
		state = Lifecycle.State.STARTED;
	}

	void performStop() {
		state = Lifecycle.State.CREATED;
		onStop();
	}

	void performSaveInstanceState(Bundle outState) {
		onSaveInstanceState(outState);
	}

	void performDestroyView() {
		onDestroyView();
	}

	void performDestroy() {
		state = Lifecycle.State.DESTROYED;
		onDestroy();
	}

	@Override
	public Lifecycle getLifecycle() {
		return lifecycle;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroyView() {
	}

	public void onDestroy() {
	}

	// What the framework host knows.

	public FragmentActivity getActivity() {
		return host == null ? null : (FragmentActivity) host.getActivity();
	}

	public Context getContext() {
		return host == null ? null : host.getContext();
	}

	public View getView() {
		return host == null ? null : host.getView();
	}

	/** Added, not hidden, and its view shown in a window. */
	public boolean isVisible() {
		return host != null && host.isVisible();
	}

	public Resources getResources() {
		return requireHost().getResources();
	}

	public String getString(int resId) {
		return requireHost().getString(resId);
	}

	public String getString(int resId, Object... formatArgs) {
		return requireHost().getString(resId, formatArgs);
	}

	private android.app.Fragment requireHost() {
		if (host == null || host.getActivity() == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
		}
		return host;
	}

	public Bundle getArguments() {
		return arguments;
	}

	public void setArguments(Bundle args) {
		arguments = args;
		if (host != null) {
			host.getArguments().putBundle(ARGUMENTS_KEY, args);
		}
	}

	/**
	 * The launcher starts the contract's request from the activity, whose result comes back to the
	 * callback while this fragment lives. Called from onCreate.
	 */
	public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<? super O> callback) {
		return ((FragmentActivity) requireHost().getActivity()).getActivityResultRegistry().register(this, contract, callback);
	}
}
