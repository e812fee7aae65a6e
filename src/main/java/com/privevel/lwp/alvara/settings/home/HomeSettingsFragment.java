/*
 * Runs the home settings screen of the AlvaRaSettings activity. It fills checkboxes and locked
 * entries from KoiCountConfig and unlock state, writes user toggles back to KoiCountConfig, and
 * moves to other pages through switchFragment. Config, unlock and item-state listeners keep the
 * screen in step after it is built. A native ad listener, added only for non-premium users, binds
 * an ad through SettingsItemHelper into a tab chosen by HomeTabState. A custom background is set
 * by a pick-then-crop pair of activity launchers that write one file in app storage, and
 * notification access is requested through dialogs under a growing cooldown.
 */
package com.privevel.lwp.alvara.settings.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentResultListener;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import resources.StringIds;
import app.core.StyleIds;
import app.util.CooldownTimer;
import app.util.CounterPrefs;
import util.DeviceVersion;

import dialogs.NotificationPermissionDialogFragment;
import dialogs.NotificationPermissionRequester;
import dialogs.NotificationRequestDialogFragment;
import dialogs.DisplayTextHelper;
import dialogs.ResetDialogFragment;
import dialogs.ShopDialogFragment;

import app.analytics.AnalyticsHelper;
import ads.NativeAdFilter;
import ads.NativeAdHolder;
import ads.NativeAdListener;
import ads.NativeAdManager;

import alvara.bar.BarType;

import items.ItemStateListener;
import items.ItemStateManager;

import app.state.UnlockStateReader;

import billing.UnlockManager;
import app.unlock.UnlockListener;

import app.config.KoiCountConfig;

import notification.NotificationState;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

/**
 * Must be hosted by AlvaRaSettings, because several methods cast getActivity() to it; any other
 * host fails with ClassCastException.
 */
public class HomeSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, UnlockListener, KoiCountConfig.ChangeListener, ItemStateListener, NativeAdListener {

