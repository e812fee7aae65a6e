/*
 * Derives ripple colors from a widget's ColorStateList and checks ripple color lists.
 * createRippleColor samples the source at selected-pressed, focused and pressed states through
 * stateColor, which doubles each sampled alpha via doubleAlpha. validateColor turns null into a
 * transparent list and, on API 27 and lower, logs a warning. hasEnabledActiveState tests a raw
 * state array.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class RippleUtils {

  private static final int[] statePressed       = {android.R.attr.state_pressed};
  private static final int[] stateFocused       = {android.R.attr.state_focused};
  private static final int[] stateSelectedPressed = {android.R.attr.state_selected, android.R.attr.state_pressed};
  private static final int[] stateSelected      = {android.R.attr.state_selected};
  private static final int[] stateEnabledPressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};
  static final String TAG = RippleUtils.class.getSimpleName();

  public static ColorStateList createRippleColor(ColorStateList colorStateList) {
    // Order matters because ColorStateList uses the first entry whose states all match, so
    // StateSet.NOTHING must stay last as the catch-all. The selected entry takes the
    // selected-pressed color and the fallback takes the pressed color.
    int[][] states = new int[3][];
    int[] colors = new int[3];
    states[0] = stateSelected;
    colors[0] = stateColor(colorStateList, stateSelectedPressed);
    states[1] = stateFocused;
    colors[1] = stateColor(colorStateList, stateFocused);
    states[2] = StateSet.NOTHING;
    colors[2] = stateColor(colorStateList, statePressed);
    return new ColorStateList(states, colors);
  }

  private static int doubleAlpha(int i) {
    // Example: alpha 64 becomes 128, while alpha 200 would give 400 and is clamped to 255; the RGB
    // channels are kept.
    return ColorUtils.setAlphaComponent(i, Math.min(Color.alpha(i) * 2, 255));
  }

  private static int stateColor(ColorStateList colorStateList, int[] state) {
    // A null list yields color 0, which stays 0 after doubling, so that ripple entry is fully
    // transparent.
    int color = 0;
    if (colorStateList != null) {
      int defaultColor = colorStateList.getDefaultColor();
      color = colorStateList.getColorForState(state, defaultColor);
    }
    return doubleAlpha(color);
  }

  public static ColorStateList validateColor(ColorStateList colorStateList) {
    if (colorStateList != null) {
      if (Build.VERSION.SDK_INT <= 27) {
        if (Color.alpha(colorStateList.getDefaultColor()) == 0) {
          if (Color.alpha(colorStateList.getColorForState(stateEnabledPressed, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
          }
        }
      }
      return colorStateList;
    } else {
      return ColorStateList.valueOf(0);
    }
  }

  public static boolean hasEnabledActiveState(int[] states) {
    boolean result = false;
    boolean state_enabled = false;
    boolean hasActiveState = false;
    // android.R.attr ids: state_enabled, then state_focused, state_pressed, state_hovered
    for (int i : states) {
      if (i == 16842910) {
        state_enabled = true;
      } else if (i == 16842908 || i == 16842919 || i == 16843623) {
        hasActiveState = true;
      }
    }
    // Both conditions are needed, so enabled alone, an active state without enabled, or an empty
    // array all return false.
    if (state_enabled && hasActiveState) {
      result = true;
    }
    return result;
  }

}
