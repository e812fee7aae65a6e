/*
 * Shows one purchasable feature page inside the settings activity: a header, a poster body, a
 * footer with price and status, and a reward offer that appears only after its cooldown. A footer
 * tap does one of three things. If the feature is already unlocked, it goes to the store. If the
 * wallet holds too few coins, it opens the coin-shortage dialog and shakes the coin bar. Otherwise
 * it pays and asks UnlockManager to unlock. The footer lock and the body read UnlockStateReader,
 * while the active/inactive text reads the aquarium UnlockManager. Each view build registers with
 * both managers, and onDestroyView undoes that and clears the reward callback.
 */
package app.alvara.unlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.aquarium.CoinWallet;
import app.analytics.AnalyticsHelper;
import app.callbacks.SimpleUnlockCallback;
import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.core.ViewIds;
import app.reward.RewardUnlockHelper;
import app.state.UnlockStateReader;
import app.unlock.UnlockListener;
import app.unlock.UnlockManager;
import app.util.CooldownTimer;
import ads.AdUnitIds;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerBody;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerFooter;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerHeader;
import alvara.bar.BarType;

/**
 * Unlock page for "alvara_custom_bg". It listens to both unlock managers but refreshes its footer
 * and body for that key only.
 */
public class CustomBgUnlockFragment extends Fragment implements  UnlockListener, app.unlock.aquarium.UnlockListener {
    /**
     * Lives from onCreate until onDestroy, where it is paused. Each onCreateView reattaches its
     * view and installs a new callback.
     */
    private RewardUnlockHelper rewardHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the helper and its view outlive every layout built in onCreateView.
        rewardHelper = new RewardUnlockHelper(getActivity(), AdUnitIds.pickVideoUnit());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {

        // isPreviewActive returns false here, so the cooldown below alone decides whether the
        // reward is offered.
        boolean isPreviewActive = isPreviewActive();

        // Kept as a local because the footer click handler captures it for the store switch and
        // the coin-bar shake.
        AlvaRaSettings settings = ((AlvaRaSettings) getActivity());
        settings.setActionBarTitle(StringIds.custom_bg_title);
        settings.getController().setType(BarType.COINS);
        LinearLayout root = (LinearLayout) inflater.inflate(LayoutIds.unlocker, container, false);

        // The same reward view is added to each new layout and removed again in onDestroyView, because
        // Android refuses to add a view that still has a parent.
        root.addView(rewardHelper.getView());
        // When a reward finishes, the offer is hidden and "CUSTOMBG_UNLOCK" is stamped, which
        // restarts the cooldown tested just below.
        rewardHelper.setCallback(new SimpleUnlockCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                rewardHelper.getView().setVisibility(View.GONE);
                CooldownTimer.getInstance().recordTime("CUSTOMBG_UNLOCK");
            }
        });

        // True only when CooldownTimer reports that 300_000, in its own unit, has passed since the
        // last "CUSTOMBG_UNLOCK" stamp.
        boolean canShowReward = CooldownTimer.getInstance().hasElapsed("CUSTOMBG_UNLOCK", 300_000L);

        // The two conditions are exact complements, so exactly one branch runs. Either the offer
        // is shown and made visible, or its view is hidden.
        if (canShowReward && !isPreviewActive) {
            rewardHelper.show();
            rewardHelper.getView().setVisibility(View.VISIBLE);
        }
        if (!canShowReward || isPreviewActive) {
            rewardHelper.getView().setVisibility(View.GONE);
        }

        UnlockerHeader unlockerHeader = root.findViewById(ViewIds.header);
        unlockerHeader.setTitle(StringIds.custom_bg_title);
        unlockerHeader.setSummary(StringIds.custom_bg_summary);

        // Drives the lock state of both body and footer. The status text below comes from the
        // aquarium manager instead, so the two can disagree.
        boolean isBgUnlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();

        UnlockerBody unlockerBody = root.findViewById(ViewIds.body);
        unlockerBody.setPoster(DrawableIds.custom_bg_poster);
        unlockerBody.setUnlocked(isBgUnlocked);

        UnlockerFooter unlockerFooter = root.findViewById(ViewIds.footer);
        unlockerFooter.setIcon(DrawableIds.custom_bg_icon);
        unlockerFooter.setAmountText("1");
        // Read once for display only. The click handler asks for the price again on every tap.
        int bgPrice = UnlockManager.getInstance().getPrice("alvara_custom_bg");
        unlockerFooter.setPriceText(String.valueOf(bgPrice));
        boolean isAquariumUnlocked = app.unlock.aquarium.UnlockManager.getInstance().isCustomBgUnlocked();

        unlockerFooter.setStatusText(
                isAquariumUnlocked ? StringIds.status_active : StringIds.status_inactive
        );
        unlockerFooter.setUnlocked(isBgUnlocked);

        unlockerFooter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockManager unlockManager = UnlockManager.getInstance();
                // Read again on every tap instead of reusing isBgUnlocked, so an unlock that
                // happened after the view was built sends the user to the store.
                boolean isUnlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();
                if (isUnlocked) { settings.switchFragment("STORE"); return; }

                CoinWallet wallet = CoinWallet.getInstance();
                // Example: price 50 with 30 coins takes this branch, shows the shortage dialog and
                // shakes the coin bar, and charges nothing.
                if (unlockManager.getPrice("alvara_custom_bg") > wallet.getCoins()) {
                    CoinShortageDialogFragment coinShortage = new CoinShortageDialogFragment();
                    coinShortage.showFromFragment(CustomBgUnlockFragment.this.getActivity());
                    settings.getController().getCoinsBar().shake();
                }
                // Nothing above changes the wallet, so this test is the complement of the previous
                // one: a tap either warns or pays, never both.
                if (unlockManager.getPrice("alvara_custom_bg") <= wallet.getCoins()) {
                    // Example: price 50 with 80 coins stores 30, then the unlock is requested.
                    int newCoins = wallet.getCoins() - unlockManager.getPrice("alvara_custom_bg");
                    CoinWallet.getInstance().setCoins(newCoins);

                    unlockManager.unlock("alvara_custom_bg");
                }
            }
        });

        // Registered with both managers. onDestroyView removes both registrations.
        UnlockManager.getInstance().addListener(this);

        app.unlock.aquarium.UnlockManager.getInstance().addListener(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paused only when the fragment itself is destroyed, not when just its view goes away.
        rewardHelper.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the callback tied to the layout being torn down. The next onCreateView installs a
        // new one.
        rewardHelper.setCallback(null);

        UnlockManager.getInstance().removeListener(this);
        app.unlock.aquarium.UnlockManager.getInstance().removeListener(this);

        // When getView() yields no view, the reward view is not detached.
        View root = getView();
        if (root != null) {
            ((LinearLayout) root).removeView(rewardHelper.getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.trackScreen();
    }

    @Override
    public void onItemUnlocked(String productId, String itemId) {
        // Matches on productId alone.
        if (productId.equals("alvara_custom_bg")) {
            View root = getView();
            // Nothing is updated when getView() yields no view.
            if (root != null) {
                // Both states are read again rather than taken from the event, so the page shows
                // current state whichever manager sent it.
                boolean isAlvaraUnlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();
                boolean isAquariumUnlocked = app.unlock.aquarium.UnlockManager.getInstance().isCustomBgUnlocked();

                UnlockerFooter unlockerFooter = root.findViewById(ViewIds.footer);
                unlockerFooter.setUnlocked(isAlvaraUnlocked);
                unlockerFooter.setStatusText(isAquariumUnlocked ? StringIds.status_active : StringIds.status_inactive);

                UnlockerBody unlockerBody = root.findViewById(ViewIds.body);
                unlockerBody.setUnlocked(isAlvaraUnlocked);
            }
        }
    }

    @Override
    public void onItemStateChanged(String itemKey) {
        // Same refresh as onItemUnlocked, keyed by itemKey.
        if (itemKey.equals("alvara_custom_bg")) {
            View root = getView();
            if (root != null) {
                boolean isAlvaraUnlocked = UnlockStateReader.getInstance().isCustomBgUnlocked();
                boolean isAquariumUnlocked = app.unlock.aquarium.UnlockManager.getInstance().isCustomBgUnlocked();

                UnlockerFooter unlockerFooter = root.findViewById(ViewIds.footer);
                unlockerFooter.setUnlocked(isAlvaraUnlocked);
                unlockerFooter.setStatusText(isAquariumUnlocked ? StringIds.status_active : StringIds.status_inactive);

                UnlockerBody unlockerBody = root.findViewById(ViewIds.body);
                unlockerBody.setUnlocked(isAlvaraUnlocked);
            }
        }
    }

    /**
     * Always false, so the reward offer is never held back by preview state.
     */
    private boolean isPreviewActive() {
        return false;
    }
}
