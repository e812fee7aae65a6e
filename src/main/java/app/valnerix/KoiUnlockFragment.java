/*
 * Settings page where the user browses koi of the "alvara_koi_pack_1" pack in a pager and buys the
 * koi on the default page with coins, with an optional rewarded-video panel. The video helper is
 * created in onCreate and paused in onDestroy. Its view is attached in onCreateView and detached
 * in onDestroyView, so it moves between successive view hierarchies. Body and footer are kept in
 * step from the initial setup, the pager's page callback and the two listener callbacks. onStop
 * returns the pager to the default page.
 */
package app.valnerix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdUnitIds;
import app.reward.RewardUnlockHelper;
import app.unlock.UnlockListener;
import app.unlock.UnlockManager;
import app.unlock.shared.SharedUnlockListener;
import app.unlock.shared.SharedUnlockManager;
import app.state.UnlockStateReader;
import app.analytics.AnalyticsHelper;
import app.aquarium.CoinWallet;
import app.core.R;
import app.util.CooldownTimer;
import app.callbacks.SimpleUnlockCallback;
import app.alvara.unlock.CoinShortageDialogFragment;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerFooter;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerHeader;
import com.privevel.lwp.alvara.settings.unlockers.koi.KoiUnlockerBody;

import alvara.bar.BarType;

