/*
 * Store state that records the exception that ended the store. The constructor rejects a null
 * exception through the Kotlin parameter check.
 */
package datastore;

import kotlin.jvm.internal.Intrinsics;

final class FinalFailureState extends DataState {
    private final Throwable finalException;

    public FinalFailureState(Throwable th) {
        super(null);
        Intrinsics.checkNotNullParameter(th, "finalException");
        this.finalException = th;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
