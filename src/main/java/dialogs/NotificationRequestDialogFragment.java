package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

public class NotificationRequestDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws ClassCastException unless getActivity() yields a AlvaRaSettings; the factory needs its
        // fragment manager.
        AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        NotificationRequestDialogFactory factory = new NotificationRequestDialogFactory(settings);
        return factory.createDialog();
    }

    public void show(FragmentActivity activity) {
        showIfAbsent(activity.getSupportFragmentManager());
    }

    /**
     * Returns early while a fragment holds "NOTIFICATION_REQUEST", so repeated calls reach show only
     * once.
     */
    public void showIfAbsent(FragmentManager fragmentManager) {
        String tag = "NOTIFICATION_REQUEST";
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        show(fragmentManager, tag);
    }
}
