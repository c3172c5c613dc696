package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.j_2;

import com.google.android.material.R;

import attrs.ThemeAttributes;

import colors.ColorAlpha;

public class ElevationOverlayProvider {

  public final boolean overlayEnabled;

  public final int overlayColor;

  public final int surfaceColor;

  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this.overlayEnabled =
        ThemeAttributes.getBoolean(
            context,
            R.attr.elevationOverlayEnabled,
            false);
    this.overlayColor =
        j_2.m(context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor = j_2.m(context, R.attr.colorSurface, 0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public int compositeOverlay(int backgroundColor, float elevation) {
    if (!overlayEnabled || ColorAlpha.withAlpha(backgroundColor, 255) != surfaceColor) {

      return backgroundColor;
    }

    float elevationOverlayAlphaFraction = getOverlayAlphaFraction(elevation);

    int backgroundAlpha = Color.alpha(backgroundColor);

    backgroundColor = ColorAlpha.withAlpha(backgroundColor, 255);
    int overlaidBackgroundColor =
        j_2.B(backgroundColor, overlayColor, elevationOverlayAlphaFraction);

    return ColorAlpha.withAlpha(overlaidBackgroundColor, backgroundAlpha);
  }

  private float getOverlayAlphaFraction(float elevation) {
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }

    float dp = elevation / displayDensity;

    float alphaPercent = 4.5f * (float) Math.log1p(dp) + 2f;
    return Math.min(alphaPercent / 100f, 1f);
  }
}
