// Stands in for androidx.core.content.ContextCompat (AndroidX is not available here): the framework
// Context call.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
