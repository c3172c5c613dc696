package com.yu.zoucloud.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.yu.zoucloud.R
import androidx.core.content.ContextCompat
import kotlin.math.abs

class ProgressButton(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val backgroundPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private var width = 0f
    private var height = 0f
    private val bgColor = ContextCompat.getColor(context, R.color.primary_lighten)
    private val trackColor = ContextCompat.getColor(context, R.color.progress_track)
    private var progress = 0
    private var text = " "
    private var textSize = 0
    private var textWidth = 0f
    private var textHeight = 0f
    private val path: Path = Path()

    init {
        backgroundPaint.color = bgColor
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        // 读取 xml 中的属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)
        progress = typedArray.getInt(R.styleable.ProgressButton_progress, -1)
        text = typedArray.getString(R.styleable.ProgressButton_text) ?: " " // 默认 Text
        textSize = typedArray.getDimensionPixelSize(R.styleable.ProgressButton_textSize, 30) // 默认字体大小 30
        typedArray.recycle()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setText(text: String) {
        this.text = text
        requestLayout()
        invalidate()
    }

    private fun getTextHeight(): Float {
        val fontMetrics = textPaint.fontMetrics
        return abs(fontMetrics.ascent) - fontMetrics.descent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        textPaint.textSize = textSize.toFloat()
        textWidth = textPaint.measureText(text)
        textHeight = getTextHeight()

        width = if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            textWidth + 50
        } else MeasureSpec.getSize(widthMeasureSpec).toFloat()
        height = if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            textHeight + 50
        } else MeasureSpec.getSize(heightMeasureSpec).toFloat()
        if (widthMode != MeasureSpec.EXACTLY) width += paddingStart + paddingEnd
        if (heightMode != MeasureSpec.EXACTLY) height += paddingTop + paddingBottom
        setMeasuredDimension(width.toInt(), height.toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        path.reset()
        path.addRoundRect(
            paddingStart.toFloat(), paddingTop.toFloat(),
            width - paddingEnd, height - paddingBottom,
            40f, 40f, Path.Direction.CCW)
        canvas?.clipPath(path) ?: return
        super.onDraw(canvas)

        if (progress == 100 || progress < 0) {
            canvas.drawColor(bgColor)
        } else {
            canvas.drawColor(trackColor)
            canvas.drawRect(
                paddingStart.toFloat(), paddingTop.toFloat(),
                progress.toFloat() / 100 * width - paddingEnd,
                height - paddingBottom, backgroundPaint)
        }
        val textX = width / 2 - textWidth / 2
        val textY = height / 2 + textHeight / 2
        canvas.drawText(text, textX, textY, textPaint)
    }

}
