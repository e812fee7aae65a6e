// Stands in for androidx.fragment.app.FragmentManager (AndroidX is not available here), called
// members only.
// The framework FragmentManager of the activity holds the fragments' hosts and the back stack;
// transactions and pops take effect at once once the activity has started. Fragment results are
// kept here: a result goes to the listener of its key while the listener's owner is started, else
// waits until it is.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {

	public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

	private final FragmentActivity activity;
	private final Map<String, Bundle> results = new HashMap<>();
	private final Map<String, LifecycleOwner> resultOwners = new HashMap<>();
	private final Map<String, FragmentResultListener> resultListeners = new HashMap<>();

	FragmentManager(FragmentActivity activity) {
		this.activity = activity;
	}

	android.app.FragmentManager framework() {
		return activity.getFragmentManager();
	}

	/**
	 * Runs the committed transactions now, unless the activity is still being created (the
	 * framework runs them when its creation ends) or the framework is running transactions or
	 * lifecycle changes right now (it takes up the new ones before it returns).
	 */
	void executePendingTransactions() {
		if (!activity.started) {
			return;
		}
		try {
			framework().executePendingTransactions();
		} catch (IllegalStateException alreadyExecuting) {
			// Committed from inside a fragment callback: the running pass executes it.
		}
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(this, framework().beginTransaction());
	}

	public Fragment findFragmentByTag(String tag) {
		android.app.Fragment host = framework().findFragmentByTag(tag);
		return host == null ? null : Fragment.forHost(host);
	}

	/** The added fragments. */
	public List<Fragment> getFragments() {
		List<Fragment> fragments = new ArrayList<>();
		for (android.app.Fragment host : framework().getFragments()) {
			Fragment fragment = Fragment.forHost(host);
			if (fragment != null) {
				fragments.add(fragment);
			}
		}
		return fragments;
	}

	public int getBackStackEntryCount() {
		return framework().getBackStackEntryCount();
	}

	public android.app.FragmentManager.BackStackEntry getBackStackEntryAt(int index) {
		return framework().getBackStackEntryAt(index);
	}

	public void popBackStack() {
		framework().popBackStack();
		executePendingTransactions();
	}

	/** Pops down to the last entry of that name; with POP_BACK_STACK_INCLUSIVE, that one too. */
	public void popBackStack(String name, int flags) {
		framework().popBackStack(name, flags);
		executePendingTransactions();
	}

	/** Pops down to the entry of that id; with POP_BACK_STACK_INCLUSIVE, that one too. */
	public void popBackStack(int id, int flags) {
		framework().popBackStack(id, flags);
		executePendingTransactions();
	}

	public void setFragmentResult(String requestKey, Bundle result) {
		results.put(requestKey, result);
		deliverFragmentResults();
	}

	/** Replaces the listener of that key; it hears results while owner is started, until owner is destroyed. */
	public void setFragmentResultListener(String requestKey, LifecycleOwner owner, FragmentResultListener listener) {
		if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
			return;
		}
		resultOwners.put(requestKey, owner);
		resultListeners.put(requestKey, listener);
		deliverFragmentResults();
	}

	void deliverFragmentResults() {
		for (String key : new ArrayList<>(resultOwners.keySet())) {
			Lifecycle.State state = resultOwners.get(key).getLifecycle().getCurrentState();
			if (state == Lifecycle.State.DESTROYED) {
				resultOwners.remove(key);
				resultListeners.remove(key);
			} else if (state.isAtLeast(Lifecycle.State.STARTED) && results.containsKey(key)) {
				resultListeners.get(key).onFragmentResult(key, results.remove(key));
			}
		}
	}
}
