package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {

  public final boolean overlayEnabled;

  public final int overlayColor;

  public final int surfaceColor;

  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this.overlayEnabled =
        MaterialAttributes.resolveBoolean(
            context,
            R.attr.elevationOverlayEnabled,
            false);
    this.overlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public int compositeOverlay(int backgroundColor, float elevation) {
    if (!overlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceColor) {

      return backgroundColor;
    }

    float elevationOverlayAlphaFraction = getOverlayAlphaFraction(elevation);

    int backgroundAlpha = Color.alpha(backgroundColor);

    backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int overlaidBackgroundColor =
        MaterialColors.layer(backgroundColor, overlayColor, elevationOverlayAlphaFraction);

    return ColorUtils.setAlphaComponent(overlaidBackgroundColor, backgroundAlpha);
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
