/*
 * Hosts the update dialog and carries the turtle in its argument bundle as an id plus list indexes
 * for its species and size. setArgs writes these values, and onCreateDialog reads them back to
 * build the dialog and preselect both items. Fragment arguments are kept across recreation, so the
 * dialog can rebuild from them alone.
 */
package com.privevel.lwp.alvara.settings.turtle;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.N;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.M;

import com.privevel.lwp.alvara.models.TurtleModel;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class UpdateDialogFragment extends N {
    private static final String TAG = "UPDATE_TURTLE";
    private static final String TURTLE_ID_ARG = "TURTLE_ID_ARG";
    private static final String TURTLE_SIZE_ARG = "TURTLE_SIZE_ARG";
    private static final String TURTLE_SPECIES_ARG = "TURTLE_SPECIES_ARG";

    /**
     * Without arguments the id is -1; the size and species getters below fall back to index 1 and
     * index 0.
     */
    private int getTurtleIdArg() {
        if (getArguments() != null) {
            return getArguments().getInt(TURTLE_ID_ARG, -1);
        }
        return -1;
    }

    private int getTurtleSizeArg() {
        if (getArguments() != null) {
            return getArguments().getInt(TURTLE_SIZE_ARG, 1);
        }
        return 1;
    }

    private int getTurtleSpeciesArg() {
        if (getArguments() != null) {
            return getArguments().getInt(TURTLE_SPECIES_ARG, 0);
        }
        return 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TurtleEditorDialog builder = UpdateDialogBuilder.create((AlvaRaSettings) getActivity(), getTurtleIdArg());
        builder.setCurrentItems(getTurtleSpeciesArg(), getTurtleSizeArg());
        return builder;
    }

    public void safelyShow(FragmentActivity activity) {
        safelyShow(activity.getSupportFragmentManager());
    }

    public void safelyShow(M fragmentManager) {
        show(fragmentManager, TAG);
    }

    public void setArgs(TurtleModel turtle) {
        Bundle args = new Bundle();
        args.putInt(TURTLE_ID_ARG, turtle.getId());
        // indexOf gives -1 for a value not in the list, and that -1 is stored as it is.
        args.putInt(TURTLE_SPECIES_ARG, TurtleModel.turtleSpecies.indexOf(turtle.species));
        args.putInt(TURTLE_SIZE_ARG, TurtleData.turtleSizes.indexOf(turtle.size));
        setArguments(args);
    }
}
