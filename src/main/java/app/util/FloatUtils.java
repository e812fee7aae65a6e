/*
 * Wraps Float.floatToIntBits, which maps every NaN to one canonical bit pattern.
 */
package app.util;

public abstract class FloatUtils {
  public static int floatToBits(float f) {
    return Float.floatToIntBits(f);
  }
}
