/*
 * Drives the settings activity under Robolectric to check the koi screen: the list built from
 * stored koi, adding through a two-wheel picker, editing a row, edit mode with removal, locked
 * species leading to STORE, and buying a species with coins on KOI_UNLOCK. start() or unlocker()
 * builds the activity and reaches a screen, and shown() idles the main looper before finding a
 * fragment by tag. Results are checked on screen and in the KOISET string set, whose entries read
 * id|code|SIZE|number.
 */
package koi;

import com.privevel.lwp.alvara.Singletons;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.unlockers.koi.KoiUnlockerBody;
import com.privevel.lwp.alvara.uiwidgets.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import app.aquarium.CoinWallet;
import app.aquarium.KoiStore;
import app.core.R;
import app.core.StringIds;
import koi.shop.KoiUnlockChecker;
import prefs.KeyValueStore;

/** The koi list, add, edit, remove and edit mode, and unlocking koi with coins. */
@RunWith(RobolectricTestRunner.class)
public class KoiJobsTest {

    /**
     * Set by start() or unlocker(); the other helpers read from whichever activity was built last,
     * so each test must call one of those first.
     */
    private ActivityController<AlvaRaSettings> controller;

    @Before
    public void reset() throws Exception {
        // Runs before each test so singleton state, such as coins and the koi list, left by one
        // test is not seen by the next.
        Singletons.reset();
    }

    /**
     * setup() takes the activity through create, start and resume. The koi preference on MAIN is
     * then clicked, which the tests expect to bring up the fragment tagged KOI.
     */
    private void start() {
        controller = Robolectric.buildActivity(AlvaRaSettings.class).setup();
        ((PreferenceFragmentCompat) shown("MAIN")).findPreference(controller.get().getString(resources.StringIds.koiKey)).performClick();
    }

