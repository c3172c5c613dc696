/*
 * Tells whether a string ends with one of a fixed set of media suffixes, with case-sensitive
 * matching.
 */
package com.yu.zoucloud.utils

/**
 * @Description 扩展文件工具
 */
object FileUtils {

    fun String.isImage(): Boolean {
        val suffix: Array<String> = arrayOf(".png", ".jpg", ".jpeg", ".mp4", ".webp")
        for (i in suffix.indices) {
            if (this.endsWith(suffix[i]))
                return true
        }
        return false
    }
}
