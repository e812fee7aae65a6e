/*
 * Abstract base that the value, read-failure and final-failure state classes extend.
 */
package datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract class DataState {
    private DataState() {
    }

    public DataState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
