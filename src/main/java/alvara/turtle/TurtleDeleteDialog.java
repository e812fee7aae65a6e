/*
 * Asks the user to confirm deleting one turtle. setTurtleArgs stores the turtle's id in the
 * fragment arguments and must run before showFrom; onCreateDialog reads the id back and wires the
 * confirm button of the inflated layout to TurtleStore. Keeping the id in the arguments rather
 * than in a field means the dialog still has it when the fragment is rebuilt.
 */
package alvara.turtle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import aquarium.TurtleItem;
import app.aquarium.TurtleStore;
import app.core.LayoutIds;
import res.ViewIds;

/**
 * Confirms removing one turtle, named by its id in the arguments. Confirm removes it if the store
 * still holds that id; both buttons close the dialog.
 */
public class TurtleDeleteDialog extends AppCompatDialogFragment {
    private int getTurtleIdArg() {
        if (getArguments() != null) {
            // With no arguments, or without this key, the id is -1.
            return getArguments().getInt("TURTLE_ID_ARG", -1);
        }
        return -1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int id = getTurtleIdArg();
        View dialogView = getActivity().getLayoutInflater().inflate(LayoutIds.turtleDeleteDialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();

        dialogView.findViewById(ViewIds.turtleConfirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurtleStore turtleStore = TurtleStore.getInstance();
                // An id the store does not hold leaves the store untouched; the dialog still
                // closes below.
                if (turtleStore.hasItem(id)) {
                    turtleStore.removeItem(turtleStore.findItem(id));
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(ViewIds.turtleCancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public void showFrom(androidx.fragment.app.FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "DELETE_TURTLE");
    }

    public void setTurtleArgs(TurtleItem turtle) {
        Bundle args = new Bundle();
        args.putInt("TURTLE_ID_ARG", turtle.getId());
        setArguments(args);
    }
}
