/*
 * Shows the koi editor with species index 1 and size index 1 preselected, and wires its confirm
 * button. On confirm, a species that KoiUtils reports as not activated switches the host to the
 * STORE fragment and nothing is added. Otherwise a new KoiModel with the chosen species and size
 * is added to the current pond. The dialog is dismissed in both cases.
 */
package com.privevel.lwp.alvara.settings.koi;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.N;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.M;

import com.privevel.lwp.alvara.models.KoiModel;
import com.privevel.lwp.alvara.models.PondsManager;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

/**
 * DialogFragment to create and add new koi to the pond
 */

public class AddDialogFragment extends N {

    private static final String TAG = "ADD_KOI";

    /**
     * The host activity must be a AlvaRaSettings, or the cast throws ClassCastException.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlvaRaSettings alvaRaSettings = (AlvaRaSettings) getActivity();
        final KoiEditorDialog koiEditorDialog = new KoiEditorDialog(alvaRaSettings);
        // Index 1 is KOIB4 in KoiData.koiSpecies and MEDIUM in KoiData.koiSizes, so the dialog
        // opens on those.
        koiEditorDialog.setCurrentItems(1, 1);
        koiEditorDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String species = koiEditorDialog.getSpecies();
                KoiModel.KoiSize size = koiEditorDialog.getSize();
                // Checked against whatever species the wheel shows at confirm time, so a locked
                // species reached without clicking it is still caught here.
                if (!KoiUtils.isActivated(species)) {
                    alvaRaSettings.switchFragment("STORE");
                } else {
                    KoiModel koiModel = new KoiModel();
                    koiModel.size = size;
                    koiModel.species = species;
                    // Every koi created here has fromDB false and pondId 0; the pond model
                    // receives these values as set.
                    koiModel.fromDB = false;
                    koiModel.pondId = 0;
                    PondsManager.getInstance().getCurrentPond().addKoiModel(koiModel);
                }
                koiEditorDialog.dismiss();
            }
        });
        return koiEditorDialog;
    }

    public void safelyShow(FragmentActivity activity) {
        M fragmentManager = activity.getSupportFragmentManager();
        safelyShow(fragmentManager);
    }

    public void safelyShow(M fragmentManager) {
        show(fragmentManager, TAG);
    }

}
