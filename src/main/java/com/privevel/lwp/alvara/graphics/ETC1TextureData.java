/*
 * Loads a gzip-compressed PKM image from the app's assets into a direct, native-order buffer in
 * prepare(), then uploads it as an ETC1 texture in consumeCustomData(). The upload drops the
 * buffer and clears the prepared flag, so each prepare() supports exactly one upload and a new one
 * needs another prepare(). Width and height come from the PKM header and stay readable after the
 * upload. The Pixmap methods throw, because the data is delivered only through the custom path.
 */
package com.privevel.lwp.alvara.graphics;

import android.content.res.AssetManager;
import android.opengl.ETC1;
import android.opengl.ETC1Util;
import android.opengl.GLES20;

import com.badlogic.gdx.graphics.TextureData;
import com.privevel.lwp.alvara.AlvaRaApplication;
import com.privevel.lwp.alvara.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

/**
 * {@link TextureData} implementation that loads gzipped .pkm files and uploads them to the GPU via
 * {@link ETC1Util#loadTexture(int, int, int, int, int, ETC1Util.ETC1Texture)}
 *
 */
public class ETC1TextureData implements TextureData {
    private String etc1Path;
    /**
     * Width and height stay zero until prepare() has read the PKM header.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Holds the encoded image between prepare() and consumeCustomData(), and is null after the
     * upload.
     */
    private ByteBuffer dataBuffer;
    private boolean isPrepared = false;
    private boolean useMipMaps;

    public ETC1TextureData(String etc1Path, boolean useMipMaps) {
        this.etc1Path = etc1Path;
        this.useMipMaps = useMipMaps;
    }

    private void createDataBuffer(InputStream in) throws IOException {
        // read PKM header.
        byte[] buffer = new byte[4096];
        // A single read must return all 16 header bytes; a shorter read throws instead of
        // retrying.
        int bytes = in.read(buffer, 0, 16);
        if (bytes != 16) throw new IOException("Unable to read PKM file header.");
        // The header is copied into its own buffer and rewound so that the ETC1 helpers parse it
        // from byte zero.
        ByteBuffer header = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder());
        header.put(buffer, 0, 16);
        ((Buffer) header).position(0);
        if (!ETC1.isValid(header)) throw new IOException("Not a PKM file.");

        // get dimensions and create data buffer.
        width = ETC1.getWidth(header);
        height = ETC1.getHeight(header);
        // ETC1 stores each 4x4 block in 8 bytes, so a 256x128 image needs 64 x 32 blocks x 8 =
        // 16384 bytes.
        int encodedImageSize = ETC1.getEncodedDataSize(width, height);
        dataBuffer = ByteBuffer.allocateDirect(encodedImageSize).order(ByteOrder.nativeOrder());

        // load PKM data.
        for (int p = 0; p < encodedImageSize; p += bytes) {
            // Each read is capped by both the scratch array and the bytes still missing, so
            // nothing past the image is consumed; 16384 bytes take at least four reads of 4096.
            bytes = in.read(buffer, 0, Math.min(4096, encodedImageSize - p));
            // End of stream before the full encoded size arrives is an error.
            if (bytes == -1) throw new IOException("Unable to read PKM file data.");
            dataBuffer.put(buffer, 0, bytes);
        }
        ((Buffer) dataBuffer).position(0);
    }

    @Override
    public TextureDataType getType() {
        return TextureDataType.Custom;
    }

    @Override
    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void prepare() {
        // Guards against preparing twice before the data has been consumed.
        if (isPrepared) throw new IllegalStateException("Already prepared");

        DataInputStream inputStream = null;
        try {
            AssetManager assets = AlvaRaApplication.getContext().getAssets();
            inputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(assets.open(etc1Path))));
            inputStream.readInt(); // skip the leading int before the PKM header
            // read the PKM header and the encoded ETC1 data
            createDataBuffer(inputStream);
            isPrepared = true;
        } catch (Exception e) {
            // Any failure, including bad headers or I/O errors, is rethrown unchecked with the
            // asset path, and isPrepared stays false.
            throw new RuntimeException("Couldn't load ETC1 texture " + etc1Path, e);
        } finally {
            // Runs on success and failure alike; inputStream is still null if opening the asset
            // failed.
            StreamUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Do not use this method. Use {@link #consumeCustomData(int)} instead. This method will throw a
     * {@link IllegalStateException}.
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
        if (!isPrepared) {
            throw new IllegalStateException("Call prepare() before calling consumeCompressedData()");
        }

        // Uploads level 0 only. RGB with 5-6-5 packing is the format that ETC1Util decodes to when
        // the device cannot take ETC1 directly.
        ETC1Util.loadTexture(target, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5,
                new ETC1Util.ETC1Texture(width, height, dataBuffer));
        // Releasing the buffer and resetting the flag means a repeat upload requires a fresh
        // prepare().
        dataBuffer = null;
        isPrepared = false;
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
        // Matches the RGB 5-6-5 fallback used in the upload.
        return com.badlogic.gdx.graphics.Pixmap.Format.RGB565;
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
