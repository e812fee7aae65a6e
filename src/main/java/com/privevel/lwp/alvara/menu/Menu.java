/*
 * Builds the main menu dialog for a host activity, with a transparent window background and a bait
 * counter. Its three entries start AlvaRaActivity, open AlvaRaSettings or finish the host. All
 * views and click handlers are wired once in the constructor, and updateBaitsText can be called
 * again later to refresh the counter. Each handler acts on the host activity rather than on the
 * dialog itself.
 */
package com.privevel.lwp.alvara.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.M;
import androidx.fragment.app.FragmentActivity;

import com.privevel.lwp.alvara.AlvaRaActivity;
import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.models.BaitsManager;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.utils.FontFactory;

public class Menu extends M {
    public Menu(FragmentActivity activity) {
        super(activity, 0);
        // Captured by the click listeners below, which all start activities from, or finish, this
        // host rather than the dialog.
        final FragmentActivity fragmentActivity = activity;

        supportRequestWindowFeature(1);
        setContentView(R.layout.menu);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        TextView wallpaperText = (TextView)findViewById(R.id.wallpaper_text);
        TextView quitText = (TextView)findViewById(R.id.quit_text);
        TextView settingText = (TextView)findViewById(R.id.setting_text);
        TextView title = (TextView)findViewById(R.id.title);
        TextView baitsText = (TextView)findViewById(R.id.baits_text);
        TextView coinsText = (TextView)findViewById(R.id.coin_text);
        Typeface tf = FontFactory.getInstance().getTypeface(R.font.sf_ui_display_regular);

        wallpaperText.setTypeface(tf);
        quitText.setTypeface(tf);
        settingText.setTypeface(tf);
        baitsText.setTypeface(tf);
        coinsText.setTypeface(tf);
        title.setTypeface(tf, Typeface.BOLD);

        // Filled once here. MenuDialogFragment calls it again on each resume so the count reflects
        // changes made while another activity was in front.
        updateBaitsText();

        LinearLayout preview = (LinearLayout)findViewById(R.id.preview);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity, AlvaRaActivity.class);
                fragmentActivity.startActivity(intent);
            }
        });

        LinearLayout quit = (LinearLayout)findViewById(R.id.quit);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit ends the host activity itself rather than only dismissing the dialog.
                fragmentActivity.finish();
            }
        });

        LinearLayout settings = (LinearLayout)findViewById(R.id.setting);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity, AlvaRaSettings.class);
                intent.putExtra("com.privevel.lwp.alvara.EXTRA_INITIAL_STATUS", 4);
                fragmentActivity.startActivity(intent);
            }
        });
    }

    /**
     * Shows the infinity symbol once baits are purchased, otherwise BaitsManager's current count
     * as text, e.g. 12 becomes "12". The view is looked up on each call, so this works only after
     * the constructor has set the content view.
     */
    public void updateBaitsText() {
        TextView amount = (TextView)findViewById(R.id.baits_amount);
        IABManager iabManager = IABManager.getInstance();
        if(iabManager.isBaitsPurchased()) {
            amount.setText(R.string.infinity_symbol);
        } else {
            amount.setText(String.valueOf(BaitsManager.getInstance().getBaitsNum()));
        }
    }
}
