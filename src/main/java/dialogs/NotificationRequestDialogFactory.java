/*
 * Builds the notification request prompt for the AlvaRaSettings activity as an AlertDialog from
 * the notificationRequestDialog layout, with the app typeface on the title, message and both
 * buttons. Allow posts an empty fragment result under FRAGMENT_RESULT_NOTIFICATION_REQUEST_ALLOWED
 * to the activity's support fragment manager and then closes the dialog. Later closes it without
 * posting anything, so only Allow signals the listener.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.DimenIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.util.FontResourceCache;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

class NotificationRequestDialogFactory {
    private AlvaRaSettings settings;

    NotificationRequestDialogFactory(AlvaRaSettings settings) {
        this.settings = settings;
    }

    Dialog createDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        View view = settings.getLayoutInflater().inflate(LayoutIds.notificationRequestDialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.appFont);
        ((TextView) view.findViewById(StringIds.title)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) view.findViewById(StringIds.message)).setTypeface(typeface);

        TextView allow = view.findViewById(StringIds.allowButton);
        allow.setTypeface(typeface, Typeface.BOLD);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty Bundle carries no data, so the key alone is the signal.
                // FragmentManager keeps the result for this key until a listener registers for it,
                // so the listener may be set up after the click.
                settings.getSupportFragmentManager().setFragmentResult(
                        "FRAGMENT_RESULT_NOTIFICATION_REQUEST_ALLOWED",
                        new Bundle());
                dialog.dismiss();
            }
        });

        TextView later = view.findViewById(StringIds.laterButton);
        later.setTypeface(typeface);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
