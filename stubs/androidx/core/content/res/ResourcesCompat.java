// Stands in for androidx.core.content.res.ResourcesCompat (AndroidX is not available here): the
// framework Resources call.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {

	public static Typeface getFont(Context context, int id) {
		return context.getResources().getFont(id);
	}
}
