// Stands in for androidx.fragment.app.FragmentTransaction (AndroidX is not available here), called
// members only. A framework transaction does the work on the
// fragments' hosts; a fragment added by class is made with its no-argument constructor.
package androidx.fragment.app;

import android.os.Bundle;

public class FragmentTransaction {

	public static final int TRANSIT_FRAGMENT_OPEN = android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN;

	private final FragmentManager manager;
	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(FragmentManager manager, android.app.FragmentTransaction transaction) {
		this.manager = manager;
		this.transaction = transaction;
	}

	public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
		transaction.setReorderingAllowed(reorderingAllowed);
		return this;
	}

	public FragmentTransaction add(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
		transaction.add(containerViewId, Fragment.instantiate(fragmentClass, args).getHostFragment(), tag);
		return this;
	}

	public FragmentTransaction replace(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
		transaction.replace(containerViewId, Fragment.instantiate(fragmentClass, args).getHostFragment(), tag);
		return this;
	}

	public FragmentTransaction setTransition(int transit) {
		transaction.setTransition(transit);
		return this;
	}

	public FragmentTransaction addToBackStack(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	/** Commits; the transaction takes effect at once once the activity has started. */
	public int commit() {
		int id = transaction.commit();
		manager.executePendingTransactions();
		return id;
	}
}
