// Stands in for androidx.activity.result.ActivityResultCallback (AndroidX is not available here):
// receives the result of a launched request.
package androidx.activity.result;

public interface ActivityResultCallback<O> {

	void onActivityResult(O result);
}
