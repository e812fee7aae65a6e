/*
 * Mutable RGBA colour whose four float channels clamp keeps in 0..1. The four-float constructor
 * and mul call clamp, while set and the copy constructor copy values as they are. Colours can be
 * filled from a 0xRRGGBB int, packed into an int with alpha in the top byte, or printed as an RGBA
 * hex string. The named constants are ordinary instances with public mutable fields.
 */
package graphics;

import app.util.FloatUtils;

public class Color2 {
    public float alpha;
    public float blue;
    public float green;
    public float red;
    public static final Color2 CLEAR = new Color2(0, 0, 0, 0);
    public static final Color2 WHITE = new Color2(1, 1, 1, 1);
    public static final Color2 BLACK = new Color2(0, 0, 0, 1);
    public static final Color2 RED = new Color2(1, 0, 0, 1);
    public static final Color2 GREEN = new Color2(0, 1, 0, 1);
    public static final Color2 BLUE = new Color2(0, 0, 1, 1);

    public static final Color2 LIGHT_GRAY = new Color2(0.75f, 0.75f,
            0.75f, 1);

    public static final Color2 GRAY = new Color2(0.5f, 0.5f,
            0.5f, 1);

    public static final Color2 DARK_GRAY = new Color2(0.25f, 0.25f,
            0.25f, 1);
    public static final Color2 PINK = new Color2(1.f, 0.68f, 0.68f, 1);
    public static final Color2 ORANGE = new Color2(1.f, 0.78f, 0, 1);
    public static final Color2 YELLOW = new Color2(1.f, 1.f, 0, 1);
    public static final Color2 MAGENTA = new Color2(1.f, 0, 1, 1);
    public static final Color2 CYAN = new Color2(0, 1, 1, 1);
    public static final Color2 OLIVE = new Color2(0.5f, 0.5f, 0, 1);
    public static final Color2 PURPLE = new Color2(0.5f, 0, 0.5f, 1);
    public static final Color2 MAROON = new Color2(0.5f, 0, 0, 1);
    public static final Color2 TEAL = new Color2(0, 0.5f, 0.5f, 1);
    public static final Color2 NAVY = new Color2(0, 0, 0.5f, 1);

    /**
     * All channels stay 0, which is the same as CLEAR.
     */
    public Color2() {

    }

    public Color2(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
        clamp();
    }

    public Color2(Color2 color) {
        this.set(color);
    }

    /**
     * Only red, green and blue change, and alpha keeps its old value. Example: rgb 0xFF8000 gives
     * red 1.0, green 128/255 ≈ 0.502 and blue 0.
     */
    public static void setFromRgb(Color2 c, int rgb) {
        c.red = ((rgb & 0x00ff0000) >>> 16) / 255.f;
        c.green = ((rgb & 0x0000ff00) >>> 8) / 255.f;
        c.blue = ((rgb & 0x000000ff)) / 255.f;
    }

    /**
     * Each channel is pinned separately to 0 or 1. A NaN fails both comparisons and so stays NaN.
     */
    public Color2 clamp() {
        if (red < 0) {
            this.red = 0f;
        } else if (red > 1) {
            this.red = 1f;
        }

        if (green < 0) {
            this.green = 0f;
        } else if (green > 1) {
            this.green = 1f;
        }

        if (blue < 0) {
            this.blue = 0f;
        } else if (blue > 1) {
            this.blue = 1f;
        }

        if (alpha < 0) {
            this.alpha = 0f;
        } else if (alpha > 1) {
            this.alpha = 1f;
        }
        return this;
    }

    public Color2 copy() {
        return new Color2(this);
    }

    /**
     * Alpha is scaled as well, and results above 1 are cut back. Example: 0.6 × 2 = 1.2 becomes
     * 1.0.
     */
    public Color2 mul(float value) {
        this.red *= value;
        this.green *= value;
        this.blue *= value;
        this.alpha *= value;
        return clamp();
    }

    public Color2 set(Color2 color) {
        red = color.red;
        green = color.green;
        blue = color.blue;
        alpha = color.alpha;
        return this;
    }

    /**
     * Two colours count as equal when their 8-bit packed forms match, so channels that differ by
     * less than one step of 1/255 can still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Color2 color = (Color2) o;
        return this.toIntBits() == color.toIntBits();
    }

    /**
     * The byte order from high to low is alpha, blue, green, red, and each channel is truncated
     * after scaling by 255. Example: RED (1,0,0,1) packs to 0xFF0000FF, and 0.5 becomes 127.
     */
    public int toIntBits() {
        return ((int) (255 * alpha) << 24) | ((int) (255 * blue) << 16)
                | ((int) (255 * green) << 8) | ((int) (255 * red));
    }

    /**
     * Because -0.0f equals +0.0f, a zero of either sign contributes 0 to the hash.
     */
    @Override
    public int hashCode() {
        int result = red != +0.0f ? FloatUtils.floatToIntBits(red) : 0;
        result = 31 * result + (green != +0.0f ? FloatUtils.floatToIntBits(green) : 0);
        result = 31 * result + (blue != +0.0f ? FloatUtils.floatToIntBits(blue) : 0);
        result = 31 * result + (alpha != +0.0f ? FloatUtils.floatToIntBits(alpha) : 0);
        return result;
    }

    /**
     * The byte order here is red, green, blue, alpha, which differs from toIntBits. Leading zeros
     * are restored so the string is always 8 digits long. Example: BLACK gives "000000ff".
     */
    @Override
    public String toString() {
        String hex = Integer.toHexString(
                ((int) (255 * red) << 24) | ((int) (255 * green) << 16) |
                        ((int) (255 * blue) << 8) | ((int) (255 * alpha)));
        while (hex.length() < 8)
            hex = "0" + hex;
        return hex;
    }
}
