/*
 * Defines a local set of pixel formats and maps each one to the GLES20 format and component-type
 * constants that a texture upload needs. FrameBufferTextureData passes the results to
 * glTexImage2D.
 */
package com.privevel.lwp.alvara.graphics;

import android.opengl.GLES20;

public class Pixmap {
    public enum Format {
        Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888
    }

    public static int getGLFormat(Format format) {
        // OpenGL ES 2.0 requires the pixel format to equal the internal format, so the same
        // constant is returned.
        return getGLInternalFormat(format);
    }

    public static int getGLInternalFormat(Format format) {
        switch (format) {
            case Alpha:
                return GLES20.GL_ALPHA;
            case LuminanceAlpha:
                return GLES20.GL_LUMINANCE_ALPHA;
            case RGB888:
            case RGB565:
                return GLES20.GL_RGB;
            case RGBA8888:
            case RGBA4444:
                return GLES20.GL_RGBA;
            // Intensity has no case here and therefore ends up in this throw.
            default:
                throw new IllegalStateException("unknown format: " + format);
        }
    }

    public static int getGLType(Format format) {
        switch (format) {
            case Alpha:
            case LuminanceAlpha:
            case RGB888:
            case RGBA8888:
                return GLES20.GL_UNSIGNED_BYTE;
            // RGB565 pairs GL_RGB with a packed 16-bit type, whereas RGB888 pairs the same GL_RGB
            // with one unsigned byte per channel.
            case RGB565:
                return GLES20.GL_UNSIGNED_SHORT_5_6_5;
            case RGBA4444:
                return GLES20.GL_UNSIGNED_SHORT_4_4_4_4;
            default:
                throw new IllegalStateException("unknown format: " + format);
        }
    }
}