    /**
     * Idling first lets posted fragment transactions commit, so a screen opened by the last click
     * can be found. A missing tag fails the test with that tag in the message.
     */
    private Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", fragment);
        return fragment;
    }

    private View koiView(int id) {
        return shown("KOI").getView().findViewById(id);
    }

    /**
     * The first child of the RECYCLER view is taken as the group holding one child per koi row, so
     * its child count is the number of koi listed.
     */
    private ViewGroup rows() {
        return (ViewGroup) ((ViewGroup) koiView(StringIds.RECYCLER)).getChildAt(0);
    }

    private Set stored() {
        return KeyValueStore.getInstance().getStringSet("KOISET", null);
    }

    /** Turns the picker's wheels to the species and size at these places and confirms. */
    private void pick(String tag, int species, int size) {
        // Wheel places are zero-based. The results below show that species place n gives code
        // number n + 3 (2 gives KOIE05, 7 gives KOIE10), and size places 0, 1 and 2 give SMALL,
        // MEDIUM and BIG.
        Dialog picker = ((AppCompatDialogFragment) shown(tag)).getDialog();
        ((WheelView) picker.findViewById(StringIds.KOI_WHEEL)).setCurrentItem(species);
        ((WheelView) picker.findViewById(StringIds.SIZE_WHEEL)).setCurrentItem(size);
        picker.findViewById(StringIds.PICKER_CONFIRM_BUTTON).performClick();
        // Idled again so that the list refresh and store write following the confirm are done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsStoredKoiAndAddIsRefusedAtNine() {
        // Nine koi are stored before start() so the list is built from them. For id 1 the code
        // digit is 1 % 5 + 3 = 4, giving 1|KOIE04|BIG|0; id 5 gives 5|KOIE03|BIG|0.
        Set nine = new LinkedHashSet();
        for (int id = 1; id <= 9; id++) nine.add(id + "|KOIE0" + (id % 5 + 3) + "|BIG|0");
        KeyValueStore.getInstance().putStringSet("KOISET", nine);
        start();
        assertEquals(9, rows().getChildCount());
        assertEquals("Big", ((TextView) rows().getChildAt(0).findViewById(StringIds.KOI_NAME)).getText().toString());
        Button add = (Button) koiView(StringIds.ADD_BUTTON);
        // At nine koi the add button is drawn red, and clicking it shows the limit toast without
        // opening an ADD_KOI picker.
        assertEquals(Color.RED, add.getCurrentTextColor());
        add.performClick();
        assertEquals("You have reached the maximum of 9 koi.", ShadowToast.getTextOfLatestToast());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ADD_KOI"));
    }

    @Test
    public void addFreeKoiKeptAfterRestart() throws Exception {
        start();
        assertEquals(4, rows().getChildCount());
        koiView(StringIds.ADD_BUTTON).performClick();
        pick("ADD_KOI", 2, 2);
        assertEquals(5, rows().getChildCount());
        // With nothing stored the list starts with four koi, so the new one takes id 5; its last
        // field is written as 0.0.
        assertTrue(stored().contains("5|KOIE05|BIG|0.0"));

        Singletons.reset(); // read again from the store, as after a restart
        controller.recreate();
        assertEquals(5, rows().getChildCount());
        assertEquals("KOIE05", ((aquarium.KoiItem) KoiStore.getInstance().findItem(5)).code);
    }

    @Test
    public void lockedSpeciesLeadsToStore() {
        start();
        koiView(StringIds.ADD_BUTTON).performClick();
        pick("ADD_KOI", 7, 1); // KOIE10, locked
        assertTrue(shown("STORE").getView().isShown());
        // Confirming a locked species opens STORE and adds nothing.
        assertEquals(4, KoiStore.getInstance().getItems().size());
    }

    @Test
    public void tappingLockedKoiOnTheWheelLeadsToStore() {
        start();
        koiView(StringIds.ADD_BUTTON).performClick();
        WheelView wheel = ((AppCompatDialogFragment) shown("ADD_KOI")).getDialog().findViewById(StringIds.KOI_WHEEL);
        wheel.setCurrentItem(6); // KOIE09 in the middle, KOIE10 (locked) below it
        // Five sixths of the height falls in the slot below the centred item, where KOIE10 sits;
        // for a wheel 300 pixels tall, y is 250.
        float y = wheel.getHeight() * 5 / 6f;
        // A down and an up at the same point 50 ms apart make a tap on that slot, which is
        // expected to close ADD_KOI and open STORE.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        assertTrue(shown("STORE").getView().isShown());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ADD_KOI"));
    }

    @Test
    public void editKoi() {
        start();
        // Clicking a row opens UPDATE_KOI with the wheels set to that koi; the first default koi
        // is MEDIUM, place 1.
        rows().getChildAt(0).performClick();
        Dialog picker = ((AppCompatDialogFragment) shown("UPDATE_KOI")).getDialog();
        assertEquals(1, ((WheelView) picker.findViewById(StringIds.SIZE_WHEEL)).getCurrentItem()); // MEDIUM
        pick("UPDATE_KOI", 3, 0);
        assertEquals("Small", ((TextView) rows().getChildAt(0).findViewById(StringIds.KOI_NAME)).getText().toString());
        // Only entry 1 changes, to KOIE06 and SMALL from places 3 and 0; the other three defaults
        // keep their values.
        assertEquals(new LinkedHashSet(Arrays.asList("1|KOIE06|SMALL|0.0", "2|KOIE04|MEDIUM|0.0",
                "3|KOIE05|MEDIUM|0.0", "4|KOIE06|MEDIUM|0.0")), stored());
    }

    @Test
    public void editModeRemovesAndBackLeavesIt() {
        start();
        Button edit = (Button) koiView(StringIds.EDIT_BUTTON);
        // Edit mode turns the button text to Done and shows an overlay on each row; clicking an
        // overlay asks for confirmation in KOI_REMOVE.
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        View overlay = rows().getChildAt(0).findViewById(StringIds.SELECTION_OVERLAY);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        Dialog remove = ((AppCompatDialogFragment) shown("KOI_REMOVE")).getDialog();
        remove.findViewById(StringIds.REMOVE_CONFIRM_BUTTON).performClick();
        assertEquals(3, rows().getChildCount());
        assertFalse(KoiStore.getInstance().hasItem(1));
        assertFalse(stored().contains("1|KOIE03|MEDIUM|0.0"));

        // Back pressed in edit mode leaves edit mode but not the screen: the button reads Edit
        // again and the overlays become INVISIBLE, not GONE.
        controller.get().onBackPressed();
        assertEquals("Edit", ((Button) koiView(StringIds.EDIT_BUTTON)).getText().toString());
        assertEquals(View.INVISIBLE, rows().getChildAt(0).findViewById(StringIds.SELECTION_OVERLAY).getVisibility());
    }

    /**
     * Builds a new activity on every call and goes straight to KOI_UNLOCK, replacing controller.
     * No reset runs between two calls, so the second one sees the purchase made after the first.
     */
    private View unlocker(int id) {
        controller = Robolectric.buildActivity(AlvaRaSettings.class).setup();
        controller.get().switchFragment("KOI_UNLOCK");
        return shown("KOI_UNLOCK").getView().findViewById(id);
    }

    @Test
    public void unlockKoiWithCoins() {
        CoinWallet.getInstance().setCoins(1000);
        KoiUnlockerBody body = (KoiUnlockerBody) unlocker(R.id.koi_unlock_view);
        assertEquals(View.VISIBLE, body.findViewById(R.id.item_badge_image).getVisibility());
        View footerButton = shown("KOI_UNLOCK").getView().findViewById(res.ViewIds.footerButton);
        body.findViewById(res.ViewIds.nextArrow).performClick();
        assertEquals(1, body.getCurrentPageIndex());
        footerButton.performClick(); // a locked page that is not the default one: back to the default
        assertEquals(0, body.getCurrentPageIndex());
        footerButton.performClick();
        // The purchase takes 1000 - 250 = 750 coins.
        assertEquals(250, CoinWallet.getInstance().getCoins());
        assertTrue(KoiUnlockChecker.isKoiUnlocked("KOIE10"));
        body = (KoiUnlockerBody) unlocker(R.id.koi_unlock_view); // the unlocked koi is now the first page
        body.findViewById(res.ViewIds.prevArrow).performClick();
        assertEquals(View.INVISIBLE, body.findViewById(R.id.item_badge_image).getVisibility());

        // Once KOIE10 is bought, species place 7 is added as koi 5 instead of leading to STORE.
        controller.get().switchFragment("KOI");
        koiView(StringIds.ADD_BUTTON).performClick();
        pick("ADD_KOI", 7, 1);
        assertEquals("KOIE10", ((aquarium.KoiItem) KoiStore.getInstance().findItem(5)).code);
    }

    @Test
    public void tooFewCoinsShowsCoinShortage() {
        // 700 is below the 750 price seen in unlockKoiWithCoins. The footer button on the first
        // page therefore opens COIN_SHORTAGE, and the coins and the lock stay unchanged.
        CoinWallet.getInstance().setCoins(700);
        unlocker(res.ViewIds.footerButton).performClick();
        shown("COIN_SHORTAGE");
        assertEquals(700, CoinWallet.getInstance().getCoins());
        assertFalse(KoiUnlockChecker.isKoiUnlocked("KOIE10"));
    }
}
