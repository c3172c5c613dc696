package com.yu.zoucloud.service

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.yu.zoucloud.ZouCouldApplication

import java.io.File
import java.util.ArrayList

import app.download.LanzouUrlResolver
import app.listeners.StringDecoder
import com.yu.zoucloud.utils.showToast

import o3.DownloadListener

class DownloadService : Service() {


    inner class LocalBinder : Binder()

    //下载管理器
    private lateinit var downloadManager: DownloadManager

    //下载管理器数据库地址
    companion object {
        private val DOWNLOADS_URI = Uri.parse(StringDecoder.decodeString(""))
    }

    //存放路径
    private lateinit var downloadDirectory: String

    //是否需要安装应用
    private var targetAppMissing = false

    //广播接收器（接收下载完成广播）
    private val completeReceiver = DownloadCompleteReceiver()

    //下载完成的id
    private var lastCompletedId: Long = -1

    //监听下载进度监听器
    private val mainHandler = Handler(Looper.getMainLooper())
    private val progressObserver = DownloadProgressObserver(mainHandler)


    //进度监听器
    private val listeners = ArrayList<DownloadListener>()

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        //外部下载目录必须存在
        getExternalFilesDir(StringDecoder.decodeString(""))!!

        //获取下载管理器
        downloadManager =
            getSystemService(StringDecoder.decodeString("")) as DownloadManager

        //注册事件 当下载数据发生变化时 执行progressObserver
        contentResolver.registerContentObserver(
            DownloadService.DOWNLOADS_URI,
            true,
            progressObserver
        )

        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decodeString(""))
        intentFilter.addAction(StringDecoder.decodeString(""))
        registerReceiver(completeReceiver, intentFilter)
        targetAppMissing = try {
            ZouCouldApplication.context.packageManager.getLaunchIntentForPackage(StringDecoder.decodeString("")) == null
        } catch (e: Exception) {
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销下载广播
        unregisterReceiver(completeReceiver)
        //注销下载进度监听
        contentResolver.unregisterContentObserver(progressObserver)
        //清空消息
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * @description 开始下载
     */
    fun enqueueDownload(url: String, fileName: String, currentHash: String?): Long {
        val externalFilesDir = getExternalFilesDir(StringDecoder.decodeString(""))!!
        val fileDownLoadPath = externalFilesDir.path
        downloadDirectory = fileDownLoadPath
        val customPath = this.getSharedPreferences(StringDecoder.decodeString(""), Context.MODE_PRIVATE).getString(StringDecoder.decodeString(""), fileDownLoadPath) ?: this.downloadDirectory

        var finalFileName = fileName
        if (File(customPath, fileName).exists() && currentHash != null) {
            finalFileName = LanzouUrlResolver.insertSuffix(fileName, currentHash)
        }
        val downloadUri = Uri.fromFile(File(customPath, finalFileName))
        val downloadUrl = Uri.parse(url)
        val request = DownloadManager.Request(downloadUrl)
            .setTitle(finalFileName)
            .setDescription(StringDecoder.decodeString(""))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setDestinationUri(downloadUri)
        return downloadManager.enqueue(request)
    }

    /**
     * @description 当下载完成时
     *
     */
    inner class DownloadCompleteReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && intent.action == StringDecoder.decodeString(""))
            {
                lastCompletedId = intent.getLongExtra(StringDecoder.decodeString(""), -1)

                val realPath = try {
                    downloadManager.query(DownloadManager.Query().setFilterById(this@DownloadService.lastCompletedId).setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL))
                        .use { cursor ->
                            if (cursor.moveToNext())
                                Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decodeString("")))).path
                            else
                                null
                        }
                } catch (e: Exception) {
                    null
                } ?: return

                val finishedFile = File(realPath)
                //下载完成
                listeners.forEach { eachListener -> eachListener.onFinished(this@DownloadService.lastCompletedId, finishedFile) }
                if (finishedFile.name == StringDecoder.decodeString("")) return
                
                showToast(finishedFile.name + StringDecoder.decodeString(""))
                finishedFile.delete()
            }
        }
    }


    /**
     * @description 当下载进度发生改变时
     */
    inner class DownloadProgressObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            if (uri == null) return
            val lastPathSegment = uri.lastPathSegment
            if (lastPathSegment == null || lastPathSegment == StringDecoder.decodeString("")) return
            //通知监听器下载进度变化
            try {
                val downloadId = lastPathSegment.toLong()
                //获取下载状态
                val projection = arrayOf(StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""))
                val downloadCursor: Cursor? = this@DownloadService.contentResolver.query(DOWNLOADS_URI, projection,
                    StringDecoder.decodeString("NQ0dEg0QDQ=="),
                    arrayOf(downloadId.toString()),
                    null
                )
                if (downloadCursor != null) {
                    if (downloadCursor.moveToFirst()) {
                        val title = downloadCursor.getString(
                            downloadCursor.getColumnIndex(StringDecoder.decodeString(""))
                        )
                        val currentBytes = downloadCursor.getLong(downloadCursor.getColumnIndexOrThrow(projection[2]))
                        val totalBytes = downloadCursor.getLong(downloadCursor.getColumnIndexOrThrow(projection[3]))
                        val status = downloadCursor.getInt(downloadCursor.getColumnIndexOrThrow(StringDecoder.decodeString("")))
                        if (totalBytes == 0L) {
                            this@DownloadService.listeners.forEach {
                                it.onStatus(downloadId = downloadId, 0, status)
                                it.onTitle(title, 0, status)
                                it.onProgress(downloadId, currentBytes = 0, totalBytes = 0, status)

                            }
                        } else {
                            val progress = (100 * currentBytes / totalBytes).toInt()
                            this@DownloadService.listeners.forEach {
                                it.onStatus(downloadId = downloadId, progress, status)
                                it.onTitle(title, progress, status)
                                it.onProgress(downloadId, currentBytes = currentBytes, totalBytes = totalBytes, status)
                            }
                        }
                    }
                    // 关闭游标
                    downloadCursor.close()
                }
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * @description 添加监听器
     */
    fun addListener(downloadListener: DownloadListener) {
        listeners.add(downloadListener)
    }

    /**
     * @description 移除监听器
     */
    fun removeListener(downloadListener: DownloadListener) {
        listeners.remove(downloadListener)
    }

    /**
     * @description 暂停下载任务
     */
    fun pauseDownload(downloadId: Long): Boolean {
        //更改下载状态
        val values = ContentValues().apply {
            if (targetAppMissing) {
                put(StringDecoder.decodeString(""), 1)
                put(StringDecoder.decodeString(""), 193)
            } else {
                put(StringDecoder.decodeString(""), 197)
            }
        }
        return try {
            contentResolver.update(DOWNLOADS_URI, values, StringDecoder.decodeString(""), arrayOf(downloadId.toString())) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * @description 恢复下载
     */
    fun resumeDownload(downloadId: Long): Boolean {
        //更改下载状态
        val values = ContentValues().apply {
            put(StringDecoder.decodeString(""), 0)
            put(StringDecoder.decodeString(""), 192)
        }
        return try {
            contentResolver.update(DOWNLOADS_URI, values, StringDecoder.decodeString(""), arrayOf(downloadId.toString())) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * @description 删除下载任务
     */
    fun deleteDownload(downloadId: Long) {
        contentResolver.delete(DOWNLOADS_URI, StringDecoder.decodeString(""), arrayOf(downloadId.toString()))
    }

}
