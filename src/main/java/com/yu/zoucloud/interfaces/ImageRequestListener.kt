/*
 * Adapts Glide's RequestListener so implementers only write onLoadCompleted. A failure returns
 * false, which leaves Glide's own failure handling in place. A ready resource goes to
 * onLoadCompleted, and its return value decides whether Glide still hands the resource to the
 * target.
 */
package com.yu.zoucloud.interfaces

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

interface ImageRequestListener<T> : RequestListener<T> {
    /**
     * 图片加载完成
     * @return 如果该事件已经处理 返回 true，该事件不再继续传递
     *    如果该事件尚未处理 返回 false，该事件继续传递
     */
    fun onLoadCompleted(resource: T?): Boolean

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>?,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: T?, model: Any?, target: Target<T>?,
        dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        return onLoadCompleted(resource)
    }
}
