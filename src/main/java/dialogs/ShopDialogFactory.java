/*
 * Builds a dialog with no title bar that spans the screen width and offers two shop choices. Each
 * button asks the AlvaRaSettings activity to switch fragments by key, "STORE" or "BAIT", and then
 * dismisses the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import app.core.LayoutIds;
import app.core.StringIds;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

class ShopDialogFactory {
    private AlvaRaSettings settings;

    public ShopDialogFactory(AlvaRaSettings settings) {
        this.settings = settings;
    }

    public Dialog createDialog() {
        final AppCompatDialog dialog = new AppCompatDialog(settings);
        // no title bar
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.shopDialog);
        // Set after the content is in place, so the window takes the full screen width and sizes
        // its height to the layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(StringIds.storeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment switch happens before the dismiss, so the dialog is still open
                // while the activity changes fragments.
                settings.switchFragment("STORE");
                dialog.dismiss();
            }
        });
        dialog.findViewById(StringIds.baitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.switchFragment("BAIT");
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
