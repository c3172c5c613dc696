/*
 * Reads this app's own package info through the application context, and its version name from
 * that info.
 */
package com.yu.zoucloud.utils

import android.content.pm.PackageInfo

import com.yu.zoucloud.ZouCouldApplication

object AppUtils {
    fun getPkgInfo(): PackageInfo {
        val pkgName: String = ZouCouldApplication.context.packageName
        return ZouCouldApplication.context.packageManager.getPackageInfo(pkgName, 0)
    }

    fun getVersionName(): String = getPkgInfo().versionName
}
