// Stands in for androidx.activity.result.ActivityResultLauncher (AndroidX is not available here):
// starts the request of the contract it was registered with.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

	public abstract void launch(I input);
}
