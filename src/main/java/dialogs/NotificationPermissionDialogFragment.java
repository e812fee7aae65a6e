package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class NotificationPermissionDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog from InfoDialogFactory; getActivity() must yield an Activity.
        return InfoDialogFactory.createInfoDialog(getActivity());
    }

    public void show(FragmentActivity activity) {
        showIfAbsent(activity.getSupportFragmentManager());
    }

    /**
     * Skips show while the "NOTIFICATION_ALLOWED" tag is taken, which keeps one copy per manager.
     */
    public void showIfAbsent(FragmentManager fragmentManager) {
        String tag = "NOTIFICATION_ALLOWED";
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        show(fragmentManager, tag);
    }
}
