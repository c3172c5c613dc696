package o3

import java.io.File

/**
 * What DownloadService reports about a download to whoever has added itself: its state and
 * progress in percent, its title, its bytes, and the file once it is finished.
 */
interface DownloadListener {
    fun onStatus(downloadId: Long, progress: Int, status: Int)

    /**
     * onTitle carries no download id, so it cannot name which download a title belongs to.
     */
    fun onTitle(title: String, progress: Int, status: Int)

    fun onProgress(downloadId: Long, currentBytes: Long, totalBytes: Long, status: Int)

    fun onFinished(downloadId: Long, file: File)
}
