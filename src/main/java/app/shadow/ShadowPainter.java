package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {


    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0.0f, 0.5f, 1.0f};

    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path path;
    public final Paint fillPaint;

    public final Paint edgePaint;
    public final Paint cornerPaint;
    public Paint clearPaint;

    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPainter() {
        path = new Path();
        clearPaint = new Paint();
        fillPaint = new Paint();
        setBaseColor(0xFF000000);
        clearPaint.setColor(0);

        edgePaint = new Paint(4);
        edgePaint.setStyle(Paint.Style.FILL);
        cornerPaint = new Paint(edgePaint);
    }

    public void setBaseColor(final int color) {
        startColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(startColor);
    }
}
