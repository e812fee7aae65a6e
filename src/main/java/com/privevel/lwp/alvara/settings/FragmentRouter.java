/*
 * Turns a screen tag into the fragment class that AlvaRaSettings.switchFragment instantiates and
 * puts in its container. Tags are compared exactly, case included, one after another, and the
 * first match returns; for example "COIN" yields CoinRewardFragment while "coin" yields null. The
 * same strings serve as fragment tags and back stack names, so a tag must be spelled identically
 * wherever switchFragment receives it.
 */
package com.privevel.lwp.alvara.settings;

import app.coins.CoinRewardFragment;

import app.valnerix.KoiUnlockFragment;

import app.alvara.baits.BaitsRewardFragment;

import app.alvara.unlock.CustomBgUnlockFragment;
import app.alvara.unlock.GyroUnlockFragment;
import app.alvara.unlock.SchoolUnlockFragment;
import app.alvara.unlock.TurtleUnlockFragment;

import com.privevel.lwp.alvara.settings.home.HomeSettingsFragment;

import info.InfoFragment;

import koi.shop.ValneRixFragment;

import alvara.turtle.TurtleListFragment;

import power.PowerManagementFragment;

import store.StoreFragment;

import themes.ThemeFragment;

import themeunlock.ThemeUnlockFragment;

/**
 * Maps fragment tags used by AlvaRaSettings to fragment classes. Any new screen needs its tag
 * added here.
 */
public abstract class FragmentRouter {

	/**
	 * A null tag throws on the first equals call. An unknown tag returns null, and switchFragment
	 * catches the resulting failure.
	 */
	static Class classForTag(String tag) {

		// "MAIN" also names the home fragment that onCreate adds directly, so
		// switchFragment("MAIN") finds that existing instance rather than creating one.
		if (tag.equals("MAIN")) {

			return HomeSettingsFragment.class;
		}

		if (tag.equals("THEME")) {

			return ThemeFragment.class;
		}

		if (tag.equals("KOI")) {

			return ValneRixFragment.class;
		}

		if (tag.equals("BAIT")) {

			return BaitsRewardFragment.class;
		}

		if (tag.equals("STORE")) {

			return StoreFragment.class;
		}

		if (tag.equals("COIN")) {

			return CoinRewardFragment.class;
		}

		if (tag.equals("TURTLE")) {

			return TurtleListFragment.class;
		}

		if (tag.equals("CUSTOMBG_UNLOCK")) {

			return CustomBgUnlockFragment.class;
		}

		if (tag.equals("GYRO_UNLOCK")) {

			return GyroUnlockFragment.class;
		}

		if (tag.equals("KOI_UNLOCK")) {

			return KoiUnlockFragment.class;
		}

		if (tag.equals("SCHOOL_UNLOCK")) {

			return SchoolUnlockFragment.class;
		}

		if (tag.equals("THEME_UNLOCK")) {

			return ThemeUnlockFragment.class;
		}

		if (tag.equals("TURTLE_UNLOCK")) {

			return TurtleUnlockFragment.class;
		}

		if (tag.equals("POWER_MANAGEMENT")) {

			return PowerManagementFragment.class;
		}

		if (tag.equals("INFO")) {

			return InfoFragment.class;
		}

		return null;
	}
}
