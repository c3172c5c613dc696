package com.yu.zoucloud.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.yu.zoucloud.R

class HorizontalProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint()
    var color = ContextCompat.getColor(context, R.color.primary)
        set(value) {
            field = value
            paint.color = value
        }

    var progress = -1
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = color
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (progress in 1..99) {
            canvas?.drawRect(0f, 0f, width.toFloat() * (progress.toFloat() / 100f), height.toFloat(), paint)
        }
    }
}
