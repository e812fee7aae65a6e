package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class ShopDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws ClassCastException unless getActivity() yields a AlvaRaSettings.
        AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        ShopDialogFactory factory = new ShopDialogFactory(settings);
        return factory.createDialog();
    }

    /**
     * Does nothing while a fragment holds the tag, so repeated calls reach show only once.
     */
    public void showIfAbsent(FragmentManager fragmentManager) {
        String tag = "BAITS";
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        show(fragmentManager, tag);
    }

    public void show(AlvaRaSettings settings) {
        showIfAbsent(settings.getSupportFragmentManager());
    }
}
