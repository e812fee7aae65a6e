/*
 * Runs a coin-reward screen where the user starts a rewarded-ad cycle from the reward body, and an
 * earned reward is added to the coin wallet. changeState holds a four-state machine and owns every
 * transition. Entering state 2 builds a RewardCycle whose listeners move the deadline
 * cycleEndTime. A one-second tick then calls updateCountdown, which compares that deadline with
 * the clock to decide when to show the ad and whether to settle into state 3 or 1. Once
 * CoinRewardTracker counts five earnings in its window, a cooldown timestamp is stored and state 4
 * counts down to it. A separate banner helper adds 25 to 49 coins when it rewards and stays hidden
 * for 300000 ms after closing.
 */
package app.coins;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import app.aquarium.CoinWallet;
import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.core.ViewIds;
import app.util.CooldownTimer;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.reward.RewardBody;
import com.privevel.lwp.alvara.settings.reward.RewardFooter;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerHeader;

import app.ads.CycleFinishListener;
import app.ads.CycleListener;
import app.ads.CycleStateListener;

import app.reward.RewardUnlockHelper;

import app.rewarded.RewardCycle;

import alvara.bar.BarType;

import prefs.KeyValueStore;

import rewards.RewardListener;

import ads.AdUnitIds;

import app.callbacks.SimpleUnlockCallback;

public class CoinRewardFragment extends Fragment {
    private OnBackPressedCallback backCallback;
    private RewardUnlockHelper bannerAd;
    /**
     * Wall-clock deadline in ms for the current ad cycle. Long.MAX_VALUE means no deadline, so
     * updateCountdown cannot time out while it holds.
     */
    private long cycleEndTime = Long.MAX_VALUE;
    /**
     * Time of the last spin tap. startCycle uses it as the base of the 30000 ms deadline, and
     * updateCountdown waits 1000 ms after it before showing the ad.
     */
    private long lastClickTime;
    private RewardCycle rewardCycle;
    private RewardBody rewardBody;
    private RewardFooter rewardFooter;
    /**
     * Starts at 0 until onCreateView calls changeState, so the first transition never runs
     * stopCycle.
     */
    private int rewardState;
    private CountDownTimer tickTimer;

    /**
     * Math.random() is in [0, 1), so the product truncates to 0..24 and the result is 25..49.
     */
    private static int randomAmount() {
        return (int) (Math.random() * 25.0d) + 25;
    }

    private boolean isBlocked() {
        return false;
    }

    /**
     * Maps the count of recent earnings to a payout: 0 or 1 give 100, 2 to 4 give 50, and 5 or
     * more give 25. For example, 3 recent earnings pay 50.
     */
    private static int stageAmount(int recentCount) {
        if (recentCount == 0) {
            return 100;
        }
        if (recentCount == 1) {
            return 100;
        }
        if (recentCount == 2) {
            return 50;
        }
        if (recentCount == 3) {
            return 50;
        }
        if (recentCount == 4) {
            return 50;
        }
        return 25;
    }

    /**
     * Counts up to 4 use the normal foreground; higher counts use the low one.
     */
    private static int stageColor(int recentCount) {
        if (recentCount == 0) {
            return DrawableIds.rewardForeground;
        }
        if (recentCount == 1) {
            return DrawableIds.rewardForeground;
        }
        if (recentCount == 2) {
            return DrawableIds.rewardForeground;
        }
        if (recentCount == 3) {
            return DrawableIds.rewardForeground;
        }
        return recentCount == 4 ? DrawableIds.rewardForeground : DrawableIds.rewardForegroundLow;
    }

    private void showReadyState() {
        this.rewardBody.setState(1);
        this.rewardFooter.setState(1);
        // getRecentCount prunes expired entries first, so the amount shown reflects only the
        // current window.
        int recentCount = CoinRewardTracker.getInstance().getRecentCount();
        int stageAmount = stageAmount(recentCount);
        // The body keeps this amount, and claimReward later reads it back, so the coins paid match
        // what was displayed.
        this.rewardBody.setAmount(stageAmount);
        this.rewardBody.setFG(stageColor(recentCount));
        this.rewardFooter.setAmount(stageAmount);
        this.rewardFooter.setWatchAdHint(getString(StringIds.watchAdHint, String.valueOf(stageAmount)));
        // Back handling stays off outside state 3, so the handler's pop-back branch is not reached
        // from here.
        this.backCallback.setEnabled(false);
    }

