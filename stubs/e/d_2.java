// Stands in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
// (AndroidX is not available here; the code names it e.d_2): starts the given Intent for a result,
// answered as an ActivityResult (androidx.activity.result.a_2).
package e;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.a_2;
import androidx.activity.result.contract.ActivityResultContract;

public final class d_2 extends ActivityResultContract<Intent, a_2> {

	@Override
	public Intent createIntent(Context context, Intent input) {
		return input;
	}

	@Override
	public a_2 parseResult(int resultCode, Intent intent) {
		return new a_2(resultCode, intent);
	}
}
