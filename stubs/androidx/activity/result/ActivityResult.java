// Stands in for androidx.activity.result.ActivityResult (AndroidX is not available here): the
// result code and data that a started activity answered with.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {

	private final int resultCode;
	private final Intent data;

	public ActivityResult(int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.data = data;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getData() {
		return data;
	}
}
