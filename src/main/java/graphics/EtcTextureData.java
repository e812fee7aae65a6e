/*
 * Loads a gzip-compressed asset holding a 4-byte prefix followed by an ETC1 PKM image, and uploads
 * it as a GL texture. prepare layers the streams, skips the prefix and calls readPkm. readPkm
 * validates the header, records the width and height and copies the encoded blocks into a direct
 * buffer. consumeCompressedData hands that buffer to ETC1Util, then drops it and clears prepared,
 * so each upload needs a fresh prepare.
 */
package graphics;

import android.content.res.AssetManager;
import android.opengl.ETC1;
import android.opengl.ETC1Util;
import android.opengl.GLES20;

import app.util.Closeables;

import com.privevel.lwp.alvara.AlvaRaApplication;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

public class EtcTextureData implements TextureData {
    private ByteBuffer data;
    private String fileName;
    private boolean generateMipmaps;
    private int width = 0;
    private int height = 0;
    private boolean prepared = false;

    public EtcTextureData(String fileName, boolean generateMipmaps) {
        this.fileName = fileName;
        this.generateMipmaps = generateMipmaps;
    }

    /**
     * Reads the fixed-size header, then exactly the encoded size computed from the header's
     * dimensions, and leaves data positioned at 0.
     */
    private void readPkm(InputStream in) throws IOException {
        byte buffer[] = new byte[4096];

        // A header read that returns fewer than ETC_PKM_HEADER_SIZE bytes aborts with an
        // IOException.
        if (in.read(buffer, 0, ETC1.ETC_PKM_HEADER_SIZE)
                != ETC1.ETC_PKM_HEADER_SIZE) {
            throw new IOException("Unable to read PKM file header.");
        }

        // The ETC1 helpers read the header from a direct, native-order buffer, so the bytes are
        // copied in and the position is reset to 0 before validation.
        ByteBuffer header = ByteBuffer.allocateDirect(ETC1.ETC_PKM_HEADER_SIZE)
                .order(ByteOrder.nativeOrder());

        header.put(buffer, 0, ETC1.ETC_PKM_HEADER_SIZE).position(0);

        if (!ETC1.isValid(header))
            throw new IOException("Not a PKM file.");

        width = ETC1.getWidth(header);
        height = ETC1.getHeight(header);

        // ETC1 encodes 4×4 blocks at 4 bits per pixel, so each dimension rounds up to a multiple
        // of 4. Example: 30×30 becomes 32×32, which is 512 bytes.
        int encodedImageSize = ETC1.getEncodedDataSize(width, height);
        data = ByteBuffer.allocateDirect(encodedImageSize).order(ByteOrder.nativeOrder());

        int dataOffset = 0;
        // The loop copies in chunks of at most 4096 bytes and accepts whatever each read returns.
        // End of stream before the full size has arrived throws.
        while (dataOffset < encodedImageSize) {
            int toRead = Math.min(buffer.length, encodedImageSize - dataOffset);
            int read = in.read(buffer, 0, toRead);
            if (read == -1) {
                throw new IOException("Unable to read PKM file data.");
            }
            data.put(buffer, 0, read);
            dataOffset += read;
        }
        // Rewinding lets the upload start reading at the first block.
        data.position(0);
    }

    @Override
    public void consumeCompressedData(int target) {
        if (!prepared) {
            throw new IllegalStateException(
                    "Call prepare() before calling consumeCompressedData()");
        }

        ETC1Util.ETC1Texture etcTex = new ETC1Util.ETC1Texture(width, height,
                data);
        // ETC1Util uploads the compressed data directly where ETC1 is supported. Otherwise it
        // first decodes the data to RGB 565, and in both cases the image goes to level 0 with no
        // border.
        ETC1Util.loadTexture(target, 0, 0, GLES20.GL_RGB,
                GLES20.GL_UNSIGNED_SHORT_5_6_5, etcTex);

        // Dropping the buffer and clearing prepared makes a second upload without prepare throw.
        data = null;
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
        if (prepared) {
            throw new IllegalStateException("Already prepared");
        }

        DataInputStream dis = null;
        try {
            AssetManager assets = AlvaRaApplication.getInstance().getAssets();
            // From the inside out, the layers are the asset stream, gzip decompression, buffering,
            // and finally the DataInputStream that readInt needs.
            dis = new DataInputStream(
                    new BufferedInputStream(
                            new GZIPInputStream(assets.open(fileName))));

            // skip the leading int before the PKM header
            dis.readInt();
            readPkm(dis);

            int textureFilter = 7 & 1;
            prepared = true;
        } catch (Exception ex) {
            // Any failure, including a bad header or truncated data, surfaces as an unchecked
            // exception that names the file. The finally block then closes the whole stream chain.
            throw new RuntimeException("Couldn't load ETC1 texture " + fileName, ex);
        } finally {
            Closeables.closeQuietly(dis);
        }
    }
}
