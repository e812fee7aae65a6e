/*
 * Drives the settings activity under Robolectric to check the turtle list and the turtle pack
 * screens as a user would use them. Each test first seeds saved data (the "TURTLESET" strings, the
 * pack flag or a coin amount), then start builds AlvaRaSettings, switches it to a fragment tag and
 * runs the main looper. The helpers click views, confirm the newest dialog and read labels from
 * the list rows. Results are checked both on screen and in TurtleStore, so both what is shown and
 * what is saved are covered.
 */
package alvara.turtle;

import com.privevel.lwp.alvara.Singletons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import aquarium.TurtleItem;
import app.aquarium.CoinWallet;
import app.aquarium.TurtleStore;
import app.core.StringIds;
import com.privevel.lwp.alvara.models.TurtleIdAllocator;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import prefs.KeyValueStore;
import res.ViewIds;

/** From the settings start: the turtle list (TURTLE) and the turtle pack (TURTLE_UNLOCK). */
@RunWith(RobolectricTestRunner.class)
public class TurtleJobsTest {
    /**
     * Kept as a field so that the restart test can recreate this same activity.
     */
    private ActivityController<AlvaRaSettings> controller;
    private AlvaRaSettings settings;

    @Before
    public void freshProcess() throws Exception {
        // What a new process would start with: the singletons that cache the store are dropped.
        Singletons.reset();
        // The id allocator is released through its own dispose call, in addition to the reflection
        // reset above.
        TurtleIdAllocator.getInstance().dispose();
    }

    /**
     * The turtles are seeded before the activity exists, so the store finds them the first time it
     * loads. The third field of each string is the size that the row label shows, as
     * listShowsStoredTurtles checks.
     */
    private void start(String tag, String... turtles) {
        // The LinkedHashSet keeps the given order, so the first string is expected to become row
        // 0.
        KeyValueStore.getInstance().putStringSet("TURTLESET", new LinkedHashSet(Arrays.asList(turtles)));
        // The unlock screen's particle backdrop asks for a frame on every frame; paused frames keep
        // idle() from running them without end.
        ShadowChoreographer.setPaused(tag.equals("TURTLE_UNLOCK"));
        // setup() takes the activity through create, start and resume before the fragment is
        // switched.
        controller = Robolectric.buildActivity(AlvaRaSettings.class).setup();
        settings = controller.get();
        settings.switchFragment(tag);
        // Runs the fragment transaction that switchFragment queued, so the views exist before any
        // test looks them up.
        idle();
    }

    private static void idle() {
        // Runs every task that is already due on the main looper. Delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    private void confirm() {
        // This reads the latest dialog, so it must follow a click that opened one. Otherwise it
        // would press an older dialog.
        click(ShadowDialog.getLatestDialog().findViewById(ViewIds.turtleConfirmButton));
    }

    private ViewGroup rows() {
        // turtleList wraps a single ViewGroup that holds one row per turtle. The row count is the
        // turtle count.
        return (ViewGroup) ((ViewGroup) settings.findViewById(ViewIds.turtleList)).getChildAt(0);
    }

    private String label(int row) {
        return ((TextView) rows().getChildAt(row).findViewById(ViewIds.turtleLabel)).getText().toString();
    }

    /**
     * Reads the store rather than the views, so that what was saved is checked.
     */
    private static List<TurtleItem> turtles() {
        return TurtleStore.getInstance().getItems();
    }

    private static void unlockPack() {
        // Sets the pack flag directly, which skips the coin purchase.
        KeyValueStore.getInstance().putBoolean("turtle_pack_1_unlock", true);
    }

    @Test
    public void listShowsStoredTurtles() {
        start("TURTLE", "1|TURTLEA03|SMALL|1.0", "2|TURTLEA03|BIG|1.0");
        assertEquals(2, rows().getChildCount());
        assertEquals(settings.getString(StringIds.SIZE_SMALL), label(0));
        assertEquals(settings.getString(StringIds.SIZE_BIG), label(1));
    }

