/*
 * Shows a hint dialog that sends the user to the system live wallpaper chooser, and ties the host
 * activity's lifetime to that dialog. onCreateDialog builds the dialog through the inner
 * HintDialogBuilder. Its button starts the chooser, shows a toast naming the app and finishes the
 * activity. Closing the dialog any other way also finishes the activity through onDismiss.
 * safelyShow keeps a second copy from opening under the "HINT" tag.
 */
package com.privevel.lwp.alvara.menu;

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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.N;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.M;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.utils.FontFactory;

public class HintDialogFragment extends N {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new HintDialogBuilder().createDialog(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final Activity activity = getActivity();
        // getActivity can return null once the fragment is detached, so the host is finished only
        // while it is still attached.
        if(activity != null) {
            activity.finish();
        }
    }

    public void safelyShow(FragmentActivity activity) {
        safelyShow(activity.getSupportFragmentManager());
    }

    public void safelyShow(M fm) {
        // show runs only when fm.G returns null for the "HINT" tag, so a repeated call leaves the
        // existing dialog alone instead of stacking another.
        if(fm.G("HINT") == null) {
            show(fm, "HINT");
        }
    }

    public class HintDialogBuilder {
        public Dialog createDialog(final Activity activity) {
            androidx.appcompat.app.M dialog = new androidx.appcompat.app.M(activity, 0);
            dialog.supportRequestWindowFeature(1);
            dialog.setContentView(R.layout.main);
            // Outside touches are ignored, so a stray tap cannot close the dialog, which would
            // finish the host through onDismiss.
            dialog.setCanceledOnTouchOutside(false);

            Typeface tf = FontFactory.getInstance().getTypeface(R.font.sf_ui_display_regular);
            TextView title = (TextView)dialog.findViewById(R.id.title);
            TextView summary = (TextView)dialog.findViewById(R.id.summary);
            TextView hintTitle = (TextView)dialog.findViewById(R.id.hint_title);
            TextView hintSummary = (TextView)dialog.findViewById(R.id.hint_summary);

            title.setTypeface(tf, Typeface.BOLD);
            summary.setTypeface(tf);
            hintTitle.setTypeface(tf);
            hintSummary.setTypeface(tf);

            Button button = (Button)dialog.findViewById(R.id.selectWallpaperButton);
            button.setTypeface(tf);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    try {
                        activity.startActivity(intent);

                        // The toast text is the hint string, a space and the app name in double
                        // quotes, e.g. hint + " \"" + name + "\"".
                        String toastText = activity.getResources().getString(R.string.wallpaper_choosing_hint)
                                + " \"" + activity.getResources().getString(R.string.app_name) + "\"";

                        Toast toast = Toast.makeText(activity, toastText, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        // The host is finished only after the chooser has started and the toast
                        // was shown.
                        activity.finish();
                    } catch (ActivityNotFoundException ex) {
                        // If no activity handles the chooser action, the click does nothing else:
                        // no toast, the dialog stays open and the host is not finished.
                        return;
                    }
                }
            });
            return dialog;
        }
    }
}
