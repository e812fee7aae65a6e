package com.privevel.lwp.alvara;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.FragmentFactory;
import app.dialogs.HintDialogFragment;
import app.dialogs.MenuDialogFragment;

/**
 * The launcher activity: shows the menu dialog when started from the launcher, the hint dialog when
 * the menu's own button starts it. Each dialog finishes the activity when dismissed.
 */
public class AlvaRaActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Fragment dialog = FragmentFactory.findOrCreateFragment(this,
			Intent.ACTION_MAIN.equals(getIntent().getAction()) ? "MENU" : "HINT");
		if (dialog instanceof MenuDialogFragment) {

			((MenuDialogFragment) dialog).showMenuDialogFrom(this);
		} else {

			((HintDialogFragment) dialog).showHintDialogFrom(this);
		}
	}
}