public class KoiUnlockFragment
        extends Fragment
        implements UnlockListener,
        SharedUnlockListener {
    /**
     * Owns the rewarded-video flow. Its view is reused each time this fragment's view is rebuilt.
     */
    private RewardUnlockHelper unlocker;

    /**
     * Always returns false, so in onCreateView the trial condition never hides the panel and only
     * the cooldown decides.
     */
    private boolean isTrialExpired() {
        boolean result = false;
        return result;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // AdUnitIds picks the video unit once per fragment instance, when the helper is built.
        unlocker = new RewardUnlockHelper(
                getActivity(),
                AdUnitIds.pickVideoUnit());
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The host must be a AlvaRaSettings, or this cast throws.
        final AlvaRaSettings activity = (AlvaRaSettings) getActivity();
        activity.setActionBarTitle(R.string.koi_unlock_title);
        // Switches the settings activity's bar controller to the coins type while this page is set
        // up.
        activity.getController().setType( BarType.COINS );

        LinearLayout root = (LinearLayout) inflater.inflate(
                R.layout.unlocker_layout, container, false);

        // This view is removed again in onDestroyView. A view that still has a parent cannot be added a
        // second time.
        root.addView(unlocker.getView());

        unlocker.setCallback(
                new SimpleUnlockCallback() {
                    @Override
                    public void onRewarded() {
                        super.onRewarded();
                        // A granted reward hides the panel at once and records the "KOI_UNLOCK"
                        // time, which the cooldown check below reads the next time the view is
                        // built.
                        KoiUnlockFragment.this.unlocker.getView().setVisibility(View.GONE);
                        CooldownTimer.getInstance().recordTime("KOI_UNLOCK");
                    }
                });


        // The interval passed is 300000 ms, which is five minutes, against the "KOI_UNLOCK" time
        // recorded in onRewarded.
        boolean cooldownExpired =
                CooldownTimer.getInstance().hasElapsed( "KOI_UNLOCK", 300000L );

        boolean trialExpired = isTrialExpired();

        // The two conditions are exact opposites, so exactly one branch runs: either show the
        // panel and make it visible, or hide it.
        if (cooldownExpired && !trialExpired) {
            unlocker.show();
            unlocker.getView().setVisibility(View.VISIBLE);
        }

        if(!cooldownExpired || trialExpired) {
            unlocker.getView().setVisibility(View.GONE);
        }

        final UnlockerHeader unlockHeader = root.findViewById(R.id.unlocker_header);
        unlockHeader.setTitle( R.string.koi_unlock_title );
        unlockHeader.setSummary( R.string.koi_unlock_summary );

        final KoiUnlockerBody koiBody = root.findViewById(R.id.koi_unlock_view);
        // The pager's page title serves as the koi id for every unlock lookup in this fragment.
        int currentPageIdx = koiBody.getCurrentPageIndex();
        String currentKoiPageId = koiBody.getPageTitle(currentPageIdx);
        boolean koiPackUnlocked = UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", currentKoiPageId);
        koiBody.setUnlocked(koiPackUnlocked);

        final UnlockerFooter footer = root.findViewById(R.id.unlocker_footer);
        footer.setIcon(R.drawable.ic_coin_64dp);
        footer.setAmountText( "1" );
        footer.setUnlocked(koiPackUnlocked);

        // The status text follows whether the pack was purchased through SharedUnlockManager,
        // while the unlocked flags follow per-koi state in UnlockManager, so the two can disagree.
        boolean purchased =
                SharedUnlockManager.getInstance()
                        .isPurchased("alvara_koi_pack_1");
        int status =
                purchased
                        ? R.string.footer_unlocked
                        : R.string.footer_locked;

        footer.setStatusText(status);

        // Only the default page can be bought with coins, so the real price shows only there and
        // only while that koi is locked. Every other case shows "????".
        if( koiBody.getDefaultPageIndex() == currentPageIdx
                && !koiPackUnlocked) {
            UnlockManager unlockManager = UnlockManager.getInstance();
            int koiPrice = unlockManager.getPrice("alvara_koi_pack_1");
            footer.setPriceText( String.valueOf( koiPrice ) );
        } else {
            footer.setPriceText("????");
        }

        // Repeats the setup logic for each newly selected page, so swiping keeps the body, the
        // footer and the price text in step.
        koiBody.addPageListener(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        String koiId = koiBody.getPageTitle(position);
                        boolean unlocked = UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId);
                        koiBody.setUnlocked(unlocked);
                        footer.setUnlocked(unlocked);
                        if( koiBody.getDefaultPageIndex() == position
                                && !unlocked) {
                            UnlockManager unlockManager = UnlockManager.getInstance();
                            int koiPrice = unlockManager.getPrice( "alvara_koi_pack_1" );
                            footer.setPriceText(
                                    String.valueOf( koiPrice ) );
                        } else {
                            footer.setPriceText("????");
                        }
                    }
                });

        footer.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UnlockManager unlockManager = UnlockManager.getInstance();
                int currIdx = koiBody.getCurrentPageIndex();
                String koiId = koiBody.getPageTitle(currIdx);

                // An already unlocked koi sends the user to the store screen instead of buying it
                // again.
                if(UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId)) {
                    activity.switchFragment("STORE");
                } else {
                    int defIdx = koiBody.getDefaultPageIndex();
                    // On a locked page that is not the default, the tap only scrolls the pager to
                    // the default page and nothing is charged.
                    if (currIdx == defIdx) {
                        // Worked case: a price of 5 with 3 coins shows the shortage dialog and
                        // shakes the coins bar. A price of 5 with 8 coins sets the balance to 3
                        // and marks this koi unlocked. The price is reread for each check, so the
                        // two ifs exclude each other as long as it does not change in between.
                        CoinWallet coinWallet = CoinWallet.getInstance();

                        // Check for coin shortage and show dialog if needed
                        if (unlockManager.getPrice("alvara_koi_pack_1")
                                > coinWallet.getCoins()) {
                            new CoinShortageDialogFragment()
                                    .showFromFragment(KoiUnlockFragment.this.getActivity());
                            activity.getController().getCoinsBar().shake();
                        }

                        // Continue unlocking if coins are sufficient
                        if (unlockManager.getPrice("alvara_koi_pack_1")
                                <= coinWallet.getCoins()) {
                            // If UnlockManager notifies its listeners about markUnlocked,
                            // onItemUnlocked then refreshes the body and footer.
                            int newBalance = coinWallet.getCoins()
                                    - unlockManager.getPrice("alvara_koi_pack_1");
                            CoinWallet.getInstance().setCoins(newBalance);
                            unlockManager.markUnlocked("alvara_koi_pack_1", koiId);
                        }
                    } else {
                        koiBody.setCurrentIndex(defIdx);
                    }
                }
            }
        });
        // Both listeners are removed in onDestroyView, and the two steps must stay paired.
        UnlockManager.getInstance().addListener(this);
        SharedUnlockManager.getInstance().addListener(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the helper created in onCreate.
        unlocker.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the callback stops the helper, which lives until onDestroy, from running
        // onRewarded while no view exists.
        unlocker.setCallback(null);
        UnlockManager.getInstance().removeListener(this);
        SharedUnlockManager.getInstance().removeListener( this );
        // When getView still returns the old root, the helper's view is detached from it so
        // onCreateView can add it to the next root.
        View rootView = getView();
        if (rootView != null) {
            ((LinearLayout) rootView).removeView(unlocker.getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackScreen();
    }

    /**
     * Ignores other product ids and does nothing while no view exists. Otherwise it rereads the
     * current page's koi so the body, footer and status match the new state.
     */
    @Override
    public void onItemUnlocked(String productId, String itemId) {
        if ( productId.equals( "alvara_koi_pack_1" ) ) {
            View root = getView();
            if ( root != null ) {
                KoiUnlockerBody koiBody = root.findViewById( R.id.koi_unlock_view);
                String koiId = koiBody.getPageTitle( koiBody.getCurrentPageIndex() );

                boolean purchased =
                        SharedUnlockManager.getInstance()
                                .isPurchased("alvara_koi_pack_1");
                boolean unlocked = UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId);

                koiBody.setUnlocked(unlocked);

                UnlockerFooter footer = root.findViewById( R.id.unlocker_footer);
                footer.setUnlocked(unlocked);

                int status =
                        purchased
                                ? R.string.footer_unlocked
                                : R.string.footer_locked;

                footer.setStatusText(status);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Resetting to the default page on stop means a return visit starts on the only page that
        // can be bought.
        View root = getView();
        if( root != null ) {
            KoiUnlockerBody body = root.
                    findViewById(R.id.koi_unlock_view);
            body.setCurrentIndex( body.getDefaultPageIndex() );
        }
    }

    /**
     * Same refresh as onItemUnlocked, triggered by a change to the shared purchase state of this
     * pack.
     */
    @Override
    public void onPurchaseChanged( String itemId ) {
        if ( itemId.equals( "alvara_koi_pack_1" ) ) {
            View root = getView();
            if ( root != null ) {
                KoiUnlockerBody koiBody = root.findViewById( R.id.koi_unlock_view);
                String koiId = koiBody.getPageTitle( koiBody.getCurrentPageIndex() );

                boolean purchased =
                        SharedUnlockManager.getInstance()
                                .isPurchased("alvara_koi_pack_1");
                boolean unlocked = UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId);

                koiBody.setUnlocked(unlocked);

                UnlockerFooter footer = root.findViewById( R.id.unlocker_footer);
                footer.setUnlocked(unlocked);

                int status =
                        purchased
                                ? R.string.footer_unlocked
                                : R.string.footer_locked;

                footer.setStatusText( status );
            }

        }
    }
}
