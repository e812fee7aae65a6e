/*
 * A dialog fragment that edits an existing koi. It builds a picker through PurchaseDialogFactory
 * for the stored koi id and preselects the koi's current species and size. setKoi writes the koi's
 * id and its catalog indices into the arguments before showing.
 */
package koi.shop;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import aquarium.KoiItem;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class KoiUpdateDialog extends AppCompatDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The host activity must be an AlvaRaSettings for this cast.
		KoiPickerDialog dlg = PurchaseDialogFactory.createPurchaseDialog((AlvaRaSettings) getActivity(), getKoiId());
		// Wheel indices read from the arguments; with no arguments both default to 1, the same
		// start as the add dialog.
		dlg.setSelection(getSpecies(), getSize());
		return dlg;
	}

	private int getKoiId()
	{
		if(getArguments()!=null)
		{
			return getArguments().getInt("KOI_ID_ARG", -1);
		}
		else
		{
			return -1;
		}
	}
	
	private int getSize()
	{
		if(getArguments()!=null)
		{
			return getArguments().getInt("KOI_SIZE_ARG", 1);
		}
		else
		{
			return 1;
		}
	}
	
	private int getSpecies()
	{
		if(getArguments()!=null)
		{
			return getArguments().getInt("KOI_SPECIES_ARG", 1);
		}
		else
		{
			return 1;
		}
	}
	
	public void showInActivity(FragmentActivity activity) {
		showInManager(activity.getSupportFragmentManager());
	}
	public void showInManager(FragmentManager fm) {
		show(fm, "UPDATE_KOI");
	}
	public void setKoi(KoiItem koi) 
	{
		Bundle args = new Bundle();
		args.putInt("KOI_ID_ARG", koi.getId());
		// indexOf gives -1 when the code is not in KoiCatalog.koiIds.
		args.putInt("KOI_SPECIES_ARG", KoiCatalog.koiIds.indexOf(koi.code));
		// A CUSTOM koi gives -1 here because sizes has no CUSTOM entry.
		args.putInt("KOI_SIZE_ARG", KoiCatalog.sizes.indexOf(koi.size));
		setArguments(args);
	}

}
