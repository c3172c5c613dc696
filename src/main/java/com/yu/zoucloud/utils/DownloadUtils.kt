/*
 * Queues a URL with the system DownloadManager. The file is saved in the public Downloads folder,
 * using the given name as both file name and notification title.
 */
package com.yu.zoucloud.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import com.yu.zoucloud.ZouCouldApplication

/**
 * @Description 下载管理
 */
object DownloadUtils {

    /**
     * Fetched once, from the application context, when this object is first used.
     */
    private val downloadManager =
        ZouCouldApplication.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun startDownload(url: String, name: String) {
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Wi-Fi and mobile data are both allowed, and the notification stays visible after the
            // download completes.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            setTitle(name)
        }

        downloadManager.enqueue(request)
    }
}
