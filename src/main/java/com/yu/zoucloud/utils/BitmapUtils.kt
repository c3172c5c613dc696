package com.yu.zoucloud.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * If getDrawable returns null for resId, the !! throws a NullPointerException.
 */
object BitmapUtils {
    /**
     * The drawable resource (a vector or a bitmap) drawn into a bitmap of its own size.
     */
    fun getBitmapForVector(context: Context, resId: Int): Bitmap = ContextCompat.getDrawable(context, resId)!!.toBitmap()
}
