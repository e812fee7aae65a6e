/*
 * Builds the AlertDialog behind KoiRemoveDialog from a custom layout, with one shared typeface.
 * Bold is used for the title and remove button, and the message and cancel button use the plain
 * face. The remove button finds the koi by id at click time and removes it from KoiStore if it is
 * still there. Both buttons dismiss the dialog.
 */
package koi.shop;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import aquarium.KoiItem;
import app.aquarium.KoiStore;
import app.core.DimenIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.util.FontResourceCache;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

class KoiRemoveDialogBuilder {

	private AlvaRaSettings settings;
	
	KoiRemoveDialogBuilder(AlvaRaSettings settings)
	{
		this.settings = settings;
	}
	
	Dialog createRemoveDialog(final int koiId)
	{
		// controller & stuff
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);

		View dialogView = settings.getLayoutInflater()
				.inflate(LayoutIds.REMOVE_DIALOG, null);
		builder.setView(dialogView);
		// The dialog is created before the buttons are wired because both click listeners capture
		// it in order to dismiss it.
		final AlertDialog dialog = builder.create();

		// typefaces
		Typeface tf = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.FONT_CENTURY_GOTHIC);
		
		// title
		TextView title = dialogView.findViewById(StringIds.REMOVE_TITLE);
		title.setTypeface(tf, Typeface.BOLD);
		// message
		TextView message = dialogView
				.findViewById(StringIds.REMOVE_MESSAGE);
		message.setTypeface(tf);
		// confirm button
		TextView removeButton = dialogView
				.findViewById(StringIds.REMOVE_CONFIRM_BUTTON);
		removeButton.setTypeface(tf, Typeface.BOLD);
		removeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KoiStore koiStore = KoiStore.getInstance();
				
				// The koi may already be gone, for example after another removal, so the id is
				// looked up again here; if it is absent the dialog still closes.
				if (koiStore.hasItem(koiId)) {
					KoiItem removedKoi = koiStore.findItem(koiId);
					koiStore.removeItem(removedKoi);
				}
				dialog.dismiss();
			}
		});
		// cancel button
		TextView cancelButton = dialogView
				.findViewById(StringIds.REMOVE_CANCEL_BUTTON);
		cancelButton.setTypeface(tf);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		return dialog;
	}
	
}
