/*
 * Builds the theme unlock screen: a header, a ThemeUnlockerBody pager of pack themes, a footer
 * showing lock state and price, and a rewarded-video view from RewardUnlockHelper added to the
 * root. A purchase spends the pack price from CoinWallet and marks the current theme unlocked in
 * UnlockManager. The fragment listens to both UnlockManager and SharedUnlockManager and redraws
 * the lock and status on any change to alvara_theme_pack_1. The listeners, callback and reward
 * view are attached in onCreateView and released in onDestroyView, so each view lifetime registers
 * them once.
 */
package themeunlock;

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
import app.analytics.AnalyticsHelper;
import app.aquarium.CoinWallet;
import app.core.R;
import app.util.CooldownTimer;
import app.callbacks.SimpleUnlockCallback;
import app.alvara.unlock.CoinShortageDialogFragment;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerFooter;
import com.privevel.lwp.alvara.settings.unlockers.UnlockerHeader;
import com.privevel.lwp.alvara.settings.unlockers.theme.ThemeUnlockerBody;

import alvara.bar.BarType;

/**
 * THEME_UNLOCK: one page per pack theme; the theme on the default page (the first locked one) is
 * bought with coins, after which the theme list offers it.
 */
public class ThemeUnlockFragment
        extends Fragment
        implements UnlockListener,
        SharedUnlockListener {
    /**
     * Created once per fragment in onCreate and kept across views; only its callback and view are
     * tied to a single view lifetime.
     */
    private RewardUnlockHelper unlocker;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        unlocker = new RewardUnlockHelper(getActivity(), AdUnitIds.pickVideoUnit());
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        final AlvaRaSettings activity = (AlvaRaSettings) getActivity();
        activity.setActionBarTitle(R.string.theme_unlock_title);
        activity.getController().setType( BarType.COINS );

        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.theme_unlocker, container, false);

        // Removed again in onDestroyView: a view that still has a parent cannot be added a second time.
        root.addView(unlocker.getView());
        // A reward hides the video view and records the time, which starts the cooldown checked
        // just below.
        unlocker.setCallback(new SimpleUnlockCallback() {
            @Override
            public void onRewarded() {
                super.onRewarded();
                unlocker.getView().setVisibility(View.GONE);
                CooldownTimer.getInstance().recordTime("THEME_UNLOCK");
            }
        });
        // 300000 ms is five minutes: a reward recorded four minutes ago keeps the view hidden,
        // while one recorded six minutes ago shows it again.
        if (CooldownTimer.getInstance().hasElapsed("THEME_UNLOCK", 300000L)) {
            unlocker.show();
            unlocker.getView().setVisibility(View.VISIBLE);
        } else {
            unlocker.getView().setVisibility(View.GONE);
        }

        UnlockerHeader unlockHeader = root.findViewById(R.id.unlocker_header);
        unlockHeader.setTitle( R.string.theme_unlock_title );
        unlockHeader.setSummary( R.string.theme_unlock_summary );

        final ThemeUnlockerBody themeBody = root.findViewById(R.id.theme_unlock_view);
        final UnlockerFooter footer = root.findViewById(R.id.unlocker_footer);
        footer.setIcon(R.drawable.ic_coin_64dp);
        footer.setAmountText( "1" );
        // refresh runs before the page listener is added, so the first page's lock and status are
        // drawn without waiting for a page change.
        refresh(root);
        showPrice(themeBody, footer, themeBody.getCurrentPageIndex());

        themeBody.addPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The lock state is recomputed for each page because each theme is unlocked
                // separately under the same product id.
                boolean unlocked = isUnlocked(themeBody.getPageTitle(position));
                themeBody.setUnlocked(unlocked);
                footer.setUnlocked(unlocked);
                showPrice(themeBody, footer, position);
            }
        });

        // On an unlocked theme this goes to "STORE"; on a locked page other than the default one it
        // jumps to the default page; on the locked default page it spends coins.
        footer.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnlockManager unlockManager = UnlockManager.getInstance();
                int currIdx = themeBody.getCurrentPageIndex();
                String themeId = themeBody.getPageTitle(currIdx);
                if (isUnlocked(themeId)) {
                    activity.switchFragment("STORE");
                } else if (currIdx != themeBody.getDefaultPageIndex()) {
                    themeBody.setCurrentIndex(themeBody.getDefaultPageIndex());
                } else if (unlockManager.getPrice("alvara_theme_pack_1") > CoinWallet.getInstance().getCoins()) {
                    new CoinShortageDialogFragment().showFromFragment(getActivity());
                    activity.getController().getCoinsBar().shake();
                } else {
                    // Coins are taken first, then the theme is recorded as unlocked under the pack
                    // id, with the page's theme name as the item id.
                    CoinWallet.getInstance().setCoins(CoinWallet.getInstance().getCoins()
                            - unlockManager.getPrice("alvara_theme_pack_1"));
                    unlockManager.markUnlocked("alvara_theme_pack_1", themeId);
                }
            }
        });
        // Both listeners are removed in onDestroyView.
        UnlockManager.getInstance().addListener(this);
        SharedUnlockManager.getInstance().addListener(this);
        return root;
    }

    /**
     * Looks each theme up under the one pack product id, keyed by theme name.
     */
    private static boolean isUnlocked(String themeId) {
        return UnlockManager.getInstance().isUnlockedFor("alvara_theme_pack_1", themeId);
    }

    /**
     * A price is shown only on the default page while it is locked; every other page shows "????".
     */
    private static void showPrice(ThemeUnlockerBody themeBody, UnlockerFooter footer, int position) {
        // With default page 2, a locked page 2 shows the pack price, while pages 0, 1 and 3 show
        // "????". Once page 2 is unlocked, it shows "????" too.
        if (themeBody.getDefaultPageIndex() == position && !isUnlocked(themeBody.getPageTitle(position))) {
            footer.setPriceText(String.valueOf(UnlockManager.getInstance().getPrice("alvara_theme_pack_1")));
        } else {
            footer.setPriceText("????");
        }
    }

    /**
     * The lock follows the theme on the current page; the status text follows the pack purchase.
     */
    private void refresh(View root) {
        // Finds its views again from the root, so callbacks that hold only the fragment's view can
        // call it.
        ThemeUnlockerBody themeBody = root.findViewById(R.id.theme_unlock_view);
        boolean unlocked = isUnlocked(themeBody.getPageTitle(themeBody.getCurrentPageIndex()));
        themeBody.setUnlocked(unlocked);
        UnlockerFooter footer = root.findViewById(R.id.unlocker_footer);
        footer.setUnlocked(unlocked);
        // The status follows SharedUnlockManager's purchase record for the whole pack, which can
        // differ from the lock state of the theme drawn above.
        footer.setStatusText(SharedUnlockManager.getInstance().isPurchased("alvara_theme_pack_1")
                ? R.string.footer_unlocked
                : R.string.footer_locked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paused in onDestroy rather than onDestroyView because the helper lives as long as the
        // fragment, not as long as one view.
        unlocker.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the callback keeps a late reward from touching this fragment after its view is
        // gone.
        unlocker.setCallback(null);
        // These removals pair with the additions in onCreateView; without them, later unlock
        // events would reach a fragment whose view is gone.
        UnlockManager.getInstance().removeListener(this);
        SharedUnlockManager.getInstance().removeListener( this );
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

    @Override
    public void onItemUnlocked(String productId, String itemId) {
        // Ignores other products and any events that arrive while no view exists, for example
        // between onDestroyView and the next onCreateView.
        if (productId.equals("alvara_theme_pack_1") && getView() != null) {
            refresh(getView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        View root = getView();
        if (root != null) {
            // Resetting on stop means the screen reopens on the default page, which is the only
            // page whose footer can buy.
            ThemeUnlockerBody body = root.findViewById(R.id.theme_unlock_view);
            // The pager is moved back to the default page.
            body.setCurrentIndex(body.getDefaultPageIndex());
        }
    }

    @Override
    public void onPurchaseChanged( String itemId ) {
        // SharedUnlockManager reports only an id, which is passed on as the product id, so a
        // change to alvara_theme_pack_1 triggers the same refresh.
        onItemUnlocked(itemId, null);
    }
}
