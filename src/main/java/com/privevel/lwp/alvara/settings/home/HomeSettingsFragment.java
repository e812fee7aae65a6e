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

import androidx.fragment.app.a0_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.h_2;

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
import com.soundcloud.android.crop.a_2;

import java.io.File;
import java.util.List;

/**
 * Settings home screen. It mirrors KoiCountConfig into checkboxes, switches each paid feature
 * between its toggle and its locked entry, hosts at most one native ad slot for non-premium users,
 * and paces the notification permission prompt.
 */
public class HomeSettingsFragment extends h_2 implements Preference.e_2, Preference.d_2, UnlockListener, KoiCountConfig.ChangeListener, ItemStateListener, NativeAdListener {

	private androidx.activity.result.c_2 pickImageLauncher;
	private androidx.activity.result.c_2 cropImageLauncher;
	private androidx.activity.result.c_2 notificationSettingsLauncher;
	private NotificationPermissionRequester notificationPermissionRequester;
	private HomeTabState homeTabState = new HomeTabState();

	@Override
	public void I0() {
		super.I0();
		// Removes the three listeners added in D0 and d2. Any listener registered there needs a
		// matching removal here.
		UnlockManager.getInstance().removeListener(this);
		KoiCountConfig.getInstance().removeListener(this);
		ItemStateManager.getInstance().removeListener(this);
	}

