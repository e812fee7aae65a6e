/*
 * Declares one write call that takes a transform and a continuation.
 */
package datastore;

import g7.e_2;
import p7.p_2;

public interface DataWriter {
    Object write(p_2 transform, e_2 continuation);
}
