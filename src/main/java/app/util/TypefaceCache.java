/*
 * Caches Typefaces created from asset paths, one per distinct path string, using the application's
 * AssetManager.
 */
package app.util;

import android.graphics.Typeface;

import com.privevel.lwp.alvara.AlvaRaApplication;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
  private static TypefaceCache instance;
  private Map typefaces = new HashMap();

  private TypefaceCache() {
  }

  public static TypefaceCache getInstance() {
    if (instance == null) {
      instance = new TypefaceCache();
    }
    return instance;
  }

  public Typeface loadTypefaceFromAsset(String assetPath) {
    // If createFromAsset throws, null is returned and the path stays uncached, so a later call
    // retries the load.
    if (!this.typefaces.containsKey(assetPath)) {
      try {
        this.typefaces.put(assetPath, Typeface.createFromAsset(AlvaRaApplication.getContext().getAssets(), assetPath));
      } catch (Exception e) {
        return null;
      }
    }
    return (Typeface) this.typefaces.get(assetPath);
  }
}
