/*
 * Hosts Menu as a dialog under the "MENU" tag. Dismissing it finishes the host activity, and each
 * resume refreshes the bait count. safelyShow keeps a second copy from opening.
 */
package com.privevel.lwp.alvara.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.N;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.M;

public class MenuDialogFragment extends N {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Menu(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final Activity activity = getActivity();
        if(activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh the baits value when resumed
        Dialog menuDialog = getDialog();
        // getDialog is null before onCreateDialog has run. The cast depends on onCreateDialog
        // returning a Menu.
        if(menuDialog != null) {
            ((Menu) menuDialog).updateBaitsText();
        }
    }

    public void safelyShow(FragmentActivity activity) {
        safelyShow(activity.getSupportFragmentManager());
    }

    public void safelyShow(M fm) {
        // Same tag guard as in HintDialogFragment: a repeated call leaves the existing menu
        // showing.
        if(fm.G("MENU") == null) {
            show(fm, "MENU");
        }
    }
}