	@Override
	public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((AlvaRaSettings)z()).getController().setType(BarType.COINS);
		return super.H0(inflater, container, savedInstanceState);
	}

	@Override
	public void c1(View view, Bundle savedInstanceState) {
		super.c1(view, savedInstanceState);
		// Premium users never register for ads, so no ad is ever bound for them.
		if(!isPremiumUnlocked()) {
			NativeAdManager.getInstance().addListener(this);
			List<NativeAdHolder> visibleAds = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());
			NativeAdHolder initialAd = AnalyticsHelper.selectAd(visibleAds);
			if (initialAd != null) {
				// The first ad is bound to the tab HomeTabState currently has selected.
				SettingsItemHelper.bindItem(this, initialAd, homeTabState.getSelectedTabId());
			}
		}
	}

	@Override
	public void Y0() {
		super.Y0();
		((AlvaRaSettings)z()).setActionBarTitle(StringIds.homeTitle);
		// These run on every Y0 because unlocks, system notification settings and available ads
		// can change while this screen is away.
		applyBaitSummary();
		updateNotificationPreference();
		maybePromptNotificationPermission();
		refreshPromotion();
	}

	@Override
	public void b1() {
		super.b1();
		homeTabState.update(this);
	}

	@Override
	public void K0() {
		super.K0();
		NativeAdManager.getInstance().removeListener(this);
		SettingsItemHelper.clearAll(this);
	}

	@Override
	public void D0(Bundle savedInstanceState) {
		super.D0(savedInstanceState);
		KoiCountConfig.getInstance().addListener(this);
		ItemStateManager.getInstance().addListener(this);
		pickImageLauncher = D1(new e.d_2(), new androidx.activity.result.b_2() {
			@Override
			public void a(Object result) {
				androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
				// A cancelled pick stops here and starts no crop.
				if (activityResult.b() != Activity.RESULT_OK) {
					return;
				}
				Intent data = activityResult.a();
				Context context = z();
				// The crop target file name must match the one read in loadCustomBackgroundBitmap
				// and deleted in onConfigChanged.
				Uri destination = Uri.fromFile(new File(context.getFilesDir(), "alvara_custom_bg.png"));
				cropImageLauncher.a(a_2.d(data.getData(), destination).a().c(context));
			}
		});
		cropImageLauncher = D1(new e.d_2(), new androidx.activity.result.b_2() {
			@Override
			public void a(Object result) {
				androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
				if (activityResult.b() != Activity.RESULT_OK) {
					return;
				}
				// The loaded flag is set before decoding, so listeners see it even if the bitmap
				// comes back null.
				KoiCountConfig.getInstance().setCustomBgLoaded(true);
				ImagePickerPreference picker = (ImagePickerPreference) d(g0(StringIds.customBgPickerKey));
				picker.setBitmap(loadCustomBackgroundBitmap());
			}
		});
		notificationSettingsLauncher = D1(new e.d_2(), new androidx.activity.result.b_2() {
			@Override
			public void a(Object result) {
				// The user may have changed the system setting there, so the checkbox is re-read
				// instead of trusting the result.
				updateNotificationPreference();
			}
		});
		notificationPermissionRequester = new NotificationPermissionRequester(this, new androidx.activity.result.b_2() {
			@Override
			public void a(Object result) {
				updateNotificationPreference();
			}
		});
		// When this fragment result arrives, the permission or settings flow in
		// requestNotificationAccess starts.
		z().R().l1("FRAGMENT_RESULT_NOTIFICATION_REQUEST_ALLOWED", this, new a0_2() {
			@Override
			public void a(String requestKey, Bundle result) {
				requestNotificationAccess();
			}
		});
	}

	@Override
	public void d2(Bundle savedInstanceState, String rootKey) {
		l2(StyleIds.homePreferences, rootKey);
		UnlockManager.getInstance().addListener(this);

		KoiCountConfig config = KoiCountConfig.getInstance();

		// Check if custom background is unlocked
		boolean bgUnlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();

		// Custom background toggle checkbox
		CheckBoxPreference customBgCheckbox = (CheckBoxPreference) d(g0(StringIds.customBgKey));
		customBgCheckbox.w0(this);
		customBgCheckbox.L0(config.customBgEnabled);
		// Every paid feature has a toggle and a locked entry that always receive opposite D0
		// values. updateDependentPreferences keeps the same pairing and must stay in step with
		// this.
		customBgCheckbox.D0(bgUnlocked);

		// Disabled state preference (shown when not unlocked)
		Preference customBgLockedPref = d(g0(StringIds.customBgLockedKey));
		customBgLockedPref.x0(this);
		customBgLockedPref.D0(!bgUnlocked);

		// Image picker preference for custom background
		ImagePickerPreference imagePicker = (ImagePickerPreference) d(g0(StringIds.customBgPickerKey));
		imagePicker.x0(this);
		// The picker's p0 follows customBgEnabled, here and again in onConfigChanged.
		imagePicker.p0(config.customBgEnabled);

		// Without the loaded flag, no file is read and the picker keeps its default image.
		if (config.customBgLoaded) {
			imagePicker.setBitmap(loadCustomBackgroundBitmap());
		}

		// Float age display
		CheckBoxPreference floatAgeCheckbox = (CheckBoxPreference) d(g0(StringIds.showFloatAgeKey));
		floatAgeCheckbox.L0(config.showFloatAge);
		floatAgeCheckbox.w0(this);

		// Reflection toggle
		CheckBoxPreference reflectionCheckbox = (CheckBoxPreference) d(g0(StringIds.showReflectionKey));
		reflectionCheckbox.L0(config.showReflection);
		reflectionCheckbox.w0(this);

		// Rainy mode toggle
		CheckBoxPreference rainyModeCheckbox = (CheckBoxPreference) d(g0(StringIds.rainyModeKey));
		rainyModeCheckbox.L0(config.rainyMode);
		rainyModeCheckbox.w0(this);

		// Feed koi toggle
		CheckBoxPreference feedKoiCheckbox = (CheckBoxPreference) d(g0(StringIds.feedKoiKey));
		feedKoiCheckbox.L0(config.feedKoi);
		feedKoiCheckbox.w0(this);

		// Touch panning toggle
		CheckBoxPreference touchPanCheckbox = (CheckBoxPreference) d(g0(StringIds.touchPanKey));
		touchPanCheckbox.L0(config.touchPan);
		touchPanCheckbox.w0(this);

		// Page panning toggle
		CheckBoxPreference pagePanCheckbox = (CheckBoxPreference) d(g0(StringIds.pagePanKey));
		pagePanCheckbox.L0(config.pagePan);
		pagePanCheckbox.w0(this);

		// Share app intent
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("text/plain");
		shareIntent.putExtra("android.intent.extra.SUBJECT", g0(StringIds.shareSubject));
		shareIntent.putExtra("android.intent.extra.TEXT", "https://store.example/apps/details?id=sample.app&feature=search_result");
		shareIntent.setFlags(268435456);
		Preference sharePref = d(g0(StringIds.shareKey));
		sharePref.x0(this);
		sharePref.t0(shareIntent);

		// Rate app intent
		Intent rateIntent = new Intent("android.intent.action.VIEW");
		rateIntent.setData(Uri.parse("https://store.example/apps/details?id=sample.app&feature=search_result"));
		rateIntent.addFlags(268435456);
		Preference ratePref = d(g0(StringIds.rateKey));
		ratePref.x0(this);
		ratePref.t0(rateIntent);

		// Open dev page intent
		Intent devIntent = new Intent("android.intent.action.VIEW");
		devIntent.setData(Uri.parse("https://store.example/apps/dev?id=0000000000000000000"));
		Preference devPref = d(g0(StringIds.developerPageKey));
		devPref.x0(this);
		devPref.t0(devIntent);

		// Go to info page
		Preference versionPref = d(g0(StringIds.infoKey));
		versionPref.x0(this);
		versionPref.z0(DisplayTextHelper.getVersionText());

		// Go to power management page button
		d(g0(StringIds.powerManagementKey)).x0(this);

		NotificationPreference notificationPref = (NotificationPreference) d(g0(StringIds.notificationKey));
		notificationPref.x0(this);
		notificationPref.setChecked(NotificationState.getInstance().areNotificationsEnabled());

		// Opens a dialog
		d(g0(StringIds.resetKey)).x0(this);

		// Go to theme page button
		d(g0(StringIds.themeKey)).x0(this);

		// Go to koi page button
		d(g0(StringIds.koiKey)).x0(this);

		// Go to store page button
		d(g0(StringIds.storeKey)).x0(this);

		// Check if fish school flocking is unlocked
		boolean schoolUnlocked = UnlockStateReader.getInstance().isSchoolUnlocked();

		// Fish flocking toggle checkbox
		CheckBoxPreference schoolToggle = (CheckBoxPreference) d(g0(StringIds.fishSchoolKey));
		schoolToggle.w0(this);
		schoolToggle.L0(config.showSchool);
		schoolToggle.D0(schoolUnlocked);

		// Disabled state preference for fish flocking
		Preference schoolLockedPref = d(g0(StringIds.fishSchoolLockedKey));
		schoolLockedPref.x0(this);
		schoolLockedPref.D0(!schoolUnlocked);

		// Check if baits are unlocked
		boolean baitUnlocked = UnlockManager.getInstance().areBaitsUnlocked();

		Preference baitUnlockedPref = d(g0(StringIds.baitsUnlockedKey));
		baitUnlockedPref.z0(DisplayTextHelper.getDefaultKoiCountText());
		baitUnlockedPref.D0(baitUnlocked);

		Preference baitLockedPref = d(g0(StringIds.baitsLockedKey));
		baitLockedPref.z0(DisplayTextHelper.getKoiCountText());
		baitLockedPref.x0(this);
		baitLockedPref.D0(!baitUnlocked);

		// Check if gyro effect is unlocked
		boolean gyroUnlocked = UnlockStateReader.getInstance().isGyroUnlocked();

		// Gyro effect toggle checkbox
		CheckBoxPreference gyroCheckbox = (CheckBoxPreference) d(g0(StringIds.gyroKey));
		gyroCheckbox.L0(config.gyroEnabled);
		gyroCheckbox.w0(this);
		gyroCheckbox.D0(gyroUnlocked);

		// Disabled state preference for gyro
		Preference gyroLockedPref = d(g0(StringIds.gyroLockedKey));
		gyroLockedPref.x0(this);
		gyroLockedPref.D0(!gyroUnlocked);

		// Go to turtle page button
		d(g0(StringIds.turtleKey)).x0(this);

		// Go to coin page button
		d(g0(StringIds.coinsKey)).x0(this);

		// Handle the initial status passed in the launching intent
		Bundle intentExtras = z().getIntent().getExtras();
		if (intentExtras == null) {
			return;
		}

		// getInt returns 0 when the key is absent, and 0 or any value other than 1, 2 or 3 opens
		// nothing.
		int extraValue = intentExtras.getInt("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS");

		// Status 1 opens the shop dialog
		if (extraValue == 1) {
			new ShopDialogFragment().show((AlvaRaSettings) z());
		}

		// Status 3 opens the coin page
		if (extraValue == 3) {
			((AlvaRaSettings) z()).switchFragment2("COIN");
		}

		// Status 2 opens the bait page
		if (extraValue == 2) {
			((AlvaRaSettings) z()).switchFragment2("BAIT");
		}

		// The extra is removed so the next pass through d2 with the same launching intent does not
		// open the shop or page again.
		if (intentExtras.containsKey("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS")) {
			z().getIntent().removeExtra("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS");
		}
	}

	/**
	 * Only writes to KoiCountConfig. onConfigChanged then pushes the stored value back into each
	 * checkbox, so the checkbox follows the stored value. Unknown keys are ignored.
	 */
	@Override
	public boolean i(Preference preference, Object newValue) {
		String prefKey = preference.t();

		if (prefKey.equals(g0(StringIds.gyroKey))) {
			KoiCountConfig.getInstance().setGyroEnabled((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.showFloatAgeKey))) {
			KoiCountConfig.getInstance().setShowFloatAge((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.rainyModeKey))) {
			KoiCountConfig.getInstance().setRainyMode((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.feedKoiKey))) {
			KoiCountConfig.getInstance().setFeedKoi((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.showReflectionKey))) {
			KoiCountConfig.getInstance().setShowReflection((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.touchPanKey))) {
			KoiCountConfig.getInstance().setTouchPan((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.pagePanKey))) {
			KoiCountConfig.getInstance().setPagePan((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.fishSchoolKey))) {
			KoiCountConfig.getInstance().setShowSchool((Boolean) newValue);
		}

		if (prefKey.equals(g0(StringIds.customBgKey))) {
			KoiCountConfig.getInstance().setCustomBgEnabled((Boolean) newValue);
		}

		return false;
	}

	/**
	 * Navigation entries also record a pending tab id. It takes effect only when
	 * HomeTabState.update runs in b1.
	 */
	@Override
	public boolean k(Preference preference) {
		String prefKey = preference.t();
		AlvaRaSettings settings = (AlvaRaSettings)z();

		if(prefKey.equals(g0(StringIds.storeKey))) {
			settings.switchFragment2("STORE");
			homeTabState.setPendingTabId(StringIds.coinsCategory);
		}

		if (prefKey.equals(g0(StringIds.baitsLockedKey))) {
			new ShopDialogFragment().show((AlvaRaSettings)z());
			homeTabState.setPendingTabId(StringIds.koiCategory);
		}

		if(prefKey.equals(g0(StringIds.customBgPickerKey))) {
			pickImageLauncher.a(a_2.b(settings));
		}

		if (prefKey.equals(g0(StringIds.fishSchoolLockedKey))) {
			settings.switchFragment2("STORE");
			homeTabState.setPendingTabId(StringIds.fishSchoolCategory);
		}

		if (prefKey.equals(g0(StringIds.themeKey))) {
			settings.switchFragment2("THEME");
			homeTabState.setPendingTabId(StringIds.themeCategory);
		}

		if (prefKey.equals(g0(StringIds.koiKey))) {
			settings.switchFragment2("KOI");
			homeTabState.setPendingTabId(StringIds.koiCategory);
		}

		if (prefKey.equals(g0(StringIds.infoKey))) {
			settings.switchFragment2("INFO");
			homeTabState.setPendingTabId(StringIds.infoCategory);
		}

		if (prefKey.equals(g0(StringIds.customBgLockedKey))) {
			settings.switchFragment2("STORE");
			homeTabState.setPendingTabId(StringIds.themeCategory);
		}

		if (prefKey.equals(g0(StringIds.notificationKey))) {
			// A tap also resets the prompt cooldown, because requestNotificationPermission marks
			// the timestamp.
			requestNotificationPermission();
			CounterPrefs.getInstance().increment("NOTIFICATION_PREFERENCE_CLICKED_EVENT");
		}

		if (prefKey.equals(g0(StringIds.resetKey))) {
			new ResetDialogFragment().show(z());
		}

		if (prefKey.equals(g0(StringIds.gyroLockedKey))) {
			settings.switchFragment2("STORE");
			homeTabState.setPendingTabId(StringIds.gyroCategory);
		}

		if (prefKey.equals(g0(StringIds.powerManagementKey))) {
			settings.switchFragment2("POWER_MANAGEMENT");
			homeTabState.setPendingTabId(StringIds.gyroCategory);
		}

		if (prefKey.equals(g0(StringIds.turtleKey))) {
			settings.switchFragment2("TURTLE");
			homeTabState.setPendingTabId(StringIds.turtleCategory);
		}

		if (prefKey.equals(g0(StringIds.coinsKey))) {
			settings.switchFragment2("COIN");
			homeTabState.setPendingTabId(StringIds.coinsCategory);
		}

		return false;
	}

	@Override
	public void onItemUnlocked(String itemId, String value) {
		updateDependentPreferences(itemId);
	}
	@Override
	public void onItemStateChanged(String itemId) {
		updateDependentPreferences(itemId);
	}

	/**
	 * Item ids must match these literals exactly. Any other id changes nothing.
	 */
	private void updateDependentPreferences(String itemId) {
		if (itemId.equals("alvara_fish_school")) {
			boolean unlocked = UnlockStateReader.getInstance().isSchoolUnlocked();

			CheckBoxPreference toggle = (CheckBoxPreference) d(g0(StringIds.fishSchoolKey));
			toggle.D0(unlocked);

			Preference disabled = d(g0(StringIds.fishSchoolLockedKey));
			disabled.D0(!unlocked);
		}

		if (itemId.equals("alvara_custom_bg")) {
			boolean unlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();

			CheckBoxPreference toggle = (CheckBoxPreference) d(g0(StringIds.customBgKey));
			toggle.D0(unlocked);

			Preference disabled = d(g0(StringIds.customBgLockedKey));
			disabled.D0(!unlocked);
		}

		if (itemId.equals("alvara_baits")) {
			boolean unlocked = UnlockManager.getInstance().areBaitsUnlocked();

			Preference baitUnlockElement = d(g0(StringIds.baitsUnlockedKey));
			baitUnlockElement.D0(unlocked);

			Preference baitLockElement = d(g0(StringIds.baitsLockedKey));
			baitLockElement.D0(!unlocked);
		}

		if (itemId.equals("alvara_gyro_sensor")) {
			boolean unlocked = UnlockStateReader.getInstance().isGyroUnlocked();

			CheckBoxPreference toggle = (CheckBoxPreference) d(g0(StringIds.gyroKey));
			toggle.D0(unlocked);

			Preference disabled = d(g0(StringIds.gyroLockedKey));
			disabled.D0(!unlocked);
		}
	}

	@Override
	public void onReleaseRequested() {
		// Does nothing when no ad is bound.
		NativeAdHolder boundAd = SettingsItemHelper.getFirstBoundValue(this);
		if (boundAd != null) {
			boundAd.setReleased(true);
		}
	}

	@Override
	public void onAdLoaded(NativeAdHolder ad) {
		// Binds only if this fragment is the current listener and its slot is still empty, so an
		// ad already shown is never replaced here.
		if(NativeAdManager.getInstance().isCurrentListener(this) && SettingsItemHelper.getFirstBoundValue(this)==null) {
			List<NativeAdHolder> visibleAds = AnalyticsHelper.filterAds(NativeAdManager.getInstance().getAds(), new NativeAdFilter());

			if(!visibleAds.isEmpty()) {
				SettingsItemHelper.bindItem(this, AnalyticsHelper.selectAd(visibleAds), SettingsItemHelper.getFirstHiddenId(this));
			}
		}
	}

	@Override
	public void onAdClaimed(NativeAdHolder ad, NativeAdListener component) {
		// Another component took an ad, so this fragment drops its bound items. Claims made by
		// this fragment are ignored.
		if(component!=this) {
			SettingsItemHelper.clearAll(this);
		}
	}

	@Override
	public void onConfigChanged(KoiCountConfig.StorageKey key) {
		KoiCountConfig config = KoiCountConfig.getInstance();

		if(key.equals(KoiCountConfig.StorageKey.GYROENABLE)) {
			CheckBoxPreference gyroCheckbox = (CheckBoxPreference) d(g0(StringIds.gyroKey));
			gyroCheckbox.L0(config.gyroEnabled);
		}

		if(key.equals(KoiCountConfig.StorageKey.SHOWFLOATAGE)) {
			CheckBoxPreference floatAge = (CheckBoxPreference) d(g0(StringIds.showFloatAgeKey));
			floatAge.L0(config.showFloatAge);
		}

		if(key.equals(KoiCountConfig.StorageKey.RAINYMODE)) {
			CheckBoxPreference rainyMode = (CheckBoxPreference) d(g0(StringIds.rainyModeKey));
			rainyMode.L0(config.rainyMode);
		}

		if(key.equals(KoiCountConfig.StorageKey.FEEDKOI)) {
			CheckBoxPreference feedKoi = (CheckBoxPreference) d(g0(StringIds.feedKoiKey));
			feedKoi.L0(config.feedKoi);
		}

		if(key.equals(KoiCountConfig.StorageKey.SHOWREFLECTION)) {
			CheckBoxPreference reflection = (CheckBoxPreference) d(g0(StringIds.showReflectionKey));
			reflection.L0(config.showReflection);
		}

		if(key.equals(KoiCountConfig.StorageKey.TOUCHPAN)) {
			CheckBoxPreference touchPan = (CheckBoxPreference) d(g0(StringIds.touchPanKey));
			touchPan.L0(config.touchPan);
		}

		if(key.equals(KoiCountConfig.StorageKey.PAGEPAN)) {
			CheckBoxPreference pagePan = (CheckBoxPreference) d(g0(StringIds.pagePanKey));
			pagePan.L0(config.pagePan);
		}

		if(key.equals(KoiCountConfig.StorageKey.CUSTOMBGLOADED)) {
			// Only the unloaded case is handled here. The crop callback sets the loaded bitmap.
			if(!config.customBgLoaded) {
				ImagePickerPreference imagePicker = (ImagePickerPreference) d(g0(StringIds.customBgPickerKey));
				imagePicker.setBitmap(null);
				z().deleteFile("alvara_custom_bg.png");
			}
		}

		if(key.equals(KoiCountConfig.StorageKey.SHOWSCHOOL)) {
			CheckBoxPreference schoolToggle = (CheckBoxPreference) d(g0(StringIds.fishSchoolKey));
			schoolToggle.L0(config.showSchool);
		}

		if(key.equals(KoiCountConfig.StorageKey.CUSTOMBGENABLE)) {
			CheckBoxPreference customBgCheckbox = (CheckBoxPreference) d(g0(StringIds.customBgKey));
			customBgCheckbox.L0(config.customBgEnabled);

			ImagePickerPreference imagePicker = (ImagePickerPreference) d(g0(StringIds.customBgPickerKey));
			imagePicker.p0(config.customBgEnabled);
		}
	}

	/**
	 * Two passes: the first reads only the size, and the second decodes downsampled. Returns null
	 * if the file is missing or cannot be decoded.
	 */
	private Bitmap loadCustomBackgroundBitmap() {
		Bitmap result = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		String bgFilePath = Uri.fromFile(new File(z().getFilesDir(), "alvara_custom_bg.png")).getPath();
		BitmapFactory.decodeFile(bgFilePath, options);

		// Calculate sample size to limit memory usage
		options.inSampleSize = computeSampleSize(options, 16384);
		options.inJustDecodeBounds = false;

		try {
			result = BitmapFactory.decodeFile(bgFilePath, options);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Picks a sample step n so that width*height/n² is at most about maxDimension. Example:
	 * 1080x1920 gives 2,073,600/16384 = 126.6, sqrt 11.25, ceil 12, rounded up to 16. For 500x500:
	 * 15.3, sqrt 3.9, ceil 4, giving 4. A zero size gives 1.
	 */
	private int computeSampleSize(BitmapFactory.Options options, int maxDimension) {
		double w = options.outWidth;
		double h = options.outHeight;
		int roundedSize = (int)Math.ceil(Math.sqrt(w * h / maxDimension));

		// Small steps go to the next power of two; larger ones go to the next multiple of 8.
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

	private void requestNotificationAccess() {
		// Without runtime notification permission, or once it is permanently denied, the only
		// route is the system settings screen.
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
		// On devices without that screen, nothing happens. A launch exception is printed and the
		// checkbox keeps its state.
		if(DeviceVersion.supportsNotificationSettings()) {
			try {
				Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
				// Targets the notification settings of this app
				intent.putExtra("android.provider.extra.APP_PACKAGE", G().getPackageName());
				notificationSettingsLauncher.a(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Cooldown before the next automatic prompt, growing with each prompt shown: 1, 2, 4, 7 days,
	 * then 15 days from the fifth prompt on.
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
		// Auto-prompts only while notifications are off and the user has either tapped the
		// preference or a blocked event was recorded.
		boolean canPrompt = !NotificationState.getInstance().areNotificationsEnabled() &&
				(CounterPrefs.getInstance().wasIncremented("NOTIFICATION_PREFERENCE_CLICKED_EVENT") ||
				CounterPrefs.getInstance().wasIncremented("NOTIFICATION_MANAGER_BLOCKED_EVENT"));

		if(canPrompt) {
			int promptCount = CounterPrefs.getInstance().getCount("NOTIFICATION_PERMISSION_PROMPT_EVENT");
			// The product is computed in long. Example: after 2 prompts, 4 × 86,400,000 =
			// 345,600,000 ms.
			long cooldownMs = (long)mapPromptCountToDays(promptCount) * 86400000L;

			if(CooldownTimer.getInstance().hasElapsed("NOTIFICATION_PERMISSION_REQUEST_TIMESTAMP", cooldownMs)) {
				requestNotificationPermission();
				CounterPrefs.getInstance().increment("NOTIFICATION_PERMISSION_PROMPT_EVENT");
			}
		}
	}

	private void requestNotificationPermission() {
		if (NotificationState.getInstance().areNotificationsEnabled()) {
			new NotificationPermissionDialogFragment().show(z());
		} else {
			new NotificationRequestDialogFragment().show(z());
		}

		// Every request, automatic or tapped, restarts the cooldown measured in
		// maybePromptNotificationPermission.
		CooldownTimer.getInstance().recordTime("NOTIFICATION_PERMISSION_REQUEST_TIMESTAMP");
	}

	private void updateNotificationPreference() {
		NotificationPreference pref = (NotificationPreference) d(g0(StringIds.notificationKey));
		pref.setChecked(NotificationState.getInstance().areNotificationsEnabled());
	}

	private void refreshPromotion() {
		// Re-check the bound ad against the currently available ones
		NativeAdHolder promotion = SettingsItemHelper.getFirstBoundValue(this);

		// Nothing is rebound when no ad is bound. With no ads left the slot is cleared, and a
		// bound ad still in the list is kept.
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

		// Runs whether or not an ad is bound.
		AnalyticsHelper.refresh();
	}

	private void applyBaitSummary() {
		Preference baitLockedPref = d(g0(StringIds.baitsLockedKey));
		baitLockedPref.z0(DisplayTextHelper.getKoiCountText());
	}
}
