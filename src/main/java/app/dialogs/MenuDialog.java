/*
 * Builds the main menu dialog. It applies one font to the text views, shows the bait and coin
 * balances, and wires five buttons that either open another screen of the app or finish the
 * activity. The window background is made transparent so only the inflated layout draws, and
 * touches outside do not cancel it. The two counters are filled once in the constructor and can be
 * refreshed later through refreshCoins and refreshTokens, which the owning fragment calls on
 * resume.
 */
package app.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.privevel.lwp.alvara.AlvaRaActivity;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import app.aquarium.BaitWallet;
import app.aquarium.CoinWallet;
import app.core.R;
import app.unlock.shared.SharedUnlockManager;
import app.util.FontResourceCache;

public class MenuDialog extends AppCompatDialog {
    public MenuDialog( final FragmentActivity activity ) {
        super( activity );
        // The no-title feature has to be requested before setContentView, while the window can
        // still be configured.
        supportRequestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.menu_dialog );
        getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ) );
        //Prevent user from closing the dialog just by clicking somewhere else
        setCanceledOnTouchOutside(false);

        TextView titleText = findViewById(R.id.goto_menu_title_text);
        TextView subtitleText = findViewById(R.id.goto_menu_subtitle_text);
        TextView settingsText = findViewById(R.id.goto_settings_text);
        TextView decorText1 = findViewById(R.id.goto_menu_decor_text_1);
        TextView decorText2 = findViewById(R.id.goto_menu_decor_text_2);
        // dialog_title_text is the same id the hint dialog uses for its title. Here it is the only
        // view drawn bold.
        TextView headerText = findViewById(R.id.dialog_title_text);

        Typeface font = FontResourceCache
                .getInstance()
                .loadTypefaceFromResource(R.dimen.FontMuliRegular);

        titleText.setTypeface( font );
        subtitleText.setTypeface( font );
        settingsText.setTypeface( font );
        decorText1.setTypeface( font );
        decorText2.setTypeface( font );
        headerText.setTypeface( font, Typeface.BOLD );

        // Both counters read the wallet singletons at this moment and are not observed, so they
        // change only when these methods are called again.
        refreshCoins();
        refreshTokens();

        LinearLayout feedTheKoiButton = findViewById(R.id.goto_alvara_button_new);
        // The menu's activity is not finished here, so it stays below the activity that is opened.
        feedTheKoiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( activity, AlvaRaActivity.class );
                activity.startActivity( intent );
            }
        });

        LinearLayout resetPondButton = findViewById(R.id.reset_pond_button_new);
        resetPondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this button only finishes the hosting activity; nothing else is reset
                // here.
                activity.finish();
            }
        });

        LinearLayout viewSettingsLayout= findViewById(R.id.goto_settings_button_new);
        viewSettingsLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The settings, shop and buy-koi buttons all open the same settings activity. They
                // differ only in the integer passed under the initial-status extra: 4, 2 and 3.
                Intent intent = new Intent( activity, AlvaRaSettings.class );
                intent.putExtra( "com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", 4 );
                activity.startActivity( intent );
            }
        } );

        LinearLayout gotoShopButton = findViewById(R.id.goto_shop_button);
        gotoShopButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( activity, AlvaRaSettings.class );
                intent.putExtra( "com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", 2 );
                activity.startActivity( intent );
            }
        } );

        LinearLayout buyKoiButton = findViewById(R.id.buy_koi_button);
        buyKoiButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( activity, AlvaRaSettings.class );
                intent.putExtra( "com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", 3 );
                activity.startActivity( intent );
            }
        } );
    }

    /**
     * Premium users see "∞" and BaitWallet is not read at all. Otherwise the live count is shown.
     */
    public void refreshCoins() {
        TextView coinsCounter = findViewById(R.id.goto_menu_coins_counter);

        SharedUnlockManager unlockManager = SharedUnlockManager.getInstance();
        if( unlockManager.isPremium() ) {
            coinsCounter.setText("∞");
        } else {
            coinsCounter.setText(String.valueOf(BaitWallet.getInstance().getCount()));
        }
    }

    /**
     * Unlike refreshCoins there is no premium case. The chest counter always shows the raw
     * CoinWallet balance, so 12 coins shows "12".
     */
    public void refreshTokens() {
        TextView tokensCounter = findViewById(R.id.goto_menu_chest_counter);
        tokensCounter.setText( String.valueOf( CoinWallet.getInstance().getCoins() ) );
    }
}
