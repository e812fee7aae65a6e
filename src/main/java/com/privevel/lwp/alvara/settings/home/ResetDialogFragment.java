/*
 * Wraps the reset dialog in a fragment: onCreateDialog hands the host activity to
 * ResetDialogBuilder, and both safelyShow overloads end in show with the RESET tag.
 */
package com.privevel.lwp.alvara.settings.home;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.N;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.M;

/**
 * Alert dialog for settings reset
 */

public class ResetDialogFragment extends N {

    private final static String TAG = "RESET";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ResetDialogBuilder.create(getActivity());
    }

    public void safelyShow(FragmentActivity activity) {
        M fragmentManager = activity.getSupportFragmentManager();
        safelyShow(fragmentManager);
    }

    public void safelyShow(M fragmentManager) {
        show(fragmentManager, TAG);
    }

}
