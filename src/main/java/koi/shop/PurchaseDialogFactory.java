/*
 * Creates a species-and-size picker whose confirm action edits an existing koi by id. A locked
 * species sends the user to the "STORE" fragment, and otherwise the store's matching item is
 * updated.
 */
package koi.shop;

import android.view.View;

import aquarium.KoiItem;
import app.aquarium.KoiStore;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

abstract class PurchaseDialogFactory 
{
	
	static KoiPickerDialog createPurchaseDialog(final AlvaRaSettings settings, final int koiId)
	{
		final KoiPickerDialog dlg = new KoiPickerDialog(settings);
		dlg.setConfirmListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String newKoiCode = dlg.getSelectedKoiId();
						KoiItem.Size newSize = dlg.getSelectedSize();
						if(!KoiUnlockChecker.isKoiUnlocked(newKoiCode)) 
						{
							settings.switchFragment("STORE");
							dlg.dismiss();
						}
						else 
						{
							KoiStore store = KoiStore.getInstance();
							// If the koi with this id is no longer in the store, nothing is edited
							// and the dialog stays open.
							if(store.hasItem(koiId))
							{
								KoiItem koiToEdit = store.findItem(koiId);
								// The store changes the item in place with the new code and size,
								// so the koi keeps its id and therefore its row.
								store.editItem(koiToEdit, newKoiCode, newSize);
								dlg.dismiss();
							}
						}
					}
				});
		return dlg;
	}	

	
}
