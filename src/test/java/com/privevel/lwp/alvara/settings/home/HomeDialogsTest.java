/*
 * Covers the home screen's dialogs and side screens through the static helpers of HomeJobsTest:
 * launch, pref, shows and texts. Each test drops the singletons, launches the settings, clicks
 * preferences looked up by key, and presses buttons in the newest dialog found by dialog().
 * Results are checked in the config and store singletons, in saved files, in started intents and
 * in the texts on screen. The custom background test runs the whole chain: the pick result, then
 * the crop activity, then the crop result back into the settings.
 */
package com.privevel.lwp.alvara.settings.home;

import static com.privevel.lwp.alvara.settings.home.HomeJobsTest.launch;
import static com.privevel.lwp.alvara.settings.home.HomeJobsTest.pref;
import static com.privevel.lwp.alvara.settings.home.HomeJobsTest.shows;
import static com.privevel.lwp.alvara.settings.home.HomeJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.preference.CheckBoxPreference;

import com.privevel.lwp.alvara.Singletons;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.config.KoiCountConfig;
import app.core.StringIds;
import app.unlock.UnlockManager;

/** Custom background, reset, notifications, shop dialog, native ad slot, info and power. */
@RunWith(RobolectricTestRunner.class)

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDialogsTest {

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
	}

	/**
	 * Idles first, so that a dialog shown by the last click has been created before it is read.
	 */
	private static Dialog dialog() {
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void customBackgroundIsPickedCroppedStoredAndShown() throws Exception {
		// Unlocked before launch, so the home screen shows the custom background checkbox instead
		// of its locked entry.
		UnlockManager.getInstance().unlock("alvara_custom_bg");
		AlvaRaSettings settings = launch(null).get();
		((CheckBoxPreference) pref(settings, resources.StringIds.customBgKey)).performClick();
		pref(settings, resources.StringIds.customBgPickerKey).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

		File image = new File(settings.getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 60, 30));
		try (FileOutputStream out = new FileOutputStream(image)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A 120x80 PNG in the cache stands as the picked image, and its file URI is handed back as
		// the pick result.
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

		// Receiving the picked image makes the settings start the crop activity for a result.
		ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		// The crop view is made on a background job: Done does nothing until it is there.
		for (int i = 0; i < 1200 && !cropper.isFinishing(); i++) {
			ShadowLooper.idleMainLooper();
			cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		// The crop result goes back to the settings, which store the image and show the preview.
		shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		ShadowLooper.idleMainLooper();

		File stored = new File(settings.getFilesDir(), "alvara_custom_bg.png");
		assertTrue(stored.exists());
		assertTrue(KoiCountConfig.getInstance().customBgLoaded);
		ImageView preview = settings.getWindow().getDecorView().findViewById(StringIds.imagePreview);
		assertNotNull(preview.getDrawable());

		((CheckBoxPreference) pref(settings, resources.StringIds.customBgKey)).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(KoiCountConfig.getInstance().customBgLoaded);
		assertFalse(stored.exists());
		assertNull(((ImageView) settings.getWindow().getDecorView().findViewById(StringIds.imagePreview)).getDrawable());
	}

	@Test
	public void resetDialogResetsSettingsKoiAndTurtles() {
		AlvaRaSettings settings = launch(null).get();
		// Settings and koi are changed first, so the reset has something to undo.
		KoiCountConfig.getInstance().setRainyMode(true);
		app.aquarium.KoiStore.getInstance().removeItem((aquarium.KoiItem) app.aquarium.KoiStore.getInstance().getItems().get(0));
		pref(settings, resources.StringIds.resetKey).performClick();
		assertTrue(shows(settings, "RESET"));
		dialog().findViewById(StringIds.positiveButton).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("Settings, koi and turtles were reset.", ShadowToast.getTextOfLatestToast());
		assertFalse(KoiCountConfig.getInstance().rainyMode);
		assertFalse(((CheckBoxPreference) pref(settings, resources.StringIds.rainyModeKey)).isChecked());
		// The koi store is back to 4 items even though one was removed above.
		assertEquals(4, app.aquarium.KoiStore.getInstance().getItems().size());
		assertTrue(app.aquarium.TurtleStore.getInstance().getItems().isEmpty());
	}

	@Test
	public void notificationEntryAsksAndShowsTheState() {
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		shadowOf(manager).setNotificationsEnabled(false);
		AlvaRaSettings settings = launch(null).get();
		pref(settings, resources.StringIds.notificationKey).performClick();
		assertTrue(shows(settings, "NOTIFICATION_REQUEST"));
		dialog().findViewById(StringIds.allowButton).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

		shadowOf(manager).setNotificationsEnabled(true);
		settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		ListView list = settings.findViewById(android.R.id.list);
		// Selecting the last item scrolls the list to its end, so the row holding the icons gets
		// laid out.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, settings.findViewById(StringIds.checkedIcon).getVisibility());
		assertEquals(View.INVISIBLE, settings.findViewById(StringIds.uncheckedIcon).getVisibility());

		pref(settings, resources.StringIds.notificationKey).performClick();
		assertTrue(shows(settings, "NOTIFICATION_ALLOWED"));
		assertTrue(texts(dialog().getWindow().getDecorView(), new ArrayList<String>()).contains("Notifications for Alva Ra Koi Pond are on."));
	}

	@Test
	public void notificationPromptOnResumeWaitsTheIntervalOfItsCount() {
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		shadowOf(manager).setNotificationsEnabled(false);
		prefs.KeyValueStore store = prefs.KeyValueStore.getInstance();
		store.putInt("NOTIFICATION_PREFERENCE_CLICKED_EVENT", 1);
		store.putInt("NOTIFICATION_PERMISSION_PROMPT_EVENT", 2);
		long day = 86400000L;
		// With the prompt count at 2, a request 3 days ago is too recent for the prompt to show.
		store.putString("NOTIFICATION_PERMISSION_REQUEST_TIMESTAMP", String.valueOf(System.currentTimeMillis() - 3 * day));
		org.robolectric.android.controller.ActivityController<AlvaRaSettings> controller = launch(null);
		assertFalse(shows(controller.get(), "NOTIFICATION_REQUEST"));

		// At 5 days the interval has passed, so the resume shows the prompt and raises the prompt
		// count to 3.
		store.putString("NOTIFICATION_PERMISSION_REQUEST_TIMESTAMP", String.valueOf(System.currentTimeMillis() - 5 * day));
		// Pausing and resuming runs the check again on the same activity.
		controller.pause().resume();
		assertTrue(shows(controller.get(), "NOTIFICATION_REQUEST"));
		assertEquals(3, store.getInt("NOTIFICATION_PERMISSION_PROMPT_EVENT", 0));
	}

	@Test
	public void shopDialogOpensStoreOrBait() {
		// Status 1 opens the BAITS dialog, whose buttons lead to STORE or to BAIT.
		org.robolectric.android.controller.ActivityController<AlvaRaSettings> controller = launch(1);
		AlvaRaSettings settings = controller.get();
		assertTrue(shows(settings, "BAITS"));
		dialog().findViewById(StringIds.storeButton).performClick();
		assertTrue(shows(settings, "STORE"));

		// A new intent with the same status opens the dialog again on the running activity.
		controller.newIntent(new Intent().putExtra(HomeJobsTest.STATUS, 1));
		assertTrue(shows(settings, "BAITS"));
		dialog().findViewById(StringIds.baitButton).performClick();
		assertTrue(shows(settings, "BAIT"));
	}

	@Test
	public void nativeAdShowsOnHomeAndComesBackWithIt() {
		AlvaRaSettings settings = launch(null).get();
		assertTrue(texts(settings.getWindow().getDecorView(), new ArrayList<String>()).contains("A native ad of the ad stand-in."));

		pref(settings, resources.StringIds.koiKey).performClick();
		assertTrue(shows(settings, "KOI"));
		// Popping KOI brings the home screen back, and the native ad text shows again.
		settings.getSupportFragmentManager().popBackStack();
		ShadowLooper.idleMainLooper();
		assertTrue(texts(settings.getWindow().getDecorView(), new ArrayList<String>()).contains("A native ad of the ad stand-in."));
	}

	@Test
	public void infoAndPowerManagementScreens() {
		AlvaRaSettings settings = launch(null).get();
		assertEquals("Version 1.0", pref(settings, resources.StringIds.infoKey).getSummary().toString());
		pref(settings, resources.StringIds.infoKey).performClick();
		assertTrue(shows(settings, "INFO"));
		List<String> screen = texts(settings.getWindow().getDecorView(), new ArrayList<String>());
		assertTrue(screen.contains("Alva Ra Koi Pond"));
		assertTrue(screen.contains("Version 1.0"));

		// Returns to the home screen so the power entry can be found.
		settings.popToRoot();
		pref(settings, resources.StringIds.powerManagementKey).performClick();
		assertTrue(shows(settings, "POWER_MANAGEMENT"));
		settings.findViewById(com.privevel.lwp.alvara.R.id.home_power_button).performClick();
		assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}
}
