/*
 * Shows a hint dialog that sends the user to the system live wallpaper chooser and then finishes
 * the hosting activity. onCreateDialog hands off to the inner builder, which inflates the layout,
 * applies the shared regular font and wires the single button. Showing goes through the tag
 * "HINT", so a second request while one is attached does nothing. The activity ends whether the
 * user taps the button or the dialog is dismissed some other way.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.R;
import app.util.FontResourceCache;

public class HintDialogFragment
        extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() is passed straight in because the builder needs the activity to build the
        // dialog, to launch the chooser and to finish it.
        return new HintDialogBuilder().create(getActivity());
    }

    /**
     * Convenience method for showing this dialog.
     */
    public void showHintDialogFrom( FragmentActivity parent ) {
        showHintDialog(parent.getSupportFragmentManager());
    }

    public void showHintDialog(FragmentManager fragmentManager) {
        // A fragment still registered under "HINT" means the dialog is already showing or pending,
        // so the call returns instead of stacking a second copy.
        Fragment prev = fragmentManager.findFragmentByTag("HINT");
        if( prev != null ) {
            return;
        }
        show(fragmentManager, "HINT");
    }

    class HintDialogBuilder {

        public Dialog create(final Activity activity) {
            AppCompatDialog dialog = new AppCompatDialog( activity );
            dialog.supportRequestWindowFeature( Window.FEATURE_NO_TITLE );
            dialog.setContentView( R.layout.hint_dialog );
            //Prevent user from closing the dialog just by clicking somewhere else
            dialog.setCanceledOnTouchOutside(false);

            // The font comes from a shared cache. Every text view uses it, and only the title is
            // drawn bold.
            Typeface font = FontResourceCache
                    .getInstance()
                    .loadTypefaceFromResource(R.dimen.FontMuliRegular);

            TextView titleText = dialog.findViewById(R.id.dialog_title_text);
            TextView instruction1Text = dialog.findViewById(R.id.hint_dialog_instruction_1_text);
            TextView instruction2Text = dialog.findViewById(R.id.hint_dialog_instruction_2_text);
            TextView summaryText = dialog.findViewById(R.id.hint_dialog_summary_text);

            titleText.setTypeface(font, Typeface.BOLD);
            instruction1Text.setTypeface(font);
            instruction2Text.setTypeface(font);
            summaryText.setTypeface(font);

            final Button goToAlvaRa = dialog.findViewById(R.id.gotit_button);
            goToAlvaRa.setTypeface(font);
            // The click starts the live wallpaper chooser and then finishes the activity. The
            // dialog itself is not dismissed here.
            goToAlvaRa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(
                            WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

                    // If no activity handles the chooser action, ActivityNotFoundException is
                    // swallowed. No toast appears, nothing finishes and the dialog stays open.
                    try {
                        activity.startActivity(intent);

                        // The toast text is the hint string, a space and the app name in double
                        // quotes. For example, hint H and name N give H "N".
                        String message = activity.getResources()
                                .getString( R.string.hint_after_live_wallpaper_intent )
                                    + " \"" + activity.getResources().getString(R.string.app_name) + "\"";

                        Toast toast = Toast.makeText( activity,
                                message,
                                Toast.LENGTH_LONG );
                        toast.setGravity( Gravity.CENTER,0,0 );
                        toast.show();

                        // finish is reached only after startActivity returned normally.
                        activity.finish();
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
            });

            return dialog;
        }

    }

    /**
     * Any dismissal finishes the hosting activity. The call is skipped when getActivity() returns null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal handling runs before the activity is finished.
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
