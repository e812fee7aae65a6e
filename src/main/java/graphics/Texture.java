/*
 * Base class for GL texture objects. It holds a handle and target plus the filter and wrap
 * settings last applied. Static helpers create and delete handles through one scratch array.
 * uploadData prepares a TextureData on demand and lets it upload itself to the given target. The
 * parameter setters bind first because GL applies parameters to the bound texture, so they leave
 * this texture bound.
 */
package graphics;

import android.opengl.GLES20;

public abstract class Texture {
    /**
     * One shared array passes a single handle to and from the GL calls, so generate and delete
     * never allocate.
     */
    private static int[] tmpHandles = new int[1];
    public final int target;
    protected TextureParams.Filter magFilter = TextureParams.Filter.Nearest;
    protected TextureParams.Filter minFilter = TextureParams.Filter.Nearest;
    protected int handle;
    protected TextureParams.Wrap wrapS = TextureParams.Wrap.ClampToEdge;
    protected TextureParams.Wrap wrapT = TextureParams.Wrap.ClampToEdge;

    public Texture(int target, int handle) {
        this.target = target;
        this.handle = handle;
    }

    public static void delete(int handle) {
        tmpHandles[0] = handle;
        GLES20.glDeleteTextures(1, tmpHandles, 0);
    }

    public static int generate() {
        GLES20.glGenTextures(1, tmpHandles, 0);
        return tmpHandles[0];
    }

    protected static void loadData(int target, TextureData data) {
        uploadData(target, data, 0);
    }

    /**
     * Null data does nothing, and unprepared data is prepared first. Only data of type Custom is
     * asked to upload. mipLevel is not forwarded, so the data chooses its own levels.
     */
    public static void uploadData(int target, TextureData data, int mipLevel) {
        if (data != null) {
            if (!data.isPrepared())
                data.prepare();
            if (data.getType() == TextureData.Type.Custom)
                data.consumeCompressedData(target);
        }
    }

    public void bind() {
        GLES20.glBindTexture(target, handle);
    }
    public void bindToUnit(int unit) {
        // The active unit is chosen before binding, so the texture attaches to that unit rather
        // than the previously active one.
        GLES20.glActiveTexture((unit + 0x84c0));
        GLES20.glBindTexture(target, handle);
    }
    /**
     * A handle of 0 means nothing is allocated, so a second dispose does not delete anything
     * again.
     */
    protected void dispose() {
        if (handle != 0) {
            delete(handle);
            handle = 0;
        }
    }

    public int getHandle() {
        return handle;
    }

    public void setFilter(TextureParams.Filter minFilter, TextureParams.Filter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        bind();
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter.getGlValue());
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter.getGlValue());
    }

    public void setWrap(TextureParams.Wrap u, TextureParams.Wrap v) {
        this.wrapS = u;
        this.wrapT = v;
        bind();
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, u.getGlValue());
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, v.getGlValue());
    }
}
