/*
 * Opens STORE from the settings home under Robolectric and checks its rows. It also checks that
 * each price opens the unlock screen tagged in StoreData.unlockTags, buying the custom background
 * with coins, and the coin shortage path. Each test starts from reset singletons and a freshly
 * built activity. shown() idles the main looper and finds a fragment by tag.
 */
package store;

import com.privevel.lwp.alvara.Singletons;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.store.StoreData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import app.aquarium.CoinWallet;
import resources.StringIds;

/** STORE lists the items and opens their unlock screens; unlocking with coins; the coin shortage. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    private ActivityController<AlvaRaSettings> controller;

    @Before
    public void resetSingletons() throws Exception {
        Singletons.reset();
        // Built after the reset so the activity starts from cleared singleton state.
        controller = Robolectric.buildActivity(AlvaRaSettings.class).setup();
    }

    private Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", fragment);
        return fragment;
    }

    private PreferenceFragmentCompat home() {
        return (PreferenceFragmentCompat) shown("MAIN");
    }

    /**
     * The row's position is its key's place in the key order of StoreData.unlockTags, which the
     * test takes to be the list order. The row is built fresh through the adapter with no recycled
     * view, so it need not be on screen.
     */
    private View openStoreRow(String key) {
        home().findPreference(controller.get().getString(StringIds.storeKey)).performClick();
        ListView store = (ListView) shown("STORE").getView();
        int position = new ArrayList<>(StoreData.unlockTags.keySet()).indexOf(key);
        return store.getAdapter().getView(position, null, store);
    }

    private void back() {
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View footerButton(String tag) {
        // The footer button is looked up inside the footer view of the fragment with this tag.
        return shown(tag).getView().findViewById(app.core.ViewIds.footer).findViewById(res.ViewIds.footerButton);
    }

    @Test
    public void storeListsItemsWithPriceAndOpensEachUnlockScreen() {
        // The custom background row shows a price of 5000, and STORE lists six items.
        View row = openStoreRow("alvara_custom_bg");
        assertEquals("Custom background", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("5000", ((TextView) row.findViewById(R.id.itemPrice)).getText().toString());
        assertEquals(6, ((ListView) shown("STORE").getView()).getAdapter().getCount());
        back();
        // For each key, the price opens the screen named by the key's value. popToRoot returns to
        // MAIN so the next openStoreRow can click the store preference again.
        for (Map.Entry<String, String> item : StoreData.unlockTags.entrySet()) {
            openStoreRow(item.getKey()).findViewById(R.id.itemPrice).performClick();
            assertTrue(item.getValue(), shown(item.getValue()).getView().isShown());
            controller.get().popToRoot();
        }
    }

    @Test
    public void unlockCustomBgWithCoinsShowsToggleOnHome() {
        CoinWallet.getInstance().setCoins(6000);
        // Before the purchase, the custom background preference is not attached to the home
        // screen.
        assertNull(home().findPreference(controller.get().getString(StringIds.customBgKey)).getParent());
        openStoreRow("alvara_custom_bg").findViewById(R.id.itemPrice).performClick();
        footerButton("CUSTOMBG_UNLOCK").performClick();
        // 6000 - 5000 leaves 1000, and the footer then shows its unlocked badge.
        assertEquals(1000, CoinWallet.getInstance().getCoins());
        View footer = shown("CUSTOMBG_UNLOCK").getView().findViewById(app.core.ViewIds.footer);
        assertEquals(View.VISIBLE, footer.findViewById(res.ViewIds.unlockedBadge).getVisibility());

        back();
        ListView store = (ListView) shown("STORE").getView();
        // Position 0 is the custom background row, which now shows the purchased text in place of
        // a price.
        View row = store.getAdapter().getView(0, null, store);
        assertEquals(controller.get().getString(R.string.purchased), ((TextView) row.findViewById(R.id.itemPrice)).getText().toString());
        back();
        // On home, the custom background preference is now attached and its locked counterpart
        // removed.
        assertNotNull(home().findPreference(controller.get().getString(StringIds.customBgKey)).getParent());
        assertNull(home().findPreference(controller.get().getString(StringIds.customBgLockedKey)).getParent());
    }

    @Test
    public void tooFewCoinsShowsShortageDialogWhoseYesOpensCoin() {
        // With 2999 coins the gyro unlock opens COIN_SHORTAGE and takes no coins; the dialog's yes
        // button then opens COIN.
        CoinWallet.getInstance().setCoins(2999);
        openStoreRow("alvara_gyro_sensor").findViewById(R.id.itemPrice).performClick();
        footerButton("GYRO_UNLOCK").performClick();
        shown("COIN_SHORTAGE");
        assertEquals(2999, CoinWallet.getInstance().getCoins());
        ShadowDialog.getLatestDialog().findViewById(app.core.ViewIds.txt_yes).performClick();
        assertTrue(shown("COIN").getView().isShown());
    }
}
