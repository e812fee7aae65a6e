/*
 * A dialog fragment that asks the user to confirm removing one koi. The koi's id travels in the
 * fragment arguments. onCreateDialog hands the id to KoiRemoveDialogBuilder, which builds the
 * actual dialog.
 */
package koi.shop;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import aquarium.KoiItem;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class KoiRemoveDialog extends AppCompatDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlvaRaSettings settings = (AlvaRaSettings) getActivity();
		KoiRemoveDialogBuilder builder = new KoiRemoveDialogBuilder(settings);
		return builder.createRemoveDialog(getKoiId());
	}

	public int getKoiId()
	{
		if(getArguments()!=null)
		{
			// -1 is returned when no id was stored; the builder then relies on KoiStore.hasItem to
			// decide whether anything is removed.
			return getArguments().getInt("KOI_ID_ARG", -1);
		}
		else
		{
			return -1;
		}
	}
	
	public void showInActivity(FragmentActivity activity) {
		showInManager(activity.getSupportFragmentManager());
	}
	
	public void showInManager(FragmentManager fm) {
		show(fm, "KOI_REMOVE");
	}

	/**
	 * Only the id is stored in the arguments, so setKoi must be called before the dialog is shown.
	 */
	public void setKoi(KoiItem koiToAct) {
		Bundle args = new Bundle();
		args.putInt("KOI_ID_ARG", koiToAct.getId());
		setArguments(args);
	}
	
}
