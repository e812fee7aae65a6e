/*
 * Hosts the settings screens in one fragment container: onCreate adds the home fragment under tag
 * "MAIN", and switchFragment moves to other screens by tag through FragmentRouter. A BarSwitcher
 * view is built in onCreate, shown at the end of the action bar and stopped in onDestroy. New
 * intents carry an integer status that can close dialogs, return home, open the shop dialog or
 * show the coin or bait screen.
 */
package com.privevel.lwp.alvara.settings;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.LayoutIds;
import app.core.StringIds;

import com.privevel.lwp.alvara.settings.home.HomeSettingsFragment;

import dialogs.ShopDialogFragment;

import alvara.bar.BarSwitcher;

import lifecycle.ActivityRegistry;

import billing.UnlockManager;

public class AlvaRaSettings extends AppCompatActivity {

	BarSwitcher controller = null;

	/** Whether store rows set their title and summary in Century Gothic. */
	public static boolean useGothic = true;

	/**
	 * Returns without change when there is no support action bar. Otherwise the controller, sized
	 * to its content, sits at the end of the bar and is vertically centred.
	 */
	private void setupActionBar() {

		ActionBar actionBar;

		actionBar = getSupportActionBar();
		if (actionBar == null) {

			return;
		}

		ActionBar.LayoutParams layoutParams;

		layoutParams = new ActionBar.LayoutParams(
			ActionBar.LayoutParams.WRAP_CONTENT,
			ActionBar.LayoutParams.WRAP_CONTENT,
			Gravity.CENTER | Gravity.END
		);

		actionBar.setCustomView(controller, layoutParams);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Popping the oldest entry inclusively undoes every switchFragment transaction at once. That
	 * leaves the "MAIN" fragment, which was added without a back stack entry; an empty stack is
	 * left alone.
	 */
	public void popToRoot() {

		FragmentManager fragmentManager;
		int backStackEntryCount;

		fragmentManager = getSupportFragmentManager();
		backStackEntryCount = fragmentManager.getBackStackEntryCount();

		if (backStackEntryCount > 0) {

			fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	public void dismissDialogs() {

		// Only fragments of type DialogFragment are touched; all others are skipped.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {

			if (fragment instanceof androidx.fragment.app.DialogFragment) {

				((androidx.fragment.app.DialogFragment) fragment).dismiss();
			}
		}
	}

	public BarSwitcher getController() {

		return controller;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.settingsActivity);

		// After recreation the fragment manager restores fragments itself, so adding here too
		// would duplicate the home fragment.
		if (savedInstanceState == null) {

			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.setReorderingAllowed(true);
			t.add(StringIds.fragmentContainer, HomeSettingsFragment.class, null, "MAIN");
			t.commit();
		}

		// Must come before setupActionBar, which places this view in the bar.
		controller = new BarSwitcher(this);

		setupActionBar();

		ActivityRegistry.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		controller.stop();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		BaseBundle extras;

		extras = intent.getExtras();
		if (extras == null) {

			return;
		}

		// A missing key reads as 0, which matches no case below.
		int status = extras.getInt("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS");

		// Returning home and closing dialogs first leaves the new shop dialog as the only one
		// open.
		if (status == 1) {

			popToRoot();

			dismissDialogs();

			new ShopDialogFragment().show(this);
		}

		if (status == 3) {

			dismissDialogs();

			switchFragment("COIN");
		}

		if (status == 2) {

			dismissDialogs();

			switchFragment("BAIT");
		}

		if (status == 4) {

			dismissDialogs();

			popToRoot();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		UnlockManager.getInstance().refresh();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	/**
	 * A null tag does nothing. A fragment not yet known is created from FragmentRouter's class,
	 * replaces the container content and is pushed on the back stack under its tag. One that
	 * already exists but is not visible is brought back by popping the entries above its named
	 * entry. Exceptions end in a short toast and a printed stack trace.
	 */
	public void switchFragment(String tag) {

		try {

			if (tag != null) {

				FragmentManager fm = getSupportFragmentManager();
				Fragment fragmentToShow = fm.findFragmentByTag(tag);
				if (fragmentToShow == null) {

					FragmentTransaction t = fm.beginTransaction();
					t.setReorderingAllowed(true);

					Class classForTag;

					classForTag = FragmentRouter.classForTag(tag);
					t.replace(StringIds.fragmentContainer, classForTag, null, tag);
					t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					t.addToBackStack(tag);
					t.commit();
				} else {

					if (!fragmentToShow.isVisible()) {

						fm.popBackStack(tag, 0);
					}
				}
			}

		} catch (Exception e) {

			Toast.makeText(this, "switchFragment(String tag) caught an exception.", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * title is a string resource id.
	 */
	public void setActionBarTitle(int title) {

		ActionBar ab;

		ab = getSupportActionBar();
		if (ab == null) {

			return;
		}

		ab.setTitle(title);
	}
}
