package geometry;

/**
 * The integer form of FloatBounds, as the older unlocker bodies build it.
 */
public class IntRect extends FloatBounds {

    public IntRect(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
