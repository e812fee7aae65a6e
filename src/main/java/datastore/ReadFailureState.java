/*
 * Store state that records an exception raised while reading. The constructor rejects a null
 * exception through the Kotlin parameter check.
 */
package datastore;

import kotlin.jvm.internal.Intrinsics;

final class ReadFailureState extends DataState {
    private final Throwable readException;

    public ReadFailureState(Throwable th) {
        super(null);
        Intrinsics.checkNotNullParameter(th, "readException");
        this.readException = th;
    }

    public final Throwable getReadException() {
        return this.readException;
    }
}
