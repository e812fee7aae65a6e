/*
 * Shows the turtle-pack purchase page inside the settings activity: a header, a TurtleUnlockerBody
 * without a poster, a footer with price and status, and a reward offer gated by a cooldown. A
 * footer tap does one of three things. If the pack is already unlocked, it opens the store. If
 * coins are short, it shows the shortage dialog and shakes the coin bar. Otherwise it deducts the
 * price and requests the unlock. The lock state comes from UnlockStateReader's generic isUnlocked
 * with the pack key, while the status text comes from the aquarium UnlockManager. What
 * onCreateView registers and sets, onDestroyView releases.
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
import com.privevel.lwp.alvara.settings.unlockers.TurtleUnlockerBody;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerFooter;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerHeader;
import alvara.bar.BarType;

/**
 * Unlock page for "alvara_turtle_pack_1". It uses the turtle_unlocker layout with a
 * TurtleUnlockerBody and refreshes footer and body for that key only.
 */
public class TurtleUnlockFragment extends Fragment implements  UnlockListener, app.unlock.aquarium.UnlockListener {
    /**
     * Exists from onCreate until onDestroy pauses it. Every onCreateView re-adds its view and
     * replaces the callback.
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

        // isPreviewActive returns false here, so the cooldown alone controls the reward offer.
        boolean isPreviewActive = isPreviewActive();

        // Captured by the footer click handler for the store switch and the coin-bar shake.
        AlvaRaSettings settings = ((AlvaRaSettings) getActivity());
        settings.setActionBarTitle(StringIds.turtle_title);
        settings.getController().setType(BarType.COINS);
        // Uses a different layout from the other unlock pages. It must still have a LinearLayout
        // root and contain header, body and footer ids, because of the cast and the lookups below.
        LinearLayout root = (LinearLayout) inflater.inflate(LayoutIds.turtle_unlocker, container, false);

        // The same reward view is added to each new layout and removed again in onDestroyView, because
        // Android refuses to add a view that still has a parent.
        root.addView(rewardHelper.getView());
        // A finished reward hides the offer and stamps "TURTLE_UNLOCK", restarting the cooldown
        // checked below.
        rewardHelper.setCallback(new SimpleUnlockCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                rewardHelper.getView().setVisibility(View.GONE);
                CooldownTimer.getInstance().recordTime("TURTLE_UNLOCK");
            }
        });

        // True only when CooldownTimer reports 300_000, in its own unit, since the last
        // "TURTLE_UNLOCK" stamp.
        boolean canShowReward = CooldownTimer.getInstance().hasElapsed("TURTLE_UNLOCK", 300_000L);

        // These tests are complements, so exactly one runs. Either the offer is shown and visible,
        // or its view is gone.
        if (canShowReward && !isPreviewActive) {
            rewardHelper.show();
            rewardHelper.getView().setVisibility(View.VISIBLE);
        }
        if (!canShowReward || isPreviewActive) {
            rewardHelper.getView().setVisibility(View.GONE);
        }

        UnlockerHeader unlockerHeader = root.findViewById(ViewIds.header);
        unlockerHeader.setTitle(StringIds.turtle_title);
        unlockerHeader.setSummary(StringIds.turtle_summary);

        // Queried by key through the generic isUnlocked rather than a dedicated method. It
        // controls body and footer, while the status text uses the aquarium manager.
        boolean isTurtleUnlocked = UnlockStateReader.getInstance().isUnlocked("alvara_turtle_pack_1");

        TurtleUnlockerBody turtleUnlockerBody = root.findViewById(ViewIds.body);
        turtleUnlockerBody.setUnlocked(isTurtleUnlocked);

        UnlockerFooter unlockerFooter = root.findViewById(ViewIds.footer);
        unlockerFooter.setIcon(DrawableIds.turtle_icon);
        unlockerFooter.setAmountText("1");
        // For display only. Each tap fetches the price again.
        int turtlePrice = UnlockManager.getInstance().getPrice("alvara_turtle_pack_1");
        unlockerFooter.setPriceText(String.valueOf(turtlePrice));
        boolean isAquariumUnlocked = app.unlock.aquarium.UnlockManager.getInstance().isTurtleUnlocked();

        unlockerFooter.setStatusText(
                isAquariumUnlocked ? StringIds.status_active : StringIds.status_inactive
        );
        unlockerFooter.setUnlocked(isTurtleUnlocked);

        unlockerFooter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockManager unlockManager = UnlockManager.getInstance();
                // Checked afresh on each tap, so an unlock after this view was built leads to the
                // store.
                boolean isUnlocked = UnlockStateReader.getInstance().isUnlocked("alvara_turtle_pack_1");
                if (isUnlocked) { settings.switchFragment("STORE"); return; }

                CoinWallet wallet = CoinWallet.getInstance();
                // Example: price 30 with 10 coins enters here. The dialog appears, the coin bar
                // shakes, and nothing is charged.
                if (unlockManager.getPrice("alvara_turtle_pack_1") > wallet.getCoins()) {
                    CoinShortageDialogFragment coinShortage = new CoinShortageDialogFragment();
                    coinShortage.showFromFragment(TurtleUnlockFragment.this.getActivity());
                    settings.getController().getCoinsBar().shake();
                }
                // The wallet is unchanged by the branch above, so this is its complement and a tap
                // never both warns and pays.
                if (unlockManager.getPrice("alvara_turtle_pack_1") <= wallet.getCoins()) {
                    // Example: price 30 with 50 coins leaves 20, then the unlock is requested.
                    int newCoins = wallet.getCoins() - unlockManager.getPrice("alvara_turtle_pack_1");
                    CoinWallet.getInstance().setCoins(newCoins);

                    unlockManager.unlock("alvara_turtle_pack_1");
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

        // Paused only when the whole fragment is destroyed.
        rewardHelper.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the callback tied to the outgoing layout. A new one comes with the next
        // onCreateView.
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
        // Tests productId only.
        if (productId.equals("alvara_turtle_pack_1")) {
            View root = getView();
            // Nothing is updated when getView() yields no view.
            if (root != null) {
                // Both states are re-read instead of taken from the event, so the page matches
                // current state whichever manager fired.
                boolean isAlvaraUnlocked = UnlockStateReader.getInstance().isUnlocked("alvara_turtle_pack_1");
                boolean isAquariumUnlocked = app.unlock.aquarium.UnlockManager.getInstance().isTurtleUnlocked();

                UnlockerFooter unlockerFooter = root.findViewById(ViewIds.footer);
                unlockerFooter.setUnlocked(isAlvaraUnlocked);
                unlockerFooter.setStatusText(isAquariumUnlocked ? StringIds.status_active : StringIds.status_inactive);

                TurtleUnlockerBody turtleUnlockerBody = root.findViewById(ViewIds.body);
                turtleUnlockerBody.setUnlocked(isAlvaraUnlocked);
            }
        }
    }

    @Override
    public void onItemStateChanged(String itemKey) {
        // Repeats the onItemUnlocked refresh, keyed by itemKey.
        if (itemKey.equals("alvara_turtle_pack_1")) {
            View root = getView();
            if (root != null) {
                boolean isAlvaraUnlocked = UnlockStateReader.getInstance().isUnlocked("alvara_turtle_pack_1");
                boolean isAquariumUnlocked = app.unlock.aquarium.UnlockManager.getInstance().isTurtleUnlocked();

                UnlockerFooter unlockerFooter = root.findViewById(ViewIds.footer);
                unlockerFooter.setUnlocked(isAlvaraUnlocked);
                unlockerFooter.setStatusText(isAquariumUnlocked ? StringIds.status_active : StringIds.status_inactive);

                TurtleUnlockerBody turtleUnlockerBody = root.findViewById(ViewIds.body);
                turtleUnlockerBody.setUnlocked(isAlvaraUnlocked);
            }
        }
    }

    /**
     * Always false, so preview state never hides the reward offer.
     */
    private boolean isPreviewActive() {
        return false;
    }
}
