/*
 * Builds the turtle editor dialog for changing an existing turtle. On confirm, a species that is
 * not activated sends the user to the store fragment instead of saving. Otherwise the turtle is
 * updated with the chosen species and size, but only while its id still exists in the manager.
 */
package com.privevel.lwp.alvara.settings.turtle;

import android.view.View;

import com.privevel.lwp.alvara.models.TurtleManager;
import com.privevel.lwp.alvara.models.TurtleModel;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

class UpdateDialogBuilder {
    public static TurtleEditorDialog create(final AlvaRaSettings context, final int turtleId) {
        final TurtleEditorDialog dialog = new TurtleEditorDialog(context);
        dialog.setConfirmListener(new View.OnClickListener() {
            public void onClick(View view) {
                String species = dialog.getSpecies();
                TurtleModel.TurtleSize size = dialog.getSize();
                if (!TurtleUtils.isActivated(species)) {
                    context.switchFragment("STORE");
                    dialog.dismiss();
                    return;
                }
                TurtleManager turtleManager = TurtleManager.getInstance();

                // If the turtle was removed in the meantime, nothing is saved and the dialog stays
                // open.
                if (turtleManager.hasTurtleId(turtleId)) {

                    turtleManager.updateTurtleModel(turtleManager.getTurtleModel(turtleId), species, size);
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    public UpdateDialogBuilder() {
    }
}
