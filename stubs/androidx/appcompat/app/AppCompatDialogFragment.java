// Stands in for androidx.appcompat.app.AppCompatDialogFragment (AndroidX is not available here): a
// DialogFragment (androidx.fragment.app.e_2); the code makes its dialogs itself.
package androidx.appcompat.app;

import androidx.fragment.app.e_2;

public class AppCompatDialogFragment extends e_2 {
}
