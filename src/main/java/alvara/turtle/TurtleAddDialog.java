/*
 * Wraps a TurtleEditDialog in a dialog fragment for adding a turtle. onCreateDialog builds the
 * picker on the hosting AlvaRaSettings activity. The confirm click then either stores a new
 * TurtleItem in TurtleStore or switches that activity to its store screen.
 */
package alvara.turtle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import aquarium.TurtleItem;
import app.aquarium.TurtleStore;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

/**
 * Adds a turtle through the picker, preset to the first species and MEDIUM. A locked species sends
 * the user to the store instead of adding anything.
 */
public class TurtleAddDialog extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because of this cast, the fragment has to be shown from an AlvaRaSettings activity.
        final AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        final TurtleEditDialog dialog = new TurtleEditDialog(settings);
        // Index 1 of TurtleResources.sizes is MEDIUM.
        dialog.setSelection(0, 1);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String species = dialog.getSelectedSpecies();
                // The species is read once here so that the check and the new turtle use the same
                // pick.
                if (!TurtleAvailability.isTurtleUnlocked(species)) {
                    settings.switchFragment("STORE");
                    dialog.dismiss();
                } else {
                    TurtleItem turtle = new TurtleItem();
                    turtle.update(species, dialog.getSelectedSize());
                    TurtleStore.getInstance().addItem(turtle);
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    public void showFrom(androidx.fragment.app.FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "ADD_TURTLE");
    }
}