	/**
	 * All launchers are registered in onCreate, since the activity result API requires
	 * registration before the fragment starts. pickImageLauncher feeds cropImageLauncher, and the
	 * notification launcher only refreshes the checkbox.
	 */
	private ActivityResultLauncher<Intent> pickImageLauncher;
	private ActivityResultLauncher<Intent> cropImageLauncher;
	private ActivityResultLauncher<Intent> notificationSettingsLauncher;
	private NotificationPermissionRequester notificationPermissionRequester;
	/**
	 * Lives as long as the fragment instance, so the tab chosen in onStop carries over when the
	 * view is destroyed and rebuilt, but not when the fragment itself is recreated.
	 */
	private HomeTabState homeTabState = new HomeTabState();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the three listeners added in onCreate and onCreatePreferences. Any listener registered there needs a
		// matching removal here.
		UnlockManager.getInstance().removeListener(this);
		KoiCountConfig.getInstance().removeListener(this);
		ItemStateManager.getInstance().removeListener(this);
	}

	/**
	 * Switches the activity's top bar to its coin variant each time this screen's view is created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((AlvaRaSettings)getActivity()).getController().setType(BarType.COINS);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Premium users skip both the ad listener registration and the initial binding.
		if(!isPremiumUnlocked()) {
			NativeAdManager.getInstance().addListener(this);
			List<NativeAdHolder> visibleAds = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());
			// When no ad is chosen, the slot stays empty until onAdLoaded binds one.
			NativeAdHolder initialAd = AnalyticsHelper.selectAd(visibleAds);
			if (initialAd != null) {
				// The ad goes into the tab that HomeTabState picked at the last onStop, or into
				// the theme tab on first show.
				SettingsItemHelper.bindItem(this, initialAd, homeTabState.getSelectedTabId());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((AlvaRaSettings)getActivity()).setActionBarTitle(StringIds.homeTitle);
		// These run on every onResume because unlocks, system notification settings and available ads
		// can change while this screen is away.
		applyBaitSummary();
		updateNotificationPreference();
		maybePromptNotificationPermission();
		refreshPromotion();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Records which tab gets an ad next time, using the slots visible now and any tab id set
		// by a navigation click.
		homeTabState.update(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The ad listener and every binding go away with the view, so no ad stays attached to a
		// discarded list.
		NativeAdManager.getInstance().removeListener(this);
		SettingsItemHelper.clearAll(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KoiCountConfig.getInstance().addListener(this);
		ItemStateManager.getInstance().addListener(this);
		// First step of the background flow. On success, the picked image URI goes to the Crop
		// library for a square crop whose output is alvara_custom_bg.png in app files. A cancelled
		// pick returns without saving anything.
		pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult activityResult) {
				if (activityResult.getResultCode() != Activity.RESULT_OK) {
					return;
				}
				Intent data = activityResult.getData();
				Context context = getActivity();
				// loadCustomBackgroundBitmap reads and onConfigChanged deletes this same file
				// name, so all three must agree.
				Uri destination = Uri.fromFile(new File(context.getFilesDir(), "alvara_custom_bg.png"));
				cropImageLauncher.launch(Crop.of(data.getData(), destination).asSquare().getIntent(context));
			}
		});
		// Second step: only a successful crop marks the background as loaded and shows the new
		// file in the picker. On cancel, the flag and the picker are left unchanged.
		cropImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult activityResult) {
				if (activityResult.getResultCode() != Activity.RESULT_OK) {
					return;
				}
				KoiCountConfig.getInstance().setCustomBgLoaded(true);
				ImagePickerPreference picker = (ImagePickerPreference) findPreference(getString(StringIds.customBgPickerKey));
				picker.setBitmap(loadCustomBackgroundBitmap());
			}
		});
		// Whatever the user did in system settings, the checkbox is re-read from NotificationState
		// on return.
		notificationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				updateNotificationPreference();
			}
		});
		// The runtime permission answer itself is not used; the checkbox is refreshed from the
		// actual state either way.
		notificationPermissionRequester = new NotificationPermissionRequester(this, new ActivityResultCallback<Boolean>() {
			@Override
			public void onActivityResult(Boolean granted) {
				updateNotificationPreference();
			}
		});
		// Bound to this fragment's lifecycle, so a result posted under this key is delivered once
		// the fragment is started, and it then leads to requestNotificationAccess.
		getActivity().getSupportFragmentManager().setFragmentResultListener("FRAGMENT_RESULT_NOTIFICATION_REQUEST_ALLOWED", this, new FragmentResultListener() {
			@Override
			public void onFragmentResult(String requestKey, Bundle result) {
				requestNotificationAccess();
			}
		});
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(StyleIds.homePreferences, rootKey);
		UnlockManager.getInstance().addListener(this);

		KoiCountConfig config = KoiCountConfig.getInstance();

		// Check if custom background is unlocked
		boolean bgUnlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();

		// Custom background toggle checkbox
		CheckBoxPreference customBgCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.customBgKey));
		customBgCheckbox.setOnPreferenceChangeListener(this);
		customBgCheckbox.setChecked(config.customBgEnabled);
		// Every paid feature has a toggle and a locked entry that always receive opposite setVisible
		// values. updateDependentPreferences keeps the same pairing and must stay in step with
		// this.
		customBgCheckbox.setVisible(bgUnlocked);

		// Disabled state preference (shown when not unlocked)
		Preference customBgLockedPref = findPreference(getString(StringIds.customBgLockedKey));
		customBgLockedPref.setOnPreferenceClickListener(this);
		customBgLockedPref.setVisible(!bgUnlocked);

		// Image picker preference for custom background
		ImagePickerPreference imagePicker = (ImagePickerPreference) findPreference(getString(StringIds.customBgPickerKey));
		imagePicker.setOnPreferenceClickListener(this);
		// The picker's enabled state follows customBgEnabled, here and again in onConfigChanged.
		imagePicker.setEnabled(config.customBgEnabled);

		// The picker shows the saved file only when the config says one was cropped; otherwise it
		// has no image.
		if (config.customBgLoaded) {
			imagePicker.setBitmap(loadCustomBackgroundBitmap());
		}

		// Float age display
		CheckBoxPreference floatAgeCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.showFloatAgeKey));
		floatAgeCheckbox.setChecked(config.showFloatAge);
		floatAgeCheckbox.setOnPreferenceChangeListener(this);

		// Reflection toggle
		CheckBoxPreference reflectionCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.showReflectionKey));
		reflectionCheckbox.setChecked(config.showReflection);
		reflectionCheckbox.setOnPreferenceChangeListener(this);

		// Rainy mode toggle
		CheckBoxPreference rainyModeCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.rainyModeKey));
		rainyModeCheckbox.setChecked(config.rainyMode);
		rainyModeCheckbox.setOnPreferenceChangeListener(this);

		// Feed koi toggle
		CheckBoxPreference feedKoiCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.feedKoiKey));
		feedKoiCheckbox.setChecked(config.feedKoi);
		feedKoiCheckbox.setOnPreferenceChangeListener(this);

		// Touch panning toggle
		CheckBoxPreference touchPanCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.touchPanKey));
		touchPanCheckbox.setChecked(config.touchPan);
		touchPanCheckbox.setOnPreferenceChangeListener(this);

		// Page panning toggle
		CheckBoxPreference pagePanCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.pagePanKey));
		pagePanCheckbox.setChecked(config.pagePan);
		pagePanCheckbox.setOnPreferenceChangeListener(this);

		// Share app intent
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.shareSubject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://store.example/apps/details?id=sample.app&feature=search_result");
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Preference sharePref = findPreference(getString(StringIds.shareKey));
		// The share, rate and developer entries carry intents, and onPreferenceClick returns false
		// for them, so the preference framework starts these intents after the listener runs.
		sharePref.setOnPreferenceClickListener(this);
		sharePref.setIntent(shareIntent);

		// Rate app intent
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("https://store.example/apps/details?id=sample.app&feature=search_result"));
		rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Preference ratePref = findPreference(getString(StringIds.rateKey));
		ratePref.setOnPreferenceClickListener(this);
		ratePref.setIntent(rateIntent);

		// Open dev page intent
		Intent devIntent = new Intent(Intent.ACTION_VIEW);
		devIntent.setData(Uri.parse("https://store.example/apps/dev?id=0000000000000000000"));
		Preference devPref = findPreference(getString(StringIds.developerPageKey));
		devPref.setOnPreferenceClickListener(this);
		devPref.setIntent(devIntent);

		// Go to info page
		Preference versionPref = findPreference(getString(StringIds.infoKey));
		versionPref.setOnPreferenceClickListener(this);
		versionPref.setSummary(DisplayTextHelper.getVersionText());

		// Go to power management page button
		findPreference(getString(StringIds.powerManagementKey)).setOnPreferenceClickListener(this);

		NotificationPreference notificationPref = (NotificationPreference) findPreference(getString(StringIds.notificationKey));
		notificationPref.setOnPreferenceClickListener(this);
		// The checkbox mirrors the system notification state, not a stored preference; onResume
		// and the launcher callbacks refresh it.
		notificationPref.setChecked(NotificationState.getInstance().areNotificationsEnabled());

		// Opens a dialog
		findPreference(getString(StringIds.resetKey)).setOnPreferenceClickListener(this);

		// Go to theme page button
		findPreference(getString(StringIds.themeKey)).setOnPreferenceClickListener(this);

		// Go to koi page button
		findPreference(getString(StringIds.koiKey)).setOnPreferenceClickListener(this);

		// Go to store page button
		findPreference(getString(StringIds.storeKey)).setOnPreferenceClickListener(this);

		// Check if fish school flocking is unlocked
		boolean schoolUnlocked = UnlockStateReader.getInstance().isSchoolUnlocked();

		// Fish flocking toggle checkbox
		CheckBoxPreference schoolToggle = (CheckBoxPreference) findPreference(getString(StringIds.fishSchoolKey));
		schoolToggle.setOnPreferenceChangeListener(this);
		schoolToggle.setChecked(config.showSchool);
		schoolToggle.setVisible(schoolUnlocked);

		// Disabled state preference for fish flocking
		Preference schoolLockedPref = findPreference(getString(StringIds.fishSchoolLockedKey));
		schoolLockedPref.setOnPreferenceClickListener(this);
		schoolLockedPref.setVisible(!schoolUnlocked);

		// Check if baits are unlocked
		boolean baitUnlocked = UnlockManager.getInstance().areBaitsUnlocked();

		// Baits read UnlockManager directly, while the other paid features go through
		// UnlockStateReader. The unlocked bait entry has no click listener and its summary is set
		// only here; only the locked entry opens the shop, and its summary is refreshed on each
		// resume.
		Preference baitUnlockedPref = findPreference(getString(StringIds.baitsUnlockedKey));
		baitUnlockedPref.setSummary(DisplayTextHelper.getDefaultBaitCountText());
		baitUnlockedPref.setVisible(baitUnlocked);

		Preference baitLockedPref = findPreference(getString(StringIds.baitsLockedKey));
		baitLockedPref.setSummary(DisplayTextHelper.getBaitCountText());
		baitLockedPref.setOnPreferenceClickListener(this);
		baitLockedPref.setVisible(!baitUnlocked);

		// Check if gyro effect is unlocked
		boolean gyroUnlocked = UnlockStateReader.getInstance().isGyroUnlocked();

		// Gyro effect toggle checkbox
		CheckBoxPreference gyroCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.gyroKey));
		gyroCheckbox.setChecked(config.gyroEnabled);
		gyroCheckbox.setOnPreferenceChangeListener(this);
		gyroCheckbox.setVisible(gyroUnlocked);

		// Disabled state preference for gyro
		Preference gyroLockedPref = findPreference(getString(StringIds.gyroLockedKey));
		gyroLockedPref.setOnPreferenceClickListener(this);
		gyroLockedPref.setVisible(!gyroUnlocked);

		// Go to turtle page button
		findPreference(getString(StringIds.turtleKey)).setOnPreferenceClickListener(this);

		// Go to coin page button
		findPreference(getString(StringIds.coinsKey)).setOnPreferenceClickListener(this);

		// Handle the initial status passed in the launching intent
		Bundle intentExtras = getActivity().getIntent().getExtras();
		// Without launch extras, no shop or page is opened and the method ends here.
		if (intentExtras == null) {
			return;
		}

		// Bundle.getInt returns 0 when the key is absent, which matches none of the statuses
		// below, so other extras alone open nothing.
		int extraValue = intentExtras.getInt("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS");

		// Status 1 opens the shop dialog
		if (extraValue == 1) {
			new ShopDialogFragment().show((AlvaRaSettings) getActivity());
		}

		// Status 3 opens the coin page
		if (extraValue == 3) {
			((AlvaRaSettings) getActivity()).switchFragment("COIN");
		}

		// Status 2 opens the bait page
		if (extraValue == 2) {
			((AlvaRaSettings) getActivity()).switchFragment("BAIT");
		}

		// The extra is removed so the next pass through onCreatePreferences with the same launching intent does not
		// open the shop or page again.
		if (intentExtras.containsKey("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS")) {
			getActivity().getIntent().removeExtra("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS");
		}
	}

	/**
	 * Writes each toggle straight to KoiCountConfig. newValue is cast to Boolean because every
	 * preference registered with this listener is a checkbox.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String prefKey = preference.getKey();

		if (prefKey.equals(getString(StringIds.gyroKey))) {
			KoiCountConfig.getInstance().setGyroEnabled((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.showFloatAgeKey))) {
			KoiCountConfig.getInstance().setShowFloatAge((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.rainyModeKey))) {
			KoiCountConfig.getInstance().setRainyMode((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.feedKoiKey))) {
			KoiCountConfig.getInstance().setFeedKoi((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.showReflectionKey))) {
			KoiCountConfig.getInstance().setShowReflection((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.touchPanKey))) {
			KoiCountConfig.getInstance().setTouchPan((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.pagePanKey))) {
			KoiCountConfig.getInstance().setPagePan((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.fishSchoolKey))) {
			KoiCountConfig.getInstance().setShowSchool((Boolean) newValue);
		}

		if (prefKey.equals(getString(StringIds.customBgKey))) {
			KoiCountConfig.getInstance().setCustomBgEnabled((Boolean) newValue);
		}

		// Returning false stops the framework from changing the checkbox itself. Its shown state
		// changes only through setChecked, which onConfigChanged calls for each of these nine
		// keys.
		return false;
	}

	/**
	 * Navigation entries also record a pending tab id. It takes effect only when
	 * HomeTabState.update runs in onStop.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String prefKey = preference.getKey();
		AlvaRaSettings settings = (AlvaRaSettings)getActivity();

		// Each key is checked in its own if with no early return; since the keys differ, at most
		// one branch runs.
		if(prefKey.equals(getString(StringIds.storeKey))) {
			settings.switchFragment("STORE");
			homeTabState.setPendingTabId(StringIds.coinsCategory);
		}

		if (prefKey.equals(getString(StringIds.baitsLockedKey))) {
			new ShopDialogFragment().show((AlvaRaSettings)getActivity());
			homeTabState.setPendingTabId(StringIds.koiCategory);
		}

		if(prefKey.equals(getString(StringIds.customBgPickerKey))) {
			// Asks for any image source through ACTION_GET_CONTENT; the result continues in
			// pickImageLauncher's callback.
			pickImageLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
		}

		if (prefKey.equals(getString(StringIds.fishSchoolLockedKey))) {
			settings.switchFragment("STORE");
			homeTabState.setPendingTabId(StringIds.fishSchoolCategory);
		}

		if (prefKey.equals(getString(StringIds.themeKey))) {
			settings.switchFragment("THEME");
			homeTabState.setPendingTabId(StringIds.themeCategory);
		}

		if (prefKey.equals(getString(StringIds.koiKey))) {
			settings.switchFragment("KOI");
			homeTabState.setPendingTabId(StringIds.koiCategory);
		}

		if (prefKey.equals(getString(StringIds.infoKey))) {
			settings.switchFragment("INFO");
			homeTabState.setPendingTabId(StringIds.infoCategory);
		}

		if (prefKey.equals(getString(StringIds.customBgLockedKey))) {
			settings.switchFragment("STORE");
			homeTabState.setPendingTabId(StringIds.themeCategory);
		}

		if (prefKey.equals(getString(StringIds.notificationKey))) {
			// A tap shows a dialog and, because requestNotificationPermission records the time,
			// restarts the cooldown. The increment sets one of the two events that
			// maybePromptNotificationPermission checks.
			requestNotificationPermission();
			CounterPrefs.getInstance().increment("NOTIFICATION_PREFERENCE_CLICKED_EVENT");
		}

		if (prefKey.equals(getString(StringIds.resetKey))) {
			new ResetDialogFragment().show(getActivity());
		}

		if (prefKey.equals(getString(StringIds.gyroLockedKey))) {
			settings.switchFragment("STORE");
			homeTabState.setPendingTabId(StringIds.gyroCategory);
		}

		if (prefKey.equals(getString(StringIds.powerManagementKey))) {
			settings.switchFragment("POWER_MANAGEMENT");
			homeTabState.setPendingTabId(StringIds.gyroCategory);
		}

		if (prefKey.equals(getString(StringIds.turtleKey))) {
			settings.switchFragment("TURTLE");
			homeTabState.setPendingTabId(StringIds.turtleCategory);
		}

		if (prefKey.equals(getString(StringIds.coinsKey))) {
			settings.switchFragment("COIN");
			homeTabState.setPendingTabId(StringIds.coinsCategory);
		}

		// Returning false leaves the click unconsumed, so entries with an attached intent still
		// start it; the others have none, and nothing more happens.
		return false;
	}

	/**
	 * Purchases and item state changes both go to updateDependentPreferences with the id they
	 * carry.
	 */
	@Override
	public void onItemUnlocked(String productId, String itemId) {
		updateDependentPreferences(productId);
	}
	@Override
	public void onItemStateChanged(String itemId) {
		updateDependentPreferences(itemId);
	}

	/**
	 * Matches the id against four fixed product ids and ignores any other. On a match it re-reads
	 * the unlock state instead of trusting the event, then gives the toggle and the locked entry
	 * opposite visibility, as onCreatePreferences does.
	 */
	private void updateDependentPreferences(String itemId) {
		if (itemId.equals("alvara_fish_school")) {
			boolean unlocked = UnlockStateReader.getInstance().isSchoolUnlocked();

			CheckBoxPreference toggle = (CheckBoxPreference) findPreference(getString(StringIds.fishSchoolKey));
			toggle.setVisible(unlocked);

			Preference lockedPref = findPreference(getString(StringIds.fishSchoolLockedKey));
			lockedPref.setVisible(!unlocked);
		}

		if (itemId.equals("alvara_custom_bg")) {
			boolean unlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();

			CheckBoxPreference toggle = (CheckBoxPreference) findPreference(getString(StringIds.customBgKey));
			toggle.setVisible(unlocked);

			Preference lockedPref = findPreference(getString(StringIds.customBgLockedKey));
			lockedPref.setVisible(!unlocked);
		}

		if (itemId.equals("alvara_baits")) {
			boolean unlocked = UnlockManager.getInstance().areBaitsUnlocked();

			Preference baitUnlockElement = findPreference(getString(StringIds.baitsUnlockedKey));
			baitUnlockElement.setVisible(unlocked);

			Preference baitLockElement = findPreference(getString(StringIds.baitsLockedKey));
			baitLockElement.setVisible(!unlocked);
		}

		if (itemId.equals("alvara_gyro_sensor")) {
			boolean unlocked = UnlockStateReader.getInstance().isGyroUnlocked();

			CheckBoxPreference toggle = (CheckBoxPreference) findPreference(getString(StringIds.gyroKey));
			toggle.setVisible(unlocked);

			Preference lockedPref = findPreference(getString(StringIds.gyroLockedKey));
			lockedPref.setVisible(!unlocked);
		}
	}

	/**
	 * Marks the ad bound in this fragment's first slot as released; with nothing bound, it does
	 * nothing.
	 */
	@Override
	public void onReleaseRequested() {
		NativeAdHolder boundAd = SettingsItemHelper.getFirstBoundValue(this);
		if (boundAd != null) {
			boundAd.setReleased(true);
		}
	}

	@Override
	public void onAdLoaded(NativeAdHolder ad) {
		// Binds only when NativeAdManager treats this fragment as its current listener and no ad
		// is bound yet, so a later load never replaces a bound ad. The new ad goes into the first
		// hidden slot, which may differ from the tab HomeTabState chose.
		if(NativeAdManager.getInstance().isCurrentListener(this) && SettingsItemHelper.getFirstBoundValue(this)==null) {
			List<NativeAdHolder> visibleAds = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());

			if(!visibleAds.isEmpty()) {
				SettingsItemHelper.bindItem(this, AnalyticsHelper.selectAd(visibleAds), SettingsItemHelper.getFirstHiddenId(this));
			}
		}
	}

	@Override
	public void onAdClaimed(NativeAdHolder ad, NativeAdListener component) {
		// Another component took an ad, so this fragment drops all its bindings; a claim made by
		// this fragment keeps them.
		if(component!=this) {
			SettingsItemHelper.clearAll(this);
		}
	}

	/**
	 * Pushes a config change back into the matching checkbox, which is how toggles written in
	 * onPreferenceChange become visible. Keys without a branch here are ignored.
	 */
	@Override
	public void onConfigChanged(KoiCountConfig.StorageKey key) {
		KoiCountConfig config = KoiCountConfig.getInstance();

		if(key.equals(KoiCountConfig.StorageKey.GYROENABLE)) {
			CheckBoxPreference gyroCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.gyroKey));
			gyroCheckbox.setChecked(config.gyroEnabled);
		}

		if(key.equals(KoiCountConfig.StorageKey.SHOWFLOATAGE)) {
			CheckBoxPreference floatAge = (CheckBoxPreference) findPreference(getString(StringIds.showFloatAgeKey));
			floatAge.setChecked(config.showFloatAge);
		}

		if(key.equals(KoiCountConfig.StorageKey.RAINYMODE)) {
			CheckBoxPreference rainyMode = (CheckBoxPreference) findPreference(getString(StringIds.rainyModeKey));
			rainyMode.setChecked(config.rainyMode);
		}

		if(key.equals(KoiCountConfig.StorageKey.FEEDKOI)) {
			CheckBoxPreference feedKoi = (CheckBoxPreference) findPreference(getString(StringIds.feedKoiKey));
			feedKoi.setChecked(config.feedKoi);
		}

		if(key.equals(KoiCountConfig.StorageKey.SHOWREFLECTION)) {
			CheckBoxPreference reflection = (CheckBoxPreference) findPreference(getString(StringIds.showReflectionKey));
			reflection.setChecked(config.showReflection);
		}

		if(key.equals(KoiCountConfig.StorageKey.TOUCHPAN)) {
			CheckBoxPreference touchPan = (CheckBoxPreference) findPreference(getString(StringIds.touchPanKey));
			touchPan.setChecked(config.touchPan);
		}

		if(key.equals(KoiCountConfig.StorageKey.PAGEPAN)) {
			CheckBoxPreference pagePan = (CheckBoxPreference) findPreference(getString(StringIds.pagePanKey));
			pagePan.setChecked(config.pagePan);
		}

		// Only the cleared case is handled here: the picker image is removed and the file deleted.
		// When the flag becomes true, the crop callback loads the bitmap itself.
		if(key.equals(KoiCountConfig.StorageKey.CUSTOMBGLOADED)) {
			if(!config.customBgLoaded) {
				ImagePickerPreference imagePicker = (ImagePickerPreference) findPreference(getString(StringIds.customBgPickerKey));
				imagePicker.setBitmap(null);
				getActivity().deleteFile("alvara_custom_bg.png");
			}
		}

		if(key.equals(KoiCountConfig.StorageKey.SHOWSCHOOL)) {
			CheckBoxPreference schoolToggle = (CheckBoxPreference) findPreference(getString(StringIds.fishSchoolKey));
			schoolToggle.setChecked(config.showSchool);
		}

		if(key.equals(KoiCountConfig.StorageKey.CUSTOMBGENABLE)) {
			CheckBoxPreference customBgCheckbox = (CheckBoxPreference) findPreference(getString(StringIds.customBgKey));
			customBgCheckbox.setChecked(config.customBgEnabled);

			ImagePickerPreference imagePicker = (ImagePickerPreference) findPreference(getString(StringIds.customBgPickerKey));
			imagePicker.setEnabled(config.customBgEnabled);
		}
	}

	/**
	 * Decodes the saved background in two passes. The first pass, with inJustDecodeBounds set,
	 * only fills outWidth and outHeight; the second decodes pixels at the step from
	 * computeSampleSize. Returns null when the file is missing or can't be decoded, because
	 * decodeFile then returns null.
	 */
	private Bitmap loadCustomBackgroundBitmap() {
		Bitmap result = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		String bgFilePath = Uri.fromFile(new File(getActivity().getFilesDir(), "alvara_custom_bg.png")).getPath();
		BitmapFactory.decodeFile(bgFilePath, options);

		// Calculate sample size to limit memory usage
		options.inSampleSize = computeSampleSize(options, 16384);
		// Turned back off so the next call decodes pixels. The step above keeps the output near
		// 128x128 pixels, since 128*128 = 16384.
		options.inJustDecodeBounds = false;

		try {
			result = BitmapFactory.decodeFile(bgFilePath, options);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Picks a sample step n so that width*height/n² is at most about maxPixels. Example:
	 * 1080x1920 gives 2,073,600/16384 = 126.6, sqrt 11.25, ceil 12, rounded up to 16. For 500x500:
	 * 15.3, sqrt 3.9, ceil 4, giving 4. A zero size gives 1.
	 */
	private int computeSampleSize(BitmapFactory.Options options, int maxPixels) {
		// If the bounds pass failed, BitmapFactory leaves both sizes at -1, so the product is 1
		// and the step is 1; the second decode then returns null anyway.
		double w = options.outWidth;
		double h = options.outHeight;
		int roundedSize = (int)Math.ceil(Math.sqrt(w * h / maxPixels));

		// Steps up to 8 become the next power of two, so 3 gives 4 and 5 through 8 give 8. Larger
		// steps round up to a multiple of 8, so 9 gives 16 and 17 gives 24.
		if (roundedSize <= 8) {
			// Use powers of 2
			int power = 1;
			while (power < roundedSize) {
				power <<= 1; // 2, 4, 8
			}
			return power;
		}

		// Round up to a multiple of 8
		return (roundedSize + 7) / 8 * 8;
	}

	private boolean isPremiumUnlocked() {
		return UnlockManager.getInstance().isPremium();
	}

	/**
	 * Devices without runtime notification permission, and users who have permanently denied it,
	 * go to the app's notification settings; everyone else gets the system permission prompt.
	 * Either way, the callbacks from onCreate refresh the checkbox.
	 */
	private void requestNotificationAccess() {
		if(!DeviceVersion.supportsNotificationPermission()) {
			openAppNotificationSettings();
		} else {
			boolean permissionPermanentlyDenied = notificationPermissionRequester.isPermanentlyDenied();

			if(permissionPermanentlyDenied) {
				openAppNotificationSettings();
			} else {
				notificationPermissionRequester.requestPermission();
			}
		}
	}

	private void openAppNotificationSettings() {
		// Where supportsNotificationSettings is false, nothing opens and the checkbox is not
		// refreshed.
		if(DeviceVersion.supportsNotificationSettings()) {
			try {
				Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
				// Targets the notification settings of this app
				intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
				notificationSettingsLauncher.launch(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Cooldown in days before the next automatic prompt, growing with how many were already shown:
	 * 0 gives 1, 3 gives 7, and 4 or more stay at 15.
	 */
	private int mapPromptCountToDays(int promptCount) {
		switch (promptCount) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 4;
			case 3:
				return 7;
			default:
				return 15;
		}
	}

	private void maybePromptNotificationPermission() {
		// Prompts only while notifications are off and after one of the two counted events has
		// happened, such as a tap on the notification entry.
		boolean canPrompt = !NotificationState.getInstance().areNotificationsEnabled() &&
				(CounterPrefs.getInstance().wasIncremented("NOTIFICATION_PREFERENCE_CLICKED_EVENT") ||
				CounterPrefs.getInstance().wasIncremented("NOTIFICATION_MANAGER_BLOCKED_EVENT"));

		if(canPrompt) {
			int promptCount = CounterPrefs.getInstance().getCount("NOTIFICATION_PERMISSION_PROMPT_EVENT");
			// Example: after 2 prompts the cooldown is 4 days, 4 * 86,400,000 = 345,600,000 ms,
			// counted from the last recorded request time.
			long cooldownMs = mapPromptCountToDays(promptCount) * 86400000L;

			if(CooldownTimer.getInstance().hasElapsed("NOTIFICATION_PERMISSION_REQUEST_TIMESTAMP", cooldownMs)) {
				requestNotificationPermission();
				// Only automatic prompts raise the prompt count; taps on the entry restart the
				// timer but leave the count as it is.
				CounterPrefs.getInstance().increment("NOTIFICATION_PERMISSION_PROMPT_EVENT");
			}
		}
	}

	/**
	 * Picks the dialog by current state: NotificationPermissionDialogFragment when notifications
	 * are already on, otherwise NotificationRequestDialogFragment. The request time is recorded
	 * after either one, which restarts the cooldown.
	 */
	private void requestNotificationPermission() {
		if (NotificationState.getInstance().areNotificationsEnabled()) {
			new NotificationPermissionDialogFragment().show(getActivity());
		} else {
			new NotificationRequestDialogFragment().show(getActivity());
		}

		CooldownTimer.getInstance().recordTime("NOTIFICATION_PERMISSION_REQUEST_TIMESTAMP");
	}

	private void updateNotificationPreference() {
		NotificationPreference pref = (NotificationPreference) findPreference(getString(StringIds.notificationKey));
		pref.setChecked(NotificationState.getInstance().areNotificationsEnabled());
	}

	/**
	 * Keeps a bound ad valid when the screen returns. If no ad passes the filter, all bindings are
	 * cleared; if the bound ad is no longer among them, the first slot gets a newly selected ad.
	 * With nothing bound, no ad is added here.
	 */
	private void refreshPromotion() {
		// Re-check the bound ad against the currently available ones
		NativeAdHolder promotion = SettingsItemHelper.getFirstBoundValue(this);

		if(promotion!=null) {
			List<NativeAdHolder> list = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());

			if(list.isEmpty()) {
				SettingsItemHelper.clearAll(this);
			} else {
				if(!list.contains(promotion)) {
					SettingsItemHelper.bindFirst(this, AnalyticsHelper.selectAd(list));
				}

			}
		}

		// Runs whether or not an ad was bound.
		AnalyticsHelper.refresh();
	}

	/**
	 * Only the locked bait entry is refreshed; the unlocked entry's summary is set once in
	 * onCreatePreferences.
	 */
	private void applyBaitSummary() {
		Preference baitLockedPref = findPreference(getString(StringIds.baitsLockedKey));
		baitLockedPref.setSummary(DisplayTextHelper.getBaitCountText());
	}
}
