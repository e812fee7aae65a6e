package power;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

/**
 * The power management screen (tag POWER_MANAGEMENT): says why battery optimisation can stop the
 * wallpaper and opens the system's battery optimisation settings.
 */
public class PowerManagementFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_power_fragment, container, false);
		view.findViewById(R.id.home_power_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A device without that screen prints the failure and stays here.
				try {
					getActivity().startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		((AlvaRaSettings) getActivity()).setActionBarTitle(R.string.home_power);
	}
}
