/*
 * Builds an AlertDialog from the notificationAllowedDialog layout. Its message is
 * formatAboutMessage filled with the aboutTitle text. The title, message and OK button use the
 * cached app typeface, bold on the title and button, and OK only dismisses the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.DimenIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.core.StringResIds;
import app.util.FontResourceCache;

abstract class InfoDialogFactory {
    static Dialog createInfoDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(LayoutIds.notificationAllowedDialog, null);
        builder.setView(view);
        // The dialog is created before the click listener is attached, so the listener can capture
        // it as a final local and dismiss it.
        final AlertDialog dialog = builder.create();
        Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.appFont);
        ((TextView) view.findViewById(StringIds.title)).setTypeface(typeface, Typeface.BOLD);

        TextView message = view.findViewById(StringIds.message);
        String messageString = activity.getString(StringResIds.formatAboutMessage, activity.getString(StringResIds.aboutTitle));
        message.setText(messageString);
        message.setTypeface(typeface);

        TextView ok = view.findViewById(StringIds.positiveButton);
        ok.setTypeface(typeface, Typeface.BOLD);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
