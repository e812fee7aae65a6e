// Stands in for androidx.activity.result.ActivityResult (AndroidX is not available here; the code
// names it a_2): b() = getResultCode, a() = getData.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {

	private final int resultCode;
	private final Intent data;

	public a_2(int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.data = data;
	}

	public int b() {
		return resultCode;
	}

	public Intent a() {
		return data;
	}
}
