package geometry;

/**
 * A rectangle in float coordinates; the particle backdrop takes its source line as one whose top
 * equals its bottom.
 */
public class FloatBounds {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
