// Stands in for androidx.appcompat.app.AppCompatDialog (AndroidX is not available here): the
// framework Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {

	public AppCompatDialog(Context context) {
		super(context);
	}

	public boolean supportRequestWindowFeature(int featureId) {
		return requestWindowFeature(featureId);
	}
}
