/*
 * Builds a TurtleEditDialog whose confirm button either sends the user to the store screen when
 * the chosen species is locked, or applies the chosen species and size to the stored turtle with
 * the given id.
 */
package alvara.turtle;

import android.view.View;

import aquarium.TurtleItem;
import app.aquarium.TurtleStore;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

abstract class TurtleDialogFactory {
    static TurtleEditDialog createDialog(AlvaRaSettings settings, int id) {
        final TurtleEditDialog dialog = new TurtleEditDialog(settings);

        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedTurtleId = dialog.getSelectedSpecies();
                TurtleItem.TurtleSize selectedSize = dialog.getSelectedSize();

                if (!TurtleAvailability.isTurtleUnlocked(selectedTurtleId)) {
                    settings.switchFragment("STORE");
                    dialog.dismiss();
                } else {
                    TurtleStore turtleStore = TurtleStore.getInstance();

                    // If no stored item has this id, nothing is edited and the dialog stays open.
                    if (turtleStore.hasItem(id)) {
                        TurtleItem existingItem = turtleStore.findItem(id);
                        turtleStore.editItem(existingItem, selectedTurtleId, selectedSize);
                        dialog.dismiss();
                    }
                }
            }
        });

        return dialog;
    }
}
