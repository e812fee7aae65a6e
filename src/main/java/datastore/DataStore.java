/*
 * Declares a data getter and an update call that takes a transform and a continuation.
 */
package datastore;

import a8.b_2;
import g7.e_2;
import p7.p_2;

public interface DataStore {
    b_2 getData();

    Object updateData(p_2 transform, e_2 continuation);
}
