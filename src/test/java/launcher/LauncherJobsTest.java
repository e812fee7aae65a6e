/*
 * Launches AlvaRaActivity under Robolectric and checks the menu dialog it shows. The tests cover
 * its counters, the buttons that start AlvaRaSettings at a start place, the wallpaper button that
 * relaunches the activity to show a hint, and finishing on reset or dismiss. launch() builds the
 * activity and returns the latest dialog. click() presses a view in that dialog, idles the main
 * looper and returns the next intent the activity started.
 */
package launcher;

import com.privevel.lwp.alvara.Singletons;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.privevel.lwp.alvara.AlvaRaActivity;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.aquarium.BaitWallet;
import app.aquarium.CoinWallet;
import app.core.R;
import app.dialogs.MenuDialog;

/** The launcher start shows the menu; its buttons, the hint and dismissing. */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {

    /**
     * Replaced by each launch(), and click() reads started intents from it. After the hint test's
     * second launch, later clicks therefore report the new activity.
     */
    private AlvaRaActivity activity;

    @Before
    public void start() throws Exception {
        Singletons.reset();
    }

    private Dialog launch(Intent intent) {
        activity = Robolectric.buildActivity(AlvaRaActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Intent click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsMenuWithCounters() {
        BaitWallet.getInstance().setCount(7);
        CoinWallet.getInstance().setCoins(120);
        Dialog menu = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(menu instanceof MenuDialog);
        // The bait count, 7, appears in the view named the coins counter, and the coins, 120, in
        // the chest counter.
        assertEquals("7", ((TextView) menu.findViewById(R.id.goto_menu_coins_counter)).getText().toString());
        assertEquals("120", ((TextView) menu.findViewById(R.id.goto_menu_chest_counter)).getText().toString());
    }

    @Test
    public void menuButtonsOpenSettingsAtTheirPlace() {
        Dialog menu = launch(new Intent(Intent.ACTION_MAIN));
        // Each pair is a button id and the EXTRA_INITIAL_STATUS it must send. The extra is read
        // with a default of 0, so a missing extra fails every pair here.
        int[][] buttons = {{R.id.goto_settings_button_new, 4}, {R.id.goto_shop_button, 2}, {R.id.buy_koi_button, 3}};
        for (int[] button : buttons) {
            Intent started = click(menu, button[0]);
            assertEquals(AlvaRaSettings.class.getName(), started.getComponent().getClassName());
            assertEquals(button[1], started.getIntExtra("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", 0));
        }
        // A start that finds settings running goes to it (onNewIntent) instead of stacking another.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().resolveActivity(
                new Intent(activity, AlvaRaSettings.class), 0).activityInfo.launchMode);
        click(menu, R.id.reset_pond_button_new);
        // The reset pond button ends the launcher activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperButtonShowsHintWhichOpensChooser() {
        Intent started = click(launch(new Intent(Intent.ACTION_MAIN)), R.id.goto_alvara_button_new);
        assertEquals(AlvaRaActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is launched as a new activity, which shows the hint dialog. Its
        // button starts the live wallpaper chooser and finishes that activity.
        Dialog hint = launch(started);
        assertNotNull(hint.findViewById(R.id.gotit_button));
        Intent chooser = click(hint, R.id.gotit_button);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissingMenuFinishes() {
        launch(new Intent(Intent.ACTION_MAIN)).dismiss();
        // Idling runs the dismiss handling, after which the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
