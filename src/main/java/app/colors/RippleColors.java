package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.graphics.ColorUtils;

public class RippleColors {

  public static final String TAG = RippleColors.class.getSimpleName();

  public static final int[] SELECTED_PRESSED_STATE = {
    android.R.attr.state_selected, android.R.attr.state_pressed
  };
  public static final int[] SELECTED_STATE = {android.R.attr.state_selected};
  public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
  public static final int[] ENABLED_PRESSED_STATE = {
    android.R.attr.state_enabled, android.R.attr.state_pressed
  };

  @NonNull
  public static ColorStateList createSelector(@Nullable ColorStateList rippleColor) {
    return new ColorStateList(
      new int[][] {SELECTED_STATE, StateSet.NOTHING},
      new int[] {
        getStateAlpha(rippleColor, SELECTED_PRESSED_STATE), getStateAlpha(rippleColor, PRESSED_STATE)
      });
  }

  public static int getStateAlpha(@Nullable ColorStateList rippleColor, @NonNull int[] states) {
    int rippleColorForState =
      rippleColor != null ? rippleColor.getColorForState(states, rippleColor.getDefaultColor()) : Color.TRANSPARENT;
    // Doubles the alpha of the state color, capped at 255.
    int stateAlpha = Math.min(Color.alpha(rippleColorForState) * 2, 255);
    return ColorUtils.setAlphaComponent(rippleColorForState, stateAlpha);
  }

  @NonNull
  public static ColorStateList validateColor(@Nullable ColorStateList color) {
    if (color == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    // On API 22 to 27 the default color finishes the ripple animation, so warn when it is transparent
    // while the enabled pressed color is not.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      int alpha = Color.alpha(color.getDefaultColor());
      int backgroundColor =
        color.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT);
      if (alpha == 0 && Color.alpha(backgroundColor) != 0) {
        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple"
          + " animations.");
      }
    }

    return color;
  }

  public static boolean isEnabledAndActive(int[] state) {
    boolean hasEnabledState = false;
    boolean hasActiveState = false;

    for (int stateItem : state) {
      if (stateItem == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (stateItem == android.R.attr.state_focused
        || stateItem == android.R.attr.state_pressed
        || stateItem == android.R.attr.state_hovered) {
        hasActiveState = true;
      }
    }

    return hasEnabledState && hasActiveState;
  }
}
