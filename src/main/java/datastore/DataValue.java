/*
 * Holds a stored value together with a hash captured when it was wrapped. checkNotMutated
 * recomputes the hash, counting null as 0, and throws if it differs, which reveals in-place
 * changes to the value.
 */
package datastore;

final class DataValue extends DataState {
    private final int hash;
    private final Object value;

    public DataValue(Object obj, int i) {
        super(null);
        this.value = obj;
        this.hash = i;
    }

    public final void checkNotMutated() {
        Object obj = this.value;
        if ((obj != null ? obj.hashCode() : 0) == this.hash) {
            return;
        }
        throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
    }

    public final Object getValue() {
        return this.value;
    }
}
