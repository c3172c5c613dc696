/*
 * Draws a view into a new ARGB_8888 bitmap sized to its current width and height.
 */
package com.yu.zoucloud.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.toBitmap(): Bitmap {
    val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bm))
    return bm
}
