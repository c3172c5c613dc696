package com.yu.zoucloud.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickSpanView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(text)

        var ret = false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val offset = layout.getOffsetForHorizontal(
                    layout.getLineForVertical(
                        y - totalPaddingTop + scrollY
                    ),
                    (x - totalPaddingLeft + scrollX).toFloat()
                )
                val spans = spannable.getSpans(offset, offset, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this@ClickSpanView)
                        return true
                    }
                    ret = true
                }
            }
        }
        return ret
    }
}
