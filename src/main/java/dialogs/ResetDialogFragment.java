package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class ResetDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws ClassCastException unless getActivity() yields a AlvaRaSettings.
        AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        ResetDialogFactory factory = new ResetDialogFactory(settings);
        return factory.createDialog();
    }

    public void show(FragmentActivity activity) {
        showIfAbsent(activity.getSupportFragmentManager());
    }

    /**
     * Guard on the "RESET" tag: while one is present, further calls do not reach show.
     */
    public void showIfAbsent(FragmentManager fragmentManager) {
        String tag = "RESET";
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        show(fragmentManager, tag);
    }
}
