/*
 * Shows application-context toasts and skips null text; the extension shows its receiver for the
 * short duration.
 */
package com.yu.zoucloud.utils

import android.widget.Toast
import com.yu.zoucloud.ZouCouldApplication

fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
    if (text != null) {
        Toast.makeText(ZouCouldApplication.context, text, duration).show()
    }
}

fun String?.showToast() = showToast(this)
