/*
 * Builds the settings reset dialog from string resources and attaches a click handler to it. The
 * handler clears the stored preferences, then the current pond, then the turtle state, and then
 * shows a short toast centred horizontally. The three managers are looked up when the handler
 * runs, not when the dialog is built.
 */
package com.privevel.lwp.alvara.settings.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.k_2;
import androidx.appcompat.app.o_2;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.datastore.PreferencesManager;
import com.privevel.lwp.alvara.models.PondsManager;
import com.privevel.lwp.alvara.models.TurtleManager;

/**
 * Provides builder to create AlertDialog for settings reset
 */

class ResetDialogBuilder {

    public static Dialog create(final Context context) {
        o_2 builder = new o_2(context);
        k_2 params = builder.a;
        params.t = params.e.getText(R.string.pref_system_reset);
        params.l = params.e.getText(R.string.reset_dialog_message);
        params.n = params.e.getText(R.string.confirm);
        // The handler captures the context passed to create, so the toast is shown with the same
        // context that built the dialog.
        params.m = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferencesManager.getInstance().reset();
                PondsManager.getInstance().getCurrentPond().reset();
                TurtleManager.getInstance().reset();
                // The toast is shown only after all three resets have returned, so an exception in
                // any reset prevents the success hint.
                Toast toast = Toast.makeText(context, R.string.reset_success_hint, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
            }
        };
        builder.b(R.string.cancel);
        return builder.a();
    }

}
