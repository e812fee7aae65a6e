/*
 * Describes an empty texture of a fixed size and format: consumeCustomData() allocates GPU storage
 * without supplying any pixels. It has nothing to load, so it always reports itself prepared and
 * prepare() does nothing. The format is this package's Pixmap.Format, which is mapped to GL
 * constants for the upload and converted by name to libGDX's enum in getFormat().
 */
package com.privevel.lwp.alvara.graphics;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.TextureData;

public class FrameBufferTextureData implements TextureData {

    private int width;
    private int height;
    private Pixmap.Format format;
    /**
     * Never set to true, so no mipmaps are requested.
     */
    private boolean useMipMaps = false;

    public FrameBufferTextureData(int width, int height, Pixmap.Format format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    public TextureDataType getType() {
        return TextureDataType.Custom;
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

    @Override
    public void prepare() {
    }

    /**
     * Do not use this method. Use {@link #consumeCustomData(int)} instead.
     * This method will throw a {@link IllegalStateException}.
     *
     * @return nothing
     */
    @Override
    public com.badlogic.gdx.graphics.Pixmap consumePixmap() {
        throw new IllegalStateException("This TextureData implementation does not return a Pixmap");
    }

    @Override
    public boolean disposePixmap() {
        throw new IllegalStateException("This TextureData implementation does not return a Pixmap");
    }

    @Override
    public void consumeCustomData(int target) {
        // Sets the context-wide unpack alignment to one byte, and that setting stays in effect for
        // later uploads.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // A null data pointer allocates uninitialized storage. The call always targets
        // GL_TEXTURE_2D level 0, whatever target is passed in.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, Pixmap.getGLInternalFormat(format), width, height, 0,
                Pixmap.getGLFormat(format), Pixmap.getGLType(format), null);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public com.badlogic.gdx.graphics.Pixmap.Format getFormat() {
        // Converts by enum constant name, so every local format name must also exist in libGDX's
        // Format, or valueOf throws IllegalArgumentException.
        return com.badlogic.gdx.graphics.Pixmap.Format.valueOf(format.name());
    }

    @Override
    public boolean useMipMaps() {
        return useMipMaps;
    }

    @Override
    public boolean isManaged() {
        return false;
    }

}
