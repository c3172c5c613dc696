package com.yu.zoucloud.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.appcompat.widget.AppCompatImageView
import com.yu.zoucloud.R
import androidx.core.content.ContextCompat

class ImageViewX(context: Context) : AppCompatImageView(context) {
    private val borderPaint = Paint()
    private val clipPath = Path()

    init {
        borderPaint.color = ContextCompat.getColor(context, R.color.divider)
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas?) {
        clipPath.reset()
        clipPath.addRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            18f, 18f, Path.Direction.CCW
        )

        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
        if (canvas != null) { canvas.drawPath(clipPath, borderPaint) }
    }
}
