/*
 * Wraps MenuDialog in a fragment shown under the tag "MENU". It rereads the dialog's counters each
 * time the fragment resumes and finishes the hosting activity once the menu is dismissed.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class MenuDialogFragment
        extends AppCompatDialogFragment
{
    @Override
    public void onResume()
    {
        super.onResume();

        // Balances may have changed while a screen opened from the menu was on top, so the
        // counters are reread. The cast holds because onCreateDialog only ever creates a
        // MenuDialog.
        Dialog dialog = getDialog();
        if ( dialog != null ) {
            // Refresh the displayed counters
            ( (MenuDialog) dialog ).refreshCoins();
            ( (MenuDialog) dialog ).refreshTokens();
        }
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        return new MenuDialog( getActivity() );
    }

    /**
     * Convenience method for showing this dialog.
     */
    public void showMenuDialogFrom( FragmentActivity parent ) {
        showMenuDialog(parent.getSupportFragmentManager());
    }
    
    public void showMenuDialog(FragmentManager fragmentManager) {
        // An existing "MENU" fragment makes this call a no-op, so repeated taps cannot open two
        // menus.
        Fragment prev = fragmentManager.findFragmentByTag("MENU");
        if( prev != null ) {
            return;
        }
        show(fragmentManager, "MENU");
    }

    /**
     * Dismissing the menu finishes the host activity when getActivity() is non-null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
