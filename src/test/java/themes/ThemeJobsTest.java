/*
 * Checks the theme list under Robolectric: one native ad row among the themes, and picking a theme
 * and keeping it across a restart. It also covers a locked theme leading to STORE, an ad without
 * an icon, and buying the theme pack on THEME_UNLOCK. Each test starts from reset singletons and a
 * fresh settings activity. shown() idles the main looper and finds a fragment by tag, and row()
 * finds a theme's view by its title text.
 */
package themes;

import com.privevel.lwp.alvara.Singletons;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.NativeAdHolder;
import ads.NativeAdManager;
import app.aquarium.CoinWallet;
import app.config.KoiCountConfig;
import app.core.R;
import prefs.KeyValueStore;
import resources.StringIds;

/** THEME (list, pick, locked pack theme, ad row) and THEME_UNLOCK (with coins). */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobsTest {

    private ActivityController<AlvaRaSettings> controller;

    @Before
    public void start() throws Exception {
        Singletons.reset();
        // Built after the reset so the activity starts from cleared singleton state.
        controller = Robolectric.buildActivity(AlvaRaSettings.class).setup();
    }

    private AlvaRaSettings activity() {
        return controller.get();
    }

    private Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity().getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", fragment);
        return fragment;
    }

    private void openThemes() {
        PreferenceFragmentCompat home = (PreferenceFragmentCompat) shown("MAIN");
        home.findPreference(activity().getString(StringIds.themeKey)).performClick();
    }

    /**
     * Views are visited in preorder. The first one is returned whose findViewById(theme_title),
     * which searches the view and its descendants, holds exactly this text. No match throws
     * AssertionError.
     */
    private View row(String title) {
        ViewGroup list = (ViewGroup) shown("THEME").getView().findViewById(R.id.theme_recycler);
        for (View view : allViews(list)) {
            TextView text = view.findViewById(R.id.theme_title);
            if (text != null && text.getText().toString().equals(title)) return view;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns the view itself followed by all its descendants, depth first.
     */
    private static java.util.List<View> allViews(View view) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(allViews(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    @Test
    public void listPickLockedThemeAndAdRow() throws Exception {
        openThemes();
        View list = shown("THEME").getView().findViewById(R.id.theme_recycler);
        // Exactly one NativeAdView sits among the list's views.
        long adRows = allViews(list).stream().filter(v -> v instanceof NativeAdView).count();
        assertEquals(1, adRows);

        row("Forest").performClick();
        // Picking Forest saves it as CURRENTTHEME and checks Forest's box, while Muddy's stays
        // unchecked.
        assertEquals("Forest", KeyValueStore.getInstance().getString("CURRENTTHEME", null));
        assertTrue(((CheckBox) row("Forest").findViewById(R.id.theme_selected)).isChecked());
        assertFalse(((CheckBox) row("Muddy").findViewById(R.id.theme_selected)).isChecked());

        Singletons.reset(); // read again from the store, as after a restart
        controller.recreate();
        // After the reset and recreate, the THEME screen is shown again with Forest still checked.
        assertTrue(((CheckBox) row("Forest").findViewById(R.id.theme_selected)).isChecked());

        View swamp = row("Swamp");
        // Swamp is locked: its close mark is visible, clicking it opens STORE, and the current
        // theme stays Forest.
        assertEquals(View.VISIBLE, swamp.findViewById(R.id.theme_close).getVisibility());
        swamp.performClick();
        assertTrue(shown("STORE").getView().isShown());
        assertEquals("Forest", KoiCountConfig.getInstance().currentTheme);
    }

    @Test
    public void adWithoutIconShowsItsRow() throws Exception {
        // The NativeAdHolder constructor that takes a NativeAd is not public, so reflection makes
        // it callable. The first ad is replaced by one built with a null third argument before the
        // list is opened.
        java.lang.reflect.Constructor<NativeAdHolder> holder = NativeAdHolder.class.getDeclaredConstructor(NativeAd.class);
        holder.setAccessible(true);
        NativeAdManager.getInstance().getAds().set(0, holder.newInstance(new NativeAd("Koi food", "An ad with no icon.", null)));
        openThemes();
        View list = shown("THEME").getView().findViewById(R.id.theme_recycler);
        assertEquals(1, allViews(list).stream().filter(v -> v instanceof NativeAdView).count());
    }

    private void openThemeUnlock() {
        openThemes();
        row("Swamp").performClick();
        ListView store = (ListView) shown("STORE").getView();
        // The theme pack row's position is its key's place in StoreData.unlockTags, and clicking
        // its price opens THEME_UNLOCK.
        int themePack = new java.util.ArrayList<>(com.privevel.lwp.alvara.settings.store.StoreData.unlockTags.keySet()).indexOf("alvara_theme_pack_1");
        store.getAdapter().getView(themePack, null, store).findViewById(com.privevel.lwp.alvara.R.id.itemPrice).performClick();
    }

    @Test
    public void unlockThemeWithCoins() {
        CoinWallet.getInstance().setCoins(5200);
        openThemeUnlock();
        View footer = shown("THEME_UNLOCK").getView().findViewById(R.id.unlocker_footer);
        footer.findViewById(res.ViewIds.footerButton).performClick();
        // 5200 - 5000 leaves 200 after the theme pack is bought.
        assertEquals(200, CoinWallet.getInstance().getCoins());

        // Two back presses go from THEME_UNLOCK through STORE back to THEME, where Swamp can now
        // be picked and becomes the current theme.
        activity().onBackPressed();
        activity().onBackPressed();
        row("Swamp").performClick();
        assertEquals("Swamp", KoiCountConfig.getInstance().currentTheme);
        assertTrue(((CheckBox) row("Swamp").findViewById(R.id.theme_selected)).isChecked());
    }

    @Test
    public void tooFewCoinsShowsCoinShortage() {
        // 4999 is one coin short of the 5000 price seen in unlockThemeWithCoins. The purchase
        // therefore shows COIN_SHORTAGE, takes no coins and leaves Swamp unavailable.
        CoinWallet.getInstance().setCoins(4999);
        openThemeUnlock();
        shown("THEME_UNLOCK").getView().findViewById(R.id.unlocker_footer).findViewById(res.ViewIds.footerButton).performClick();
        shown("COIN_SHORTAGE");
        assertEquals(4999, CoinWallet.getInstance().getCoins());
        assertFalse(ThemeAccess.isThemeAvailable("Swamp"));
    }
}
