/*
 * Queries the GL maximum texture and renderbuffer sizes once and keeps them for the life of the
 * process.
 */
package app.util;

import android.opengl.GLES20;

public final class GlCapabilities {
  private static GlCapabilities instance;
  public final int maxRenderbufferSize;
  public final int maxTextureSize;

  private GlCapabilities() {
    // The first getInstance must run on a thread with a current GL context; the values read then
    // are reused by every later call.
    int[] values = new int[1];
    // GL_MAX_TEXTURE_SIZE
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0);
    this.maxTextureSize = values[0];
    // GL_MAX_RENDERBUFFER_SIZE
    GLES20.glGetIntegerv(GLES20.GL_MAX_RENDERBUFFER_SIZE, values, 0);
    this.maxRenderbufferSize = values[0];
    // Clears the GL error flag so later error checks don't pick up errors from these queries.
    GLES20.glGetError();
  }

  public static GlCapabilities getInstance() {
    if (instance == null) {
      instance = new GlCapabilities();
    }
    return instance;
  }
}