    /**
     * Deadline flow: 30000 ms after the tap while loading. onLoaded resets it to 5000 ms from
     * load, which lets the footer count down. onShown clears it while the ad is up. A closed ad
     * that earned the reward gets 1000 ms, so the next ticks move to state 3. Example: tap at 0,
     * load at 2000, deadline 7000.
     */
    private void startCycle() {
        this.rewardBody.setState(2);
        this.rewardFooter.setState(2);
        this.rewardFooter.showCountDownText();
        this.cycleEndTime = this.lastClickTime + 30000;
        this.rewardCycle = new RewardCycle(new RewardAdUnitProvider());
        this.rewardCycle.setLoadListener(new CycleListener() {
            @Override
            public void onLoaded() {
                CoinRewardFragment.this.cycleEndTime = System.currentTimeMillis() + 5000;
            }

            @Override
            public void onShown() {
                CoinRewardFragment.this.cycleEndTime = Long.MAX_VALUE;
            }
        });
        this.rewardCycle.setStateListener(new CycleStateListener() {
            @Override
            public void onClosed() {
                if (CoinRewardFragment.this.rewardCycle.isRewardEarned()) {
                    CoinRewardFragment.this.cycleEndTime = System.currentTimeMillis() + 1000;
                    return;
                }
                // changeState leaves state 2 here, so it disposes the cycle before the ready view
                // returns.
                CoinRewardFragment.this.changeState(1);
            }

            @Override
            public void onFailed() {
                CoinRewardFragment.this.rewardFooter.hideCountDownText();
                CoinRewardFragment.this.changeState(1);
            }

            @Override
            public void onOpened() {
                CoinRewardFragment.this.rewardFooter.hideCountDownText();
            }
        });
        this.rewardCycle.setFinishListener(new CycleFinishListener() {
            @Override
            public void onRewardEarned() {
                // recordEarning returns the count after adding this one. The fifth earning in the
                // window stores the timestamp that the 600000 ms cooldown checks read.
                if (CoinRewardTracker.getInstance().recordEarning() >= 5) {
                    CooldownTimer.getInstance().recordTime("COINS_REWARD_CYCLE_TIMESTAMP");
                }
            }
        });
        this.rewardCycle.load();
    }

    private void claimReward() {
        this.rewardBody.setState(3);
        this.rewardFooter.setState(3);
        CoinWallet wallet = CoinWallet.getInstance();
        // Pays the amount stored in rewardBody by showReadyState, not a freshly computed stage
        // amount.
        wallet.setCoins(wallet.getCoins() + this.rewardBody.getAmount());
        // Enabled only in state 3, so Back here leads to state 1 or 4 instead of leaving the
        // screen.
        this.backCallback.setEnabled(true);
    }

    private void showWaitState() {
        this.rewardBody.setState(4);
        this.rewardFooter.setState(4);
        // Elapsed ms since the stored cooldown timestamp; the stored value defaults to "0" when
        // absent.
        long elapsedMs = System.currentTimeMillis() - Long.valueOf(KeyValueStore.getInstance().getString("COINS_REWARD_CYCLE_TIMESTAMP", "0")).longValue();
        // If the cooldown has already passed, the wait text is left as is, and the next tick's
        // updateWaitTime moves to state 1.
        if (elapsedMs <= 600000L) {
            this.rewardFooter.setTimeToWait(600000L - elapsedMs);
        }
        this.backCallback.setEnabled(false);
    }

    /**
     * Requires a live rewardCycle; changeState calls this only when leaving state 2, which is when
     * startCycle created one.
     */
    private void stopCycle() {
        this.rewardFooter.hideCountDownText();
        this.rewardCycle.dispose();
        this.rewardCycle = null;
    }

    // States: 1 ready, 2 watching the ad, 3 reward earned, 4 waiting for the cooldown.
    private void changeState(int newState) {
        int oldState = this.rewardState;
        // The old cycle is disposed before the new state's setup runs, so claimReward and
        // showReadyState never see an active ad.
        if (oldState == 2 && oldState != newState) {
            stopCycle();
        }
        this.rewardState = newState;
        if (newState == 1) {
            showReadyState();
        }
        if (newState == 2) {
            startCycle();
        }
        if (newState == 3) {
            claimReward();
        }
        if (newState == 4) {
            showWaitState();
        }
    }

    /**
     * Runs once a second from tickTimer; states 1 and 3 have no clock work.
     */
    private void updateTimer() {
        if (this.rewardState == 4) {
            updateWaitTime();
        }
        if (this.rewardState == 2) {
            updateCountdown();
        }
    }

    private void updateCountdown() {
        long now = System.currentTimeMillis();
        // Example: deadline 7000 and now 4000 leave 3000 ms, which the footer shows because it is
        // at most 5000.
        long timeRemaining = this.cycleEndTime - now;
        if (timeRemaining < 0) {
            // The earned flag alone picks the outcome: 3 pays the reward, 1 returns to ready
            // without paying.
            if (this.rewardCycle.isRewardEarned()) {
                changeState(3);
            } else {
                changeState(1);
            }
            return;
        }
        if (timeRemaining <= 5000 && !this.rewardCycle.isShowing()) {
            this.rewardFooter.setCountDown(timeRemaining);
        }
        // Shows the ad on the first tick where it is loaded, at least 1000 ms have passed since
        // the tap, and it is not already showing.
        if (now - this.lastClickTime >= 1000 && this.rewardCycle.isLoaded() && !this.rewardCycle.isShowing()) {
            this.rewardCycle.show(getActivity());
        }
    }

