/*
 * Builds the reset confirmation AlertDialog for the AlvaRaSettings activity from the resetDialog
 * layout, with the app typeface on its title, message and buttons. Confirming resets
 * KoiCountConfig, KoiStore and TurtleStore in that order, shows a short toast and then dismisses.
 * Cancel only dismisses and changes nothing.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.aquarium.KoiStore;
import app.aquarium.TurtleStore;
import app.core.DimenIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.core.StringResIds;
import app.config.KoiCountConfig;
import app.util.FontResourceCache;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

class ResetDialogFactory {
    private AlvaRaSettings settings;

    ResetDialogFactory(AlvaRaSettings settings) {
        this.settings = settings;
    }

    Dialog createDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        View view = settings.getLayoutInflater().inflate(LayoutIds.resetDialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.appFont);
        ((TextView) view.findViewById(StringIds.title)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) view.findViewById(StringIds.message)).setTypeface(typeface);

        TextView reset = view.findViewById(StringIds.positiveButton);
        reset.setTypeface(typeface, Typeface.BOLD);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three resets run one after another with no rollback. If one throws, the
                // stores after it keep their data and neither the toast nor the dismiss runs.
                KoiCountConfig.getInstance().reset();
                KoiStore.getInstance().reset();
                TurtleStore.getInstance().reset();

                Toast toast = Toast.makeText(settings, StringResIds.resetDoneToast, Toast.LENGTH_SHORT);
                // CENTER_HORIZONTAL with zero offsets centers the toast across the width only; its
                // vertical position is left to the toast default.
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                dialog.dismiss();
            }
        });

        TextView cancel = view.findViewById(StringIds.cancelButton);
        cancel.setTypeface(typeface);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
