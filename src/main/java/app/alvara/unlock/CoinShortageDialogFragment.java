package app.alvara.unlock;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class CoinShortageDialogFragment extends AppCompatDialogFragment {

    // --- Dialog erstellen ---
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The result of getActivity() must be a AlvaRaSettings, or the cast throws ClassCastException.
        AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        CoinShortageDialogFactory factory = new CoinShortageDialogFactory(settings);
        return factory.createDialog();
    }

    // --- Anzeige steuern ---
    public void showFromFragment(FragmentActivity activity) {
        showIfAbsent(activity.getSupportFragmentManager());
    }

    public void showIfAbsent(FragmentManager fm) {
        // The lookup and show use the same tag, so a call while one is registered under it shows
        // nothing.
        Fragment prev = fm.findFragmentByTag("COIN_SHORTAGE");
        if (prev != null) return;
        show(fm, "COIN_SHORTAGE");
    }
}
