package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialogs.HintDialogFragment;
import app.dialogs.MenuDialogFragment;

public abstract class FragmentFactory {
	/** Create new Fragment with dialog layout.
	 * 
	 * @param pName Is one of dialog's name. Identify which Fragment is needed. */
	public static Fragment createFragment(String pName) {
		// A null name throws NullPointerException; unknown names return null, which callers must
		// check.
		if (pName.equals("MENU")) {
			return new MenuDialogFragment();
		} else if (pName.equals("HINT")) {
			return new HintDialogFragment();
		} else {
			return null;
		}
	}
	
	/** Get (if exists) or create new Fragment dialog.
	 * 
	 * @param pFragMan Is the activity whose fragment manager is searched.
	 * @param pName Is one of dialog's name. Identify which Fragment is needed. */
	public static Fragment findOrCreateFragment(FragmentActivity pFragMan, String pName) {
		/* Use the activity's support fragment manager to get the installed
		 * fragment with given name. */
		FragmentManager fragMan = pFragMan.getSupportFragmentManager();
		// Found only if it was added with the dialog name as its tag.
		Fragment _fragment = fragMan.findFragmentByTag(pName);
		// The new fragment is not added here; unless added under the same tag, the next call
		// creates another.
		if (_fragment == null) {
			// No fragment is found, create new
			_fragment = createFragment(pName);
		}
		// Return found or new fragment
		return _fragment;
	}

}
