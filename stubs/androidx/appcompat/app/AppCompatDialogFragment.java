// Stands in for androidx.appcompat.app.AppCompatDialogFragment (AndroidX is not available here): a
// DialogFragment; the code makes its dialogs itself.
package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {
}
