/*
 * Describes a texture of a given size and pixel format that has no pixel data. It always reports
 * itself prepared, and prepare does nothing. consumeCompressedData reserves GPU storage without
 * filling it. It keeps no per-upload state, so the same object can be uploaded any number of
 * times.
 */
package graphics;

import android.opengl.GLES20;

public class EmptyTextureData implements TextureData {
    private int width;
    private int height;
    private PixelFormats.Format source;
    private boolean prepared = false;

    public EmptyTextureData(int width, int height, PixelFormats.Format source) {
        this.width = width;
        this.height = height;
        this.source = source;
    }

    @Override
    public void consumeCompressedData(int target) {
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        int internalFormat = PixelFormats.getGlInternalFormat(source);
        int width = this.width;
        int height = this.height;
        int format = PixelFormats.getGlFormat(source);
        int type = PixelFormats.getGlType(source);

        // A null pixel pointer makes GL allocate width × height texels at level 0 of GL_TEXTURE_2D
        // and leave their contents undefined. The format, internal format and type all come from
        // PixelFormats for the source format.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat,
                width, height, 0, format, type, null);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Type getType() {
        return Type.Custom;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isManaged() {
        return false;
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

    @Override
    public void prepare() {
        //Do nothing
    }
}
