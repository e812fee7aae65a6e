/*
 * Inflates the info layout, fills its version text view from DisplayTextHelper, and sets the
 * host's action bar title on each resume. The host activity must be AlvaRaSettings or the cast in
 * onResume fails.
 */
package info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import dialogs.DisplayTextHelper;

/**
 * The info screen (tag INFO): the app's name, its version and a word about the wallpaper.
 */
public class InfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_info_fragment, container, false);
		((TextView) view.findViewById(R.id.home_info_version)).setText(DisplayTextHelper.getVersionText());
		return view;
	}

	/**
	 * Runs on every return to the foreground, so the title is set again each time this screen
	 * becomes visible.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((AlvaRaSettings) getActivity()).setActionBarTitle(R.string.home_info);
	}
}
