// Stands in for androidx.activity.result.contract.ActivityResultContract (AndroidX is not available
// here): how a request of input I is started (as an Intent) and how its answer reads as an O.
// getSynchronousResult, when not null, is the answer without starting anything (the real one wraps
// it in a SynchronousResult).
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {

	public abstract Intent createIntent(Context context, I input);

	public abstract O parseResult(int resultCode, Intent intent);

	public O getSynchronousResult(Context context, I input) {
		return null;
	}
}
