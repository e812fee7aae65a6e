/*
 * Dialog fragment that reopens the edit dialog for one stored turtle. setTurtleArgs stores the
 * turtle's id and the list positions of its species and size in the arguments bundle.
 * onCreateDialog reads them back, builds the dialog through TurtleDialogFactory and preselects
 * those positions, so the arguments must be set before the dialog is shown.
 */
package alvara.turtle;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import aquarium.TurtleItem;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class TurtleUpdateDialog extends AppCompatDialogFragment {
    private int getTurtleIdArg() {
        if (getArguments() != null) {
            // Gives -1 when no id was stored; the factory's confirm handler then edits only if the
            // store has an item with id -1.
            return getArguments().getInt("TURTLE_ID_ARG", -1);
        }
        return -1;
    }

    private int getTurtleSizeArg() {
        if (getArguments() != null) {
            return getArguments().getInt("TURTLE_SIZE_ARG", 1);
        }
        return 1;
    }

    private int getTurtleSpeciesArg() {
        if (getArguments() != null) {
            return getArguments().getInt("TURTLE_SPECIES_ARG", 0);
        }
        return 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TurtleEditDialog dialog = TurtleDialogFactory.createDialog((AlvaRaSettings) getActivity(), getTurtleIdArg());
        dialog.setSelection(getTurtleSpeciesArg(), getTurtleSizeArg());
        return dialog;
    }

    public void showFrom(androidx.fragment.app.FragmentActivity fragment) {
        showDialog(fragment.getSupportFragmentManager());
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "UPDATE_TURTLE");
    }

    public void setTurtleArgs(TurtleItem turtle) {
        Bundle args = new Bundle();
        args.putInt("TURTLE_ID_ARG", turtle.getId());
        // indexOf yields -1 when the species or size is not in its list.
        args.putInt("TURTLE_SPECIES_ARG", TurtleItem.turtleSpecies.indexOf(turtle.species));
        args.putInt("TURTLE_SIZE_ARG", TurtleResources.sizes.indexOf(turtle.size));
        setArguments(args);
    }
}
