/*
 * Converts the stored value to and from byte streams and supplies a default value.
 */
package datastore;

import java.io.InputStream;
import java.io.OutputStream;

import g7.e_2;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, e_2 continuation);

    Object writeTo(Object obj, OutputStream outputStream, e_2 continuation);
}
