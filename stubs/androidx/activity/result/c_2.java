// Stands in for androidx.activity.result.ActivityResultLauncher under the shortened name the code
// also uses: a(input) = launch.
package androidx.activity.result;

public abstract class c_2<I> extends ActivityResultLauncher<I> {

	public void a(I input) {
		launch(input);
	}
}
