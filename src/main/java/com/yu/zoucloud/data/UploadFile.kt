/*
 * Holds a file entry with its full path name, icon, size text and File, each defaulting to empty
 * or null.
 */
package com.yu.zoucloud.data

import android.graphics.drawable.Drawable

import java.io.File

data class UploadFile(
    /**
     * 完整路径名
     */
    var name: String = "",

    /**
     * 图标
     */
    var icon: Drawable? = null,

    /**
     * 文件大小
     */
    val size: String = "",

    /**
     * 文件
     */
    var file: File? = null
)
