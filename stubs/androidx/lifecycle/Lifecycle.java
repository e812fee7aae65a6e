// Stands in for androidx.lifecycle.Lifecycle (AndroidX is not available here): only the current
// state of a LifecycleOwner.
package androidx.lifecycle;

public abstract class Lifecycle {

	public enum State {
		DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

		public boolean isAtLeast(State state) {
			return compareTo(state) >= 0;
		}
	}

	public abstract State getCurrentState();
}
