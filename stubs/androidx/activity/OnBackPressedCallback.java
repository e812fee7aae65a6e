// Stands in for androidx.activity.OnBackPressedCallback (AndroidX is not available here): a Back
// handler that the OnBackPressedDispatcher calls while it is enabled.
package androidx.activity;

public abstract class OnBackPressedCallback {

	private boolean enabled;

	public OnBackPressedCallback(boolean enabled) {
		this.enabled = enabled;
	}

	public abstract void handleOnBackPressed();

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
