package com.yu.zoucloud.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object EncodingUtils {
    /**
     * A QR code of content, width by height pixels, with the logo (if any) in its middle fifth;
     * the highest error correction lets it decode with the modules under the logo lost.
     */
    fun createQRCode(content: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
        // MARGIN 1 keeps a quiet zone one module wide. Empty content makes the encoder throw an
        // IllegalArgumentException.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H))
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) for (x in 0 until width) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        // For a 500 by 500 code, the logo is scaled into the rectangle from (200, 200) to (300,
        // 300).
        logo?.let { Canvas(bitmap).drawBitmap(it, null, Rect(width * 2 / 5, height * 2 / 5, width * 3 / 5, height * 3 / 5), null) }
        return bitmap
    }
}