    @Test
    public void addMakesTurtlesUpToTwoThenToast() {
        unlockPack();
        start("TURTLE");
        Button add = settings.findViewById(ViewIds.addButton);
        click(add);
        // A new turtle gets the MEDIUM size by default, which the second assertion below relies
        // on.
        confirm();
        click(add);
        confirm();
        assertEquals(2, rows().getChildCount());
        assertEquals(TurtleItem.TurtleSize.MEDIUM, turtles().get(1).size);
        // At the limit of two turtles, the add button turns red.
        assertEquals(Color.RED, add.getCurrentTextColor());

        Dialog last = ShadowDialog.getLatestDialog();
        click(add);
        assertEquals(settings.getString(StringIds.turtleLimitReached), ShadowToast.getTextOfLatestToast());
        // Reference equality shows that the third click opened no new dialog, only the toast.
        assertTrue(last == ShadowDialog.getLatestDialog());
        assertEquals(2, turtles().size());
    }

    @Test
    public void tapUpdatesTurtle() {
        unlockPack();
        start("TURTLE", "1|TURTLEA03|MEDIUM|1.0");
        click(rows().getChildAt(0));
        // The size wheel shows SMALL, MEDIUM, BIG: a tap on its bottom row picks BIG.
        View sizeWheel = ShadowDialog.getLatestDialog().findViewById(ViewIds.turtleSizeWheel);
        // With three rows on the wheel, a point 2 px above its bottom edge falls inside the BIG
        // row.
        tap(sizeWheel, sizeWheel.getHeight() - 2);
        confirm();
        assertEquals(TurtleItem.TurtleSize.BIG, turtles().get(0).size);
        assertEquals(settings.getString(StringIds.SIZE_BIG), label(0));
    }

    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up happen at the same point, 50 ms apart, so there is no drag in between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    @Test
    public void lockedSpeciesLeadsToStore() {
        // The pack is not unlocked here, so confirming the locked species opens STORE and keeps
        // the single turtle.
        start("TURTLE", "1|TURTLEA03|MEDIUM|1.0");
        click(rows().getChildAt(0));
        confirm();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("STORE"));
        assertEquals(1, turtles().size());
    }

    @Test
    public void editModeDeleteRemovesTurtleAndBackLeavesEditMode() {
        start("TURTLE", "1|TURTLEA03|SMALL|1.0", "2|TURTLEA03|BIG|1.0");
        Button edit = settings.findViewById(ViewIds.editButton);
        click(edit);
        assertEquals(settings.getString(StringIds.editModeOn), edit.getText().toString());
        View delete = rows().getChildAt(0).findViewById(ViewIds.deleteButton);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        confirm();
        assertEquals(1, rows().getChildCount());
        assertEquals(TurtleItem.TurtleSize.BIG, turtles().get(0).size);

        // In edit mode, back first leaves edit mode, and the TURTLE fragment stays visible.
        settings.onBackPressed();
        idle();
        assertEquals(settings.getString(StringIds.editModeOff), edit.getText().toString());
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("TURTLE").isVisible());
    }

    @Test
    public void turtlesAreKeptAcrossRestart() throws Exception {
        unlockPack();
        start("TURTLE");
        click(settings.findViewById(ViewIds.addButton));
        confirm();
        // Drops the cached store, so the recreated activity has to load the turtle from what was
        // saved.
        freshProcess();
        controller.recreate();
        settings = controller.get();
        idle();
        assertEquals(1, rows().getChildCount());
        assertEquals(settings.getString(StringIds.SIZE_MEDIUM), label(0));
    }

    @Test
    public void coinsUnlockThePackAndItsSpeciesAreFree() {
        KeyValueStore.getInstance().putInt("COINS_AMOUNT", 9000);
        start("TURTLE_UNLOCK");
        click(settings.findViewById(ViewIds.footerButton));
        // 9000 coins minus the 1000 that are left means the pack cost 8000.
        assertEquals(1000, CoinWallet.getInstance().getCoins());
        assertTrue(TurtleAvailability.isTurtleUnlocked("TURTLEA03"));

        settings.switchFragment("TURTLE");
        idle();
        click(settings.findViewById(ViewIds.addButton));
        confirm();
        assertEquals(1, turtles().size());
    }

    @Test
    public void tooFewCoinsShowCoinShortage() {
        start("TURTLE_UNLOCK");
        click(settings.findViewById(ViewIds.footerButton));
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("COIN_SHORTAGE"));
        // Without seeded coins the wallet shows 888, and the failed purchase leaves that amount
        // untouched.
        assertEquals(888, CoinWallet.getInstance().getCoins());
        assertFalse(TurtleAvailability.isTurtleUnlocked("TURTLEA03"));
    }
}
