/*
 * Runs the bait reward screen as a state machine with IDLE, PLAY, CLAIM and WAIT. transitionTo
 * finishes any running ad when leaving PLAY and then calls the matching enter method. A spin
 * starts PLAY, which creates and loads an ad. A one-second CountDownTimer, running between onStart
 * and onStop, calls checkCycle to show the ad, drive the countdown and end the cycle. An earned
 * reward leads to CLAIM, which credits BaitWallet; otherwise the screen returns to IDLE. Four
 * rewards within ten minutes store a timestamp that holds the screen in WAIT for ten minutes.
 */
package app.alvara.baits;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.reward.RewardBody;
import com.privevel.lwp.alvara.settings.reward.RewardFooter;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerHeader;

import ads.AdUnitIds;
import ads.Ad;
import ads.AdEventListener;
import ads.AdLoadListener;
import ads.AdStateListener;
import app.aquarium.BaitWallet;
import alvara.bar.BarType;
import app.callbacks.SimpleUnlockCallback;
import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.StringIds;
import rewards.RewardListener;
import prefs.KeyValueStore;
import app.reward.RewardUnlockHelper;
import app.util.CooldownTimer;

import java.util.List;

public class BaitsRewardFragment extends Fragment {
    /**
     * 600000 ms, the length of the WAIT period, measured from the stored cycle timestamp.
     */
    private static final long WAIT_AFTER_REWARD_MS = 1000L*60*10;
    /**
     * 5000 ms. Once an ad is shown the cycle ends this long after it, and the footer countdown
     * appears only in this last stretch.
     */
    private static final long INTERVAL_BETWEEN_ADS_MS = 1000*5;
    private static final int default_reward_amount = 25;
    private RewardUnlockHelper adView;

    /**
     * These codes go to transitionTo and also to the body's and footer's setState, so those views
     * share their values.
     */
    private static final int IDLE = 1;
    private static final int PLAY = 2;
    private static final int CLAIM = 3;
    private static final int WAIT = 4;
    /**
     * Minimum gap between the ad request (adRequestTime) and showing the ad.
     */
    private static final int earn_reward_button_delay_ms = 1000;

