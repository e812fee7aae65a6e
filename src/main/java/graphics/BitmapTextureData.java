/*
 * Loads a bitmap from the application's assets and uploads it as a 2D GL texture. prepare must run
 * first: it decodes the asset and records its size. consumeCompressedData then uploads level 0,
 * optionally generates mipmaps and frees the bitmap. It finishes by marking the object unprepared,
 * so every later upload needs another prepare.
 */
package graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.util.Closeables;

import com.privevel.lwp.alvara.AlvaRaApplication;

import java.io.InputStream;

public class BitmapTextureData implements TextureData {
    private String assetPath;
    private Bitmap bitmap;
    private boolean generateMipmaps;
    private int width = 0;
    private int height = 0;
    private boolean prepared = false;

    public BitmapTextureData(String assetPath, boolean generateMipmaps) {
        this.assetPath = assetPath;
        this.generateMipmaps = generateMipmaps;
    }

    @Override
    public void consumeCompressedData(int target) {
        if (!prepared) {
            throw new IllegalStateException(
                    "Call prepare() before calling consumeCompressedData()");
        }
        // Unpack alignment 1 lets rows of any byte width upload without assuming padded rows.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        int internalFormat = GLUtils.getInternalFormat(bitmap);
        // The internal format and pixel type both come from the bitmap's own configuration, and
        // the image goes to level 0 with no border.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat,
                bitmap, GLUtils.getType(bitmap), 0);
        if (generateMipmaps) {
            GLES20.glGenerateMipmap(target);
        }
        // Recycling right after the upload frees the pixels, and clearing prepared makes a repeat
        // call without prepare throw instead of touching the recycled bitmap.
        bitmap.recycle();
        bitmap = null;
        prepared = false;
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
        return prepared;
    }

    @Override
    public void prepare() {
        // A second prepare without an upload in between is refused, so one decoded bitmap is never
        // replaced by another before use.
        if (prepared) {
            throw new IllegalStateException("Already prepared");
        }
        InputStream in = null;
        try {
            in = AlvaRaApplication.getInstance().getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With premultiplication off, colour channels reach the texture as stored rather than
            // multiplied by alpha.
            options.inPremultiplied = false;
            // With inScaled off, the decoded size matches the asset's pixel size whatever the
            // screen density.
            options.inScaled = false;
            // decodeStream returns null for undecodable data, so the next line then throws, and
            // the catch rethrows it with the asset path.
            bitmap = BitmapFactory.decodeStream(in, null, options);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            prepared = true;
        } catch (Exception ex) {
            throw new RuntimeException("Couldn't load bitmap texture " + assetPath, ex);
        } finally {
            // The finally block closes the stream on success and on failure alike.
            Closeables.closeQuietly(in);
        }
    }
}
