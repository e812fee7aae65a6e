// Stands in for androidx.activity.result.ActivityResultCallback under the shortened name the code
// also uses: a(result) = onActivityResult.
package androidx.activity.result;

public interface b_2 extends ActivityResultCallback<Object> {

	void a(Object result);

	@Override
	default void onActivityResult(Object result) {
		a(result);
	}
}