    private void updateWaitTime() {
        // Example: stored 1,000,000 and now 1,400,000 give 400,000 elapsed, so the footer waits
        // 200,000 ms. Past 600,000 the screen returns to ready.
        long elapsedMs = System.currentTimeMillis() - Long.valueOf(KeyValueStore.getInstance().getString("COINS_REWARD_CYCLE_TIMESTAMP", "0")).longValue();
        if (elapsedMs > 600000L) {
            changeState(1);
        } else {
            this.rewardFooter.setTimeToWait(600000L - elapsedMs);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment, so its view outlives each fragment view and has to be
        // detached in onDestroyView.
        this.bannerAd = new RewardUnlockHelper(getActivity(), AdUnitIds.pickBannerUnit());
        // The Long.MAX_VALUE duration means it never finishes; it ticks every second between onStart
        // starting it and onStop cancelling it.
        this.tickTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CoinRewardFragment.this.updateTimer();
            }
        };
        // Created disabled. In state 3, Back picks ready or wait using the same cooldown rule as
        // the body's onClose.
        this.backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (CoinRewardFragment.this.rewardState == 3) {
                    if (CooldownTimer.getInstance().hasElapsed("COINS_REWARD_CYCLE_TIMESTAMP", 600000L)) {
                        CoinRewardFragment.this.changeState(1);
                    } else {
                        CoinRewardFragment.this.changeState(4);
                    }
                } else {
                    CoinRewardFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, this.backCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the host activity is AlvaRaSettings; the cast fails otherwise.
        AlvaRaSettings alvaRaSettings = (AlvaRaSettings) getActivity();
        alvaRaSettings.setActionBarTitle(StringIds.coinRewardTitle);
        alvaRaSettings.getController().setType(BarType.COINS);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(LayoutIds.coinRewardLayout, container, false);
        linearLayout.addView(this.bannerAd.getView());
        this.bannerAd.setCallback(new SimpleUnlockCallback() {
            @Override
            public void onRewarded() {
                int coins = CoinWallet.getInstance().getCoins();
                int pickCoinAmount = randomAmount();
                CoinWallet.getInstance().setCoins(coins + pickCoinAmount);
            }

            @Override
            public void onClosed() {
                super.onClosed();
                CoinRewardFragment.this.bannerAd.getView().setVisibility(View.GONE);
                // Recording "COIN" here makes the check below keep the banner hidden for 300000 ms
                // after each close.
                CooldownTimer.getInstance().recordTime("COIN");
            }
        });
        boolean hasElapsed = CooldownTimer.getInstance().hasElapsed("COIN", 300000L);
        boolean isBlocked = isBlocked();
        // The two conditions are exact opposites, so exactly one visibility branch runs.
        if (hasElapsed && !isBlocked) {
            this.bannerAd.show();
            this.bannerAd.getView().setVisibility(View.VISIBLE);
        }
        if (!hasElapsed || isBlocked) {
            this.bannerAd.getView().setVisibility(View.GONE);
        }
        UnlockerHeader unlockerHeader = linearLayout.findViewById(ViewIds.unlockerHeader);
        unlockerHeader.setTitle(StringIds.coinRewardTitle);
        unlockerHeader.setSummary(StringIds.coinRewardSummary);
        this.rewardBody = linearLayout.findViewById(ViewIds.rewardBody);
        this.rewardBody.setFG(DrawableIds.rewardForeground);
        this.rewardBody.setBG(DrawableIds.rewardBackground);
        this.rewardBody.setRewardListener(new RewardListener() {
            @Override
            public void onClose() {
                if (CooldownTimer.getInstance().hasElapsed("COINS_REWARD_CYCLE_TIMESTAMP", 600000L)) {
                    CoinRewardFragment.this.changeState(1);
                } else {
                    CoinRewardFragment.this.changeState(4);
                }
            }

            @Override
            public void onSpin() {
                // The tap time must be set before changeState(2), because startCycle reads it to
                // compute the deadline.
                CoinRewardFragment.this.lastClickTime = System.currentTimeMillis();
                CoinRewardFragment.this.changeState(2);
            }
        });
        this.rewardFooter = linearLayout.findViewById(ViewIds.rewardFooter);
        this.rewardFooter.setRewardIcon(DrawableIds.coinIcon);
        this.rewardFooter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alvaRaSettings.switchFragment("STORE");
            }
        });
        // Picks the first state from the cooldown; rewardState is still 0 here, so no cycle is
        // stopped.
        if (CooldownTimer.getInstance().hasElapsed("COINS_REWARD_CYCLE_TIMESTAMP", 600000L)) {
            changeState(1);
        } else {
            changeState(4);
        }
        return linearLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the screen during an ad cycle ends the cycle, so no late ad callback reaches the
        // detached fragment.
        if (this.rewardState == 2) {
            changeState(1);
        }
        // Clears the callback and detaches the banner view so the same view can be added to the
        // layout inflated next time.
        this.bannerAd.setCallback(null);
        View view = getView();
        if (view != null) {
            ((LinearLayout) view).removeView(this.bannerAd.getView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ticking runs only between onStart and onStop. Deadlines use wall-clock time, so the
        // first tick after a restart catches up.
        this.rewardBody.startSpinner();
        this.tickTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.tickTimer.cancel();
    }
}
