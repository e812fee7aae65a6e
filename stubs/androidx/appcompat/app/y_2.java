// Stands in for androidx.appcompat.app.AppCompatDialogFragment under the shortened name the code
// also uses (its dialog comes from d2 = onCreateDialog).
package androidx.appcompat.app;

public class y_2 extends AppCompatDialogFragment {
}
