package app.coins;

import com.privevel.lwp.alvara.Singletons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import app.aquarium.BaitWallet;
import app.aquarium.CoinWallet;
import app.core.StringIds;
import app.core.ViewIds;

/** Earning coins and baits with the ad stand-in, and the reward offer. */
@RunWith(RobolectricTestRunner.class)
// The app's own classes read System.currentTimeMillis: instrumented, they read Robolectric's clock.
@Config(instrumentedPackages = {"app."})
public class RewardJobsTest {
    private AlvaRaSettings settings;

    @Before
    public void freshStart() throws Exception {
        // A fixed wall clock keeps the wait texts and the five-minute offer wait repeatable.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        // Frames (the particle effect) wait for the clock instead of running at once.
        ShadowChoreographer.setPaused(true);
        Singletons.reset();
    }

    private void start(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlvaRaSettings.class)
                .putExtra("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", status);
        settings = Robolectric.buildActivity(AlvaRaSettings.class, intent).setup().get();
        // With 0 seconds, only the tasks that are already due run.
        idle(0);
    }

    /** Lets the app's 1-second ticks run one by one. */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Taps the wheel, lets the ad play (shown after 1 s, claimed 2 s after its end), collects. */
    private void watchAndCollect() {
        settings.findViewById(StringIds.reward_spinner).performClick();
        // Four seconds covers the one-second load plus the play and claim time stated above. The
        // visible progress view marks the reward as ready before close is tapped.
        idle(4);
        assertEquals(View.VISIBLE, settings.findViewById(StringIds.reward_progress).getVisibility());
        settings.findViewById(StringIds.reward_close).performClick();
        idle(0);
    }

    private void assertWaitShows() {
        assertEquals(View.VISIBLE, settings.findViewById(StringIds.reward_done_layout).getVisibility());
        // The wait starts at ten minutes, and startsWith allows for the seconds that have already
        // ticked away, as in 09:58.
        assertTrue(((TextView) settings.findViewById(StringIds.reward_wait_text)).getText().toString().startsWith("Come back in 09:5"));
    }

    @Test
    public void coinsByRewardedAdsThenTheWait() {
        start(3);
        int coins = CoinWallet.getInstance().getCoins();
        for (int amount : new int[] {100, 100, 50, 50, 50}) {
            watchAndCollect();
            // coins += amount both updates the running total and gives the expected value: 100,
            // 200, 250, 300, 350 above the start.
            assertEquals(coins += amount, CoinWallet.getInstance().getCoins());
        }
        assertWaitShows();
    }

    @Test
    public void baitsByAdsThenTheWait() {
        start(2);
        int baits = BaitWallet.getInstance().getCount();
        // Four bait ads pay 50 then 25, 25, 25 before the wait shows.
        for (int amount : new int[] {50, 25, 25, 25}) {
            watchAndCollect();
            assertEquals(baits += amount, BaitWallet.getInstance().getCount());
        }
        assertWaitShows();
    }

    @Test
    public void baitAdsLeftBeforeTheyPlayEarnNothing() {
        start(2);
        for (int i = 0; i < 4; i++) {
            settings.findViewById(StringIds.reward_spinner).performClick(); // the ad loads
            // Leaving with back before the ad plays. switchFragment then returns to the bait
            // screen for the next round.
            settings.onBackPressed(); // and is left before it plays
            idle(2);
            settings.switchFragment("BAIT");
            idle(0);
        }
        // After four ads that were left early, no wait screen shows, so those ads did not count.
        assertNotEquals(View.VISIBLE, settings.findViewById(StringIds.reward_done_layout).getVisibility());
    }

    /** The reward offer: the last view of the reward screen. */
    private View offer() {
        // The offer is a sibling of rewardBody, taken as the last child of their parent.
        ViewGroup screen = (ViewGroup) settings.findViewById(ViewIds.rewardBody).getParent();
        return screen.getChildAt(screen.getChildCount() - 1);
    }

    @Test
    public void rewardOfferCreditsThenWaitsFiveMinutes() {
        start(3);
        assertEquals(View.VISIBLE, offer().getVisibility());
        int coins = CoinWallet.getInstance().getCoins();
        offer().performClick();
        int earned = CoinWallet.getInstance().getCoins() - coins;
        // A single offer pays between 25 and 49 coins.
        assertTrue(earned >= 25 && earned <= 49);
        assertEquals(View.GONE, offer().getVisibility());
        start(3);
        // Relaunching still hides the offer, so its wait outlasts the activity.
        assertEquals(View.GONE, offer().getVisibility());
        // 300_000 ms is five minutes, the wait the offer needs before it shows again.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 300_000);
        start(3);
        assertEquals(View.VISIBLE, offer().getVisibility());
    }
}
