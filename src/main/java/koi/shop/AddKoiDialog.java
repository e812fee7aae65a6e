/*
 * A dialog fragment that lets the user pick a koi species and size and adds the chosen koi to the
 * shared KoiStore. It builds a KoiPickerDialog, preselects an entry, and attaches the confirm
 * action. Picking a locked species sends the settings activity to its "STORE" fragment instead of
 * adding anything.
 */
package koi.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import aquarium.KoiItem;
import app.aquarium.KoiStore;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class AddKoiDialog extends AppCompatDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The host activity must be an AlvaRaSettings, or this cast throws; the picker needs it
		// both as context and to switch fragments.
		final AlvaRaSettings settings = (AlvaRaSettings) getActivity();
		final KoiPickerDialog picker = new KoiPickerDialog(settings);
		// Index 1 preselects the second catalog entry, "KOIE04", on the koi wheel, and MEDIUM, the
		// second of KoiCatalog.sizes, on the size wheel.
		picker.setSelection(1,1);
		picker.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newKoiCode = picker.getSelectedKoiId();
				KoiItem.Size newSize = picker.getSelectedSize();
				// The check runs again at confirm time because the wheel can rest on a locked
				// species without the user tapping it.
				if(!KoiUnlockChecker.isKoiUnlocked(newKoiCode)) 
				{
					settings.switchFragment("STORE");
					picker.dismiss();
				}
				else
				{
					// A new koi starts at weight 0.0f with the picked code and size; its id comes
					// from KoiItem itself.
					KoiItem newKoi = new KoiItem();
					newKoi.code = newKoiCode;
					newKoi.size = newSize;
					newKoi.weight = 0.0f;
					KoiStore.getInstance().addItem(newKoi);
					picker.dismiss();
				}
				
			}
		});
		return picker;
	}

	public void showInActivity(FragmentActivity activity) {
		showInManager(activity.getSupportFragmentManager());
	}
	
	public void showInManager(FragmentManager fm) {
		// "ADD_KOI" is the fragment-manager tag under which this dialog is shown.
		show(fm, "ADD_KOI");
	}
	
}
