/*
 * Lazily loads font resources through the application context and keeps each Typeface in a map
 * keyed by resource id, so later calls reuse it.
 */
package app.util;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.privevel.lwp.alvara.AlvaRaApplication;

import java.util.HashMap;
import java.util.Map;

public class FontResourceCache {
  private static FontResourceCache instance;
  private Map typefaces = new HashMap();

  private FontResourceCache() {
  }

  public static FontResourceCache getInstance() {
    if (instance == null) {
      instance = new FontResourceCache();
    }
    return instance;
  }

  public Typeface loadTypefaceFromResource(int fontResId) {
    // containsKey boxes the int to Integer, matching the keys put below. On a load exception
    // nothing is cached and null is returned, so the next call tries again.
    if (!this.typefaces.containsKey(fontResId)) {
      try {
        this.typefaces.put(Integer.valueOf(fontResId), ResourcesCompat.getFont(AlvaRaApplication.getContext(), fontResId));
      } catch (Exception e) {
        return null;
      }
    }
    return (Typeface) this.typefaces.get(Integer.valueOf(fontResId));
  }
}
