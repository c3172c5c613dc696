/*
 * Converts between dp, sp and pixels with the display density, and reads the system status bar and
 * navigation bar heights by resource name.
 */
package com.yu.zoucloud.utils

import android.content.Context

import com.yu.zoucloud.ZouCouldApplication

/**
 * @Description px和dp, sp 的转化
 */
fun Int.dp2px() = (this * ZouCouldApplication.context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Adding 0.5 before toInt rounds to the nearest value: 3 px at density 2.0 gives 1.5 + 0.5, which
 * is 2.
 */
fun Int.px2dp() = (this / ZouCouldApplication.context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * The sp helpers return a Float with the 0.5 added but not rounded.
 */
fun Int.px2sp(context: Context) = this / context.resources.displayMetrics.scaledDensity + 0.5f

fun Int.sp2px(context: Context) = this * context.resources.displayMetrics.scaledDensity + 0.5f

fun StatusBarHeight(context: Context): Int {
    return with(context.resources) {
        getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
    }
}

fun NavigationBarHeight(): Int {
    val id = ZouCouldApplication.context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return ZouCouldApplication.context.resources.getDimensionPixelSize(id)
}
