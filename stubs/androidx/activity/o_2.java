// Stands in for androidx.activity.OnBackPressedCallback under the shortened names the code also
// uses: d() = handleOnBackPressed, j(boolean) = setEnabled.
package androidx.activity;

public abstract class o_2 extends OnBackPressedCallback {

	public o_2(boolean enabled) {
		super(enabled);
	}

	public abstract void d();

	@Override
	public void handleOnBackPressed() {
		d();
	}

	public void j(boolean enabled) {
		setEnabled(enabled);
	}
}