    private RewardBody rewardBody;
    private RewardFooter rewardFooter;
    /**
     * Set at spin time. It is the base for the 30-second deadline and for the 1000 ms delay before
     * the ad is shown.
     */
    private long adRequestTime;
    /**
     * Starts at 0, which matches no state, until onCreateView calls transitionTo.
     */
    private int state;
    private OnBackPressedCallback backCallback;
    private Ad currentAd;
    private CountDownTimer cycleTimer;
    private AdProvider adProvider;
    /**
     * Deadline checked on each tick during PLAY; Long.MAX_VALUE means no deadline. Example: a spin
     * at t gives t+30000, a shown ad moves it to now+5000, and an earned reward moves it to
     * now+1000.
     */
    private long cycleEndTime = Long.MAX_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        adView = new RewardUnlockHelper(getActivity(), AdUnitIds.pickBannerUnit());
        // Counts down from Long.MAX_VALUE ms, so it does not finish in practice and serves only as
        // a one-second tick.
        cycleTimer = new CountDownTimer(Long.MAX_VALUE, 1000L){
            @Override
            public void onTick(long millisUntilFinished) {
                checkCycle();
            }
            @Override
            public void onFinish() { }
        };
        // Starts disabled, and only CLAIM enables it, so back during CLAIM closes the claim
        // instead of leaving the screen. If it fires in any other state, it pops the back stack
        // itself.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (BaitsRewardFragment.this.state == CLAIM) {
                    if(CooldownTimer.getInstance().hasElapsed("BAITS_REWARD_CYCLE_TIMESTAMP", WAIT_AFTER_REWARD_MS)) {
                        transitionTo(IDLE);
                    }
                    else {
                        transitionTo(WAIT);
                    }
                }
                else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is started.
        getActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        settings.setActionBarTitle(StringIds.baits_title);
        settings.getController().setType(BarType.BAITS);
        // A new provider is made for each view; onDestroyView clears it, and the transitions below
        // depend on it being set.
        adProvider = new AdProvider();

        LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.baits_reward, container, false);
        layout.addView(adView.getView());
        // An unlock from the banner helper adds a fixed 25 baits. Dismissing it hides the view and
        // records the BAIT time that gates its next display.
        adView.setCallback(new SimpleUnlockCallback() {
            @Override
            public void onUnlocked() {
                int old = BaitWallet.getInstance().getCount();
                int amount = defaultRewardAmount();
                BaitWallet.getInstance().setCount(old + amount);
                settings.getController().getBaitsBar().animateTo(old + amount, old);
            }
            @Override
            public void onDismissed() {
                super.onDismissed();
                adView.getView().setVisibility(View.GONE);
                CooldownTimer.getInstance().recordTime("BAIT");
            }
        });

        // At least five minutes (300000 ms) since the last BAIT time must pass before the banner
        // shows again.
        boolean mayDisplay = CooldownTimer.getInstance().hasElapsed("BAIT", 1000*60*5);

        if (mayDisplay && !isBaitsLocked()) {
            adView.show();
            adView.getView().setVisibility(View.VISIBLE);
        }

        // The two conditions are complements, so the banner view ends up either shown or hidden.
        if (!mayDisplay || isBaitsLocked()) {
            adView.getView().setVisibility(View.GONE);
        }

        UnlockerHeader header = layout.findViewById(StringIds.unlocker_header);
        header.setTitle(StringIds.baits_title);
        header.setSummary(StringIds.baits_summary);
        rewardBody = layout.findViewById(StringIds.reward_body);
        rewardBody.setFG(DrawableIds.reward_fg);
        rewardBody.setBG(DrawableIds.reward_bg);
        rewardBody.setRewardListener(new RewardListener() {
            @Override
            public void onClose() {
                // Closing a claim returns to IDLE once the ten-minute wait since the cycle
                // timestamp has passed, and to WAIT otherwise.
                if (CooldownTimer.getInstance().hasElapsed("BAITS_REWARD_CYCLE_TIMESTAMP", WAIT_AFTER_REWARD_MS)) {
                    transitionTo(IDLE);
                }
                else {
                    transitionTo(WAIT);
                }
            }
            @Override
            public void onSpin() {
                // The time is taken before transitionTo so that enterWatchAdState can base its
                // deadline on it.
                adRequestTime = System.currentTimeMillis();
                transitionTo(PLAY);
            }
        });
        rewardFooter = layout.findViewById(StringIds.reward_footer);
        rewardFooter.setRewardIcon(DrawableIds.reward_icon);
        rewardFooter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.switchFragment("STORE");
            }
        });
        // Picks the first state from the cycle timestamp; IDLE also loads the pool snapshot and
        // the hint text.
        if(CooldownTimer.getInstance().hasElapsed("BAITS_REWARD_CYCLE_TIMESTAMP", WAIT_AFTER_REWARD_MS)) {
            transitionTo(IDLE);
        }
        else {
            transitionTo(WAIT);
        }
        return layout;
    }

    private boolean isBaitsLocked() {
        return false;
    }

    private static int defaultRewardAmount() {
        return default_reward_amount;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper outlives the view because onCreate creates it. Detaching its view lets the
        // next onCreateView add it again, since Android refuses to add a view that still has a
        // parent.
        adView.setCallback(null);
        View view = getView();
        if (view != null) {
            ((LinearLayout)view).removeView(adView.getView());
        }
        // Leaving the screen during PLAY disposes the ad, so no late ad callback reaches the
        // detached fragment.
        if (state == PLAY) {
            transitionTo(IDLE);
        }
        // Cleared only after the IDLE transition above, which writes the snapshot into it.
        adProvider = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AlvaRaSettings) getActivity()).getController().getBaitsBar().refresh();
        // Entering IDLE again takes a fresh pool snapshot and hint, because recent rewards may
        // have expired while the screen was away.
        switch (state) {
            case IDLE:
                enterIdleState();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        rewardBody.startSpinner();
        cycleTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops checkCycle until onStart, so the countdown, the automatic show and the
        // wait timer all pause.
        cycleTimer.cancel();
    }

    private void enterIdleState() {
        rewardBody.setState(IDLE);
        rewardFooter.setState(IDLE);
        // The snapshot is padded to the recent reward count, so its length decides the next ad
        // type and the hint in RewardUtils.
        List<Ad> ads = AdPool.getInstance().snapshotAds();
        this.adProvider.setAds(ads);
        rewardFooter.setWatchAdHint(RewardUtils.getHintText(ads));
        backCallback.setEnabled(false);
    }

    private void enterClaimState() {
        rewardBody.setState(CLAIM);
        rewardFooter.setState(CLAIM);

        BaitWallet wallet = BaitWallet.getInstance();
        int old = wallet.getCount();
        // Credits the amount set by finishCurrentAd, which transitionTo runs before this when
        // leaving PLAY.
        wallet.setCount(old + rewardBody.getAmount());
        AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        settings.getController().getBaitsBar().animateTo(old + rewardBody.getAmount(), old);
        backCallback.setEnabled(true);
    }

    /**
     * Needs a non-null currentAd. transitionTo calls it when leaving PLAY, and afterwards the ad
     * is disposed and dropped.
     */
    private void finishCurrentAd() {
        // The amount and icon depend on the pool snapshot and on whether the ad reports loaded.
        if (currentAd.isRewardEarned()) {
            List<Ad> ads = adProvider.getAds();
            int amount = RewardUtils.getRewardAmount(ads, currentAd);
            rewardBody.setAmount(amount);
            rewardBody.setFG(RewardUtils.getRewardIcon(ads, currentAd));
            rewardFooter.setAmount(amount);
        }
        rewardFooter.hideCountDownText();
        currentAd.dispose();
        currentAd = null;
    }

    private void enterWatchAdState() {
        rewardBody.setState(PLAY);
        rewardFooter.setState(PLAY);
        rewardFooter.showCountDownText();
        // The 30-second deadline covers loading. Example: a spin at 10000 gives 40000, so an ad
        // that never shows ends the cycle at that time.
        cycleEndTime = adRequestTime + 30000L;
        currentAd = adProvider.createAd();
        AdEventListener eventListener = new AdEventListener() {
            @Override
            public void onAdShown() {
                // A shown ad moves the deadline to 5000 ms from now, and dismissal sets it to
                // Long.MAX_VALUE so the tick does not end the cycle.
                cycleEndTime = System.currentTimeMillis() + INTERVAL_BETWEEN_ADS_MS;
            }
            @Override
            public void onAdDismissed() {
                cycleEndTime = Long.MAX_VALUE;
            }
        };
        currentAd.setEventListener(eventListener);
        currentAd.setStateListener(new AdStateListener() {
            @Override
            public void onAdFinished() {
                if (currentAd.isRewardEarned()) {
                    // Four rewards within the cycle start the waiting period.
                    if (BaitRewardTracker.getInstance().recordEarned() >= 4) {
                        // recordEarned returns the count after adding this reward and pruning, so
                        // the fourth reward within ten minutes stamps the cycle time that the wait
                        // checks read.
                        CooldownTimer.getInstance().recordTime("BAITS_REWARD_CYCLE_TIMESTAMP");
                    }
                    // One second ahead, so the tick after that moves to CLAIM.
                    cycleEndTime = System.currentTimeMillis() + 1000;
                }
                else {
                    // With no reward, leaving PLAY at once disposes the ad.
                    transitionTo(IDLE);
                }
            }
            @Override
            public void onAdCompleted() {
                rewardFooter.hideCountDownText();
                transitionTo(IDLE);
            }
            @Override
            public void onAdFailed() {
                rewardFooter.hideCountDownText();
            }
        });
        currentAd.setLoadListener(new AdLoadListener() {
            @Override
            public void onLoaded() {
                // Loaded ads join the shared pool and lengthen later snapshots until a snapshot
                // resizes the pool again.
                AdPool.getInstance().addAd(currentAd);
            }
        });
        currentAd.load();
    }

    private void enterWaitState() {
        rewardBody.setState(WAIT);
        rewardFooter.setState(WAIT);
        long now = System.currentTimeMillis();
        // Reads the cycle timestamp with "0" as the default. With no stored value the elapsed time
        // is the whole clock value, far past the wait, so no countdown is set. Example: a stamp of
        // 1000000 and a now of 1200000 give 200000 elapsed and 400000 ms left to show.
        String last = KeyValueStore.getInstance().getString("BAITS_REWARD_CYCLE_TIMESTAMP", "0");
        long timeElapsedSinceWait = now-Long.valueOf(last);
        if(timeElapsedSinceWait <= WAIT_AFTER_REWARD_MS) {
            rewardFooter.setTimeToWait(WAIT_AFTER_REWARD_MS - timeElapsedSinceWait);
        }
        backCallback.setEnabled(false);
    }

    private void transitionTo(int state) {
        // The ad is finished before state changes so that finishCurrentAd sets the amount
        // enterClaimState credits. A transition from PLAY to PLAY does not finish the ad.
        if (this.state == PLAY && this.state != state) {
            finishCurrentAd();
        }
        this.state = state;
        if(state==IDLE) {
            enterIdleState();
        }
        if(state==PLAY) {
            enterWatchAdState();
        }
        if(state==CLAIM) {
            enterClaimState();
        }
        if(state==WAIT) {
            enterWaitState();
        }
    }

    /**
     * Runs on each one-second tick; states other than WAIT and PLAY do nothing here.
     */
    private void checkCycle() {
        if (state == WAIT) {
            checkWaitTimer();
        }
        if (state == PLAY) {
            updateCountdown();
        }
    }

    private void updateCountdown() {
        long now = System.currentTimeMillis();
        long timeRemaining = cycleEndTime - now;
        // Deadline passed: an earned reward goes to CLAIM, otherwise the screen goes to IDLE.
        if (timeRemaining < 0) {
            if (currentAd.isRewardEarned()) {
                transitionTo(CLAIM);
            } else {
                transitionTo(IDLE);
            }
        }
        else {
            // The countdown shows only in the last 5000 ms and never over a showing ad. Example:
            // 3200 ms left shows 3200.
            if (timeRemaining <= INTERVAL_BETWEEN_ADS_MS && !currentAd.isShowing()) {
                rewardFooter.setCountDown(timeRemaining);
            }
            // Shows the ad once 1000 ms have passed since the spin, it is ready and it is not
            // already showing. This is checked on every tick, so an ad that loads late still shows
            // before the deadline.
            if (now - adRequestTime >= earn_reward_button_delay_ms && currentAd.isReady() && !currentAd.isShowing()) {
                currentAd.show(getActivity());
            }
        }
    }

    private void checkWaitTimer() {
        long now = System.currentTimeMillis();
        String last = KeyValueStore.getInstance().getString("BAITS_REWARD_CYCLE_TIMESTAMP", "0");
        long timeElapsedSinceWait = now-Long.valueOf(last);
        // This uses > while enterWaitState uses <=, so at exactly 600000 ms elapsed the footer
        // shows 0 and a later tick moves to IDLE.
        if(timeElapsedSinceWait > WAIT_AFTER_REWARD_MS) {
            transitionTo(IDLE);
        }
        else {
            rewardFooter.setTimeToWait(WAIT_AFTER_REWARD_MS - timeElapsedSinceWait);
        }
    }
}
