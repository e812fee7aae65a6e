package alvara.turtle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.y_2;

import aquarium.TurtleItem;
import app.aquarium.TurtleStore;
import app.core.LayoutIds;
import res.ViewIds;

/**
 * Confirms removing one turtle, named by its id in the arguments. Confirm removes it if the store
 * still holds that id; both buttons close the dialog.
 */
public class TurtleDeleteDialog extends y_2 {
    private int getTurtleIdArg() {
        if (E() != null) {
            return E().getInt("TURTLE_ID_ARG", -1);
        }
        return -1;
    }

    @Override
    public Dialog d2(Bundle savedInstanceState) {
        final int id = getTurtleIdArg();
        View dialogView = z().getLayoutInflater().inflate(LayoutIds.turtleDeleteDialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(z()).setView(dialogView).create();

        dialogView.findViewById(ViewIds.turtleConfirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurtleStore turtleStore = TurtleStore.getInstance();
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

    public void showFrom(androidx.fragment.app.j_2 activity) {
        k2(activity.R(), "DELETE_TURTLE");
    }

    public void setTurtleArgs(TurtleItem turtle) {
        Bundle args = new Bundle();
        args.putInt("TURTLE_ID_ARG", turtle.getId());
        N1(args);
    }
}
