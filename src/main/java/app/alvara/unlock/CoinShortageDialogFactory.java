/*
 * Builds the coin-shortage alert from the sweet_msgbox layout with one cached typeface. The yes
 * button asks the settings activity to switch to the "COIN" fragment and then dismisses; the no
 * button only dismisses. Each createDialog call inflates a fresh view and returns a new dialog.
 */
package app.alvara.unlock;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.FontIds;
import app.core.LayoutIds;
import app.core.ViewIds;
import app.util.FontResourceCache;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

class CoinShortageDialogFactory {
    private final AlvaRaSettings settings;

    // --- Konstruktor ---
    CoinShortageDialogFactory(AlvaRaSettings settings) {
        this.settings = settings;
    }

    // --- Dialog erstellen ---
    Dialog createDialog() {
        // The settings activity serves as the dialog's Context and is also the target of the
        // fragment switch below.
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        View view = settings.getLayoutInflater().inflate(LayoutIds.sweet_msgbox, null);
        builder.setView(view);
        // The dialog is created before any listener is attached, so both click handlers can
        // capture and dismiss this exact instance.
        AlertDialog dialog = builder.create();
        Typeface font = FontResourceCache.getInstance().loadTypefaceFromResource(FontIds.FONT);

        TextView textTitle = view.findViewById(ViewIds.txt_2);
        // The title and the yes text are bold. The message and the no text use the plain face.
        textTitle.setTypeface(font, Typeface.BOLD);

        TextView textMessage = view.findViewById(ViewIds.txt);
        textMessage.setTypeface(font);

        TextView textYes = view.findViewById(ViewIds.txt_yes);
        textYes.setTypeface(font, Typeface.BOLD);
        textYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settings.switchFragment("COIN");
                dialog.dismiss();
            }
        });

        TextView textNo = view.findViewById(ViewIds.txt_no);
        textNo.setTypeface(font);
        textNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
