// Stands in for androidx.lifecycle.LifecycleOwner (AndroidX is not available here): a thing with a
// lifecycle, which the back dispatcher and the fragment results consult. Fragment is one.
package androidx.lifecycle;

public interface LifecycleOwner {

	Lifecycle getLifecycle();
}
