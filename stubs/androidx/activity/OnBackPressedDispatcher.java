// Stands in for androidx.activity.OnBackPressedDispatcher (AndroidX is not available here):
// Back goes to the last added callback that is enabled and whose owner is
// started, else to the activity's own Back (the fallback). A callback goes when its owner is
// destroyed.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class OnBackPressedDispatcher {

	private final Runnable fallbackOnBackPressed;
	private final List<LifecycleOwner> owners = new ArrayList<>();
	private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

	public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
		this.fallbackOnBackPressed = fallbackOnBackPressed;
	}

	public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
		if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
			return;
		}
		owners.add(owner);
		callbacks.add(callback);
	}

	public void onBackPressed() {
		for (int i = callbacks.size() - 1; i >= 0; i--) {
			Lifecycle.State state = owners.get(i).getLifecycle().getCurrentState();
			if (state == Lifecycle.State.DESTROYED) {
				owners.remove(i);
				callbacks.remove(i);
			} else if (state.isAtLeast(Lifecycle.State.STARTED) && callbacks.get(i).isEnabled()) {
				callbacks.get(i).handleOnBackPressed();
				return;
			}
		}
		fallbackOnBackPressed.run();
	}
}
