package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialogs.HintDialogFragment;
import app.dialogs.MenuDialogFragment;

public abstract class FragmentFactory {
	/** Create new Fragment with dialog layout.
	 * 
	 * @param name Is one of dialog's name. Identify which Fragment is needed. */
	public static Fragment createFragment(String name) {
		// A null name throws NullPointerException; unknown names return null, which callers must
		// check.
		if (name.equals("MENU")) {
			return new MenuDialogFragment();
		} else if (name.equals("HINT")) {
			return new HintDialogFragment();
		} else {
			return null;
		}
	}
	
	/** Get (if exists) or create new Fragment dialog.
	 * 
	 * @param activity Is the activity whose fragment manager is searched.
	 * @param name Is one of dialog's name. Identify which Fragment is needed. */
	public static Fragment findOrCreateFragment(FragmentActivity activity, String name) {
		/* Use the activity's support fragment manager to get the installed
		 * fragment with given name. */
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// Found only if it was added with the dialog name as its tag.
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		// The new fragment is not added here; unless added under the same tag, the next call
		// creates another.
		if (fragment == null) {
			// No fragment is found, create new
			fragment = createFragment(name);
		}
		// Return found or new fragment
		return fragment;
	}

}
