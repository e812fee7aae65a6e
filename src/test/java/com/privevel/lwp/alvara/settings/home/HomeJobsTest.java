/*
 * Checks the settings start and the home screen, and holds the static helpers that HomeDialogsTest
 * imports. launch builds AlvaRaSettings with an optional status extra and idles. pref finds a home
 * preference by its key, looked up through a string resource id. shows idles and then looks for a
 * fragment by tag. texts collects every shown TextView. Each test drops the singletons first,
 * seeds a wallet or unlocks features, launches, and checks the screens, bars and saved toggles.
 */
package com.privevel.lwp.alvara.settings.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.privevel.lwp.alvara.Singletons;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.aquarium.BaitWallet;
import app.aquarium.CoinWallet;
import app.config.KoiCountConfig;
import app.core.StringIds;
import app.unlock.UnlockManager;

/** The settings start and the home screen, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * The extra the activity reads to decide which screen to open at start.
	 */
	static final String STATUS = "com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS";

	/**
	 * An Integer, so null can mean no extra at all.
	 */
	static ActivityController<AlvaRaSettings> launch(Integer status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlvaRaSettings.class);
		if (status != null) {
			intent.putExtra(STATUS, status);
		}
		ActivityController<AlvaRaSettings> controller = Robolectric.buildActivity(AlvaRaSettings.class, intent).setup();
		// Idles after setup, so fragment work posted during start has finished.
		ShadowLooper.idleMainLooper();
		return controller;
	}

	static HomeSettingsFragment home(AlvaRaSettings settings) {
		return (HomeSettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("MAIN");
	}

	static Preference pref(AlvaRaSettings settings, int key) {
		// key is a string resource id, and its text is the preference key.
		return home(settings).findPreference(settings.getString(key));
	}

	static boolean shows(AlvaRaSettings settings, String tag) {
		// Idles first, so a transaction that was just committed counts. This only checks that a
		// fragment with the tag exists, not that it is visible.
		ShadowLooper.idleMainLooper();
		return settings.getSupportFragmentManager().findFragmentByTag(tag) != null;
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// Down and up at (1, 1), 50 ms apart, make a tap in the top-left corner of the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowLooper.idleMainLooper();
	}

	static List<String> texts(View view, List<String> out) {
		// Empty texts are added too. A hidden group is still walked, but none of its TextViews
		// count as shown.
		if (view.isShown() && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
	}

	@Test
	public void startShowsHomeListUnderCoinsBar() {
		// Set before launch, so the coins bar shows 1234 from the start.
		CoinWallet.getInstance().setCoins(1234);
		AlvaRaSettings settings = launch(null).get();

		List<String> screen = texts(settings.getWindow().getDecorView(), new ArrayList<String>());
		assertTrue(screen.contains("Themes"));
		assertTrue(screen.contains("Custom background"));
		View coinsBar = settings.getController().getCoinsBar();
		assertEquals(View.VISIBLE, coinsBar.getVisibility());
		assertEquals("1234", ((TextView) coinsBar.findViewById(StringIds.barTextValue)).getText().toString());
		assertTrue(screen.contains("1234"));
	}

	@Test
	public void initialStatusOpensItsPlaceOnLaunchAndOnNewIntent() {
		ActivityController<AlvaRaSettings> controller = launch(3);
		AlvaRaSettings settings = controller.get();
		assertTrue(shows(settings, "COIN"));
		// Once handled, the status extra is removed from the activity's intent.
		assertFalse(settings.getIntent().hasExtra(STATUS));

		controller.newIntent(new Intent().putExtra(STATUS, 2));
		assertTrue(shows(settings, "BAIT"));
		controller.newIntent(new Intent().putExtra(STATUS, 4));
		// Status 4 opens neither the bait screen nor the coin screen.
		assertFalse(shows(settings, "BAIT"));
		assertFalse(shows(settings, "COIN"));
		controller.newIntent(new Intent().putExtra(STATUS, 1));
		assertTrue(shows(settings, "BAITS"));
	}

	@Test
	public void barsFollowTheirWalletsAndOpenTheirScreens() {
		BaitWallet.getInstance().setCount(7);
		AlvaRaSettings settings = launch(null).get();
		CoinWallet.getInstance().setCoins(900);
		// Coins change after launch. Two seconds of looper time let the bar pick up the 900.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("900", ((TextView) settings.getController().getCoinsBar().findViewById(StringIds.barTextValue)).getText().toString());
		tap(settings.getController().getCoinsBar());
		assertTrue(shows(settings, "COIN"));

		settings.switchFragment("BAIT");
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		// On the bait screen, the baits bar replaces the coins bar.
		assertEquals(View.VISIBLE, settings.getController().getBaitsBar().getVisibility());
		assertEquals(View.GONE, settings.getController().getCoinsBar().getVisibility());
		assertEquals("7", ((TextView) settings.getController().getBaitsBar().findViewById(StringIds.barTextValue)).getText().toString());
		settings.popToRoot();
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, settings.getController().getCoinsBar().getVisibility());
	}

	@Test
	public void togglesAreStoredAndShownAfterRestart() throws Exception {
		// Three paid features are unlocked, so their checkboxes are on the home screen.
		UnlockManager.getInstance().unlock("alvara_custom_bg");
		UnlockManager.getInstance().unlock("alvara_fish_school");
		UnlockManager.getInstance().unlock("alvara_gyro_sensor");
		ActivityController<AlvaRaSettings> controller = launch(null);
		int[] keys = {resources.StringIds.gyroKey, resources.StringIds.showFloatAgeKey, resources.StringIds.showReflectionKey,
				resources.StringIds.rainyModeKey, resources.StringIds.feedKoiKey, resources.StringIds.touchPanKey,
				resources.StringIds.pagePanKey, resources.StringIds.fishSchoolKey, resources.StringIds.customBgKey};
		for (int key : keys) {
			((CheckBoxPreference) pref(controller.get(), key)).performClick();
			assertTrue(((CheckBoxPreference) pref(controller.get(), key)).isChecked());
		}
		KoiCountConfig config = KoiCountConfig.getInstance();
		assertTrue(config.gyroEnabled && config.showFloatAge && config.showReflection && config.rainyMode && config.feedKoi
				&& config.touchPan && config.pagePan && config.showSchool && config.customBgEnabled);

		controller.pause().stop().destroy();
		// The activity is destroyed and the caches are dropped, so the relaunch reads only what
		// was stored.
		Singletons.reset();
		AlvaRaSettings again = launch(null).get();
		for (int key : keys) {
			assertTrue(((CheckBoxPreference) pref(again, key)).isChecked());
		}
	}

	@Test
	public void paidFeaturesShowLockedEntryUntilUnlocked() {
		AlvaRaSettings settings = launch(null).get();
		// A null parent means the preference is not in the shown hierarchy. Without unlocks, only
		// the locked entries show.
		assertNull(pref(settings, resources.StringIds.customBgKey).getParent());
		assertNotNull(pref(settings, resources.StringIds.customBgLockedKey).getParent());
		assertNull(pref(settings, resources.StringIds.gyroKey).getParent());
		assertNull(pref(settings, resources.StringIds.fishSchoolKey).getParent());
		assertNull(pref(settings, resources.StringIds.baitsUnlockedKey).getParent());

		pref(settings, resources.StringIds.baitsLockedKey).performClick();
		assertTrue(shows(settings, "BAITS"));
		// A locked paid entry opens STORE, while the locked baits entry opens the BAITS dialog.
		pref(settings, resources.StringIds.customBgLockedKey).performClick();
		assertTrue(shows(settings, "STORE"));

		UnlockManager.getInstance().unlock("alvara_custom_bg");
		settings.popToRoot();
		assertNotNull(pref(settings, resources.StringIds.customBgKey).getParent());
		assertNull(pref(settings, resources.StringIds.customBgLockedKey).getParent());
		// Unlocking custom background alone leaves gyro behind its locked entry.
		assertNotNull(pref(settings, resources.StringIds.gyroLockedKey).getParent());
	}

	@Test
	public void entriesOpenTheirScreensAndLinks() {
		AlvaRaSettings settings = launch(null).get();
		int[] keys = {resources.StringIds.themeKey, resources.StringIds.koiKey, resources.StringIds.storeKey, resources.StringIds.infoKey,
				resources.StringIds.turtleKey, resources.StringIds.coinsKey, resources.StringIds.powerManagementKey};
		String[] tags = {"THEME", "KOI", "STORE", "INFO", "TURTLE", "COIN", "POWER_MANAGEMENT"};
		for (int i = 0; i < keys.length; i++) {
			pref(settings, keys[i]).performClick();
			// keys and tags pair by index, and the tag used as the message names the entry that
			// failed.
			assertTrue(tags[i], shows(settings, tags[i]));
			settings.popToRoot();
			ShadowLooper.idleMainLooper();
		}

		pref(settings, resources.StringIds.shareKey).performClick();
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Alva Ra Koi Pond live wallpaper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		pref(settings, resources.StringIds.rateKey).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("details?id="));
		pref(settings, resources.StringIds.developerPageKey).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("/dev?id="));
	}
}
