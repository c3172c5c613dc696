/*
 * Callback that reports upload progress as an integer together with a byte count.
 */
package com.yu.zoucloud.interfaces

/**
 * 上传监听器 更新进度
 */
interface LanzouUploadListener {
    fun onUpload(progress: Int, byteCount: Long)
}
