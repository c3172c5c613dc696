package app.download

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import app.listeners.StringDecoder
import com.yu.zoucloud.ZouCouldApplication

object DownloadUtil {

    val downloadManager by lazy {
        ZouCouldApplication.getContext().getSystemService(
            StringDecoder.decodeString("")
        ) as DownloadManager
    }

    fun removeDownload(downloadId: String) {
        val uri =
            Uri.parse(StringDecoder.decodeString(""))
        ZouCouldApplication.getContext().contentResolver.delete(
            uri,
            StringDecoder.decodeString(""),
            arrayOf(downloadId)
        )
    }

    fun enqueueDownload(url: String, fileName: String): Long {
        val request =
            DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(3)
                .setDestinationInExternalFilesDir(
                    ZouCouldApplication.getContext(),
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
                )
                .setTitle(fileName)
        return this.downloadManager.enqueue(request)
    }
}
