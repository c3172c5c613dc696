/*
 * Starts a download of one cloud file: it shows a toast, then on the IO dispatcher asks the
 * repository for the file's link info. It builds the final URL from that info and hands it to
 * DownloadService. The id that the service returns is stored back on the file. Exceptions are
 * caught and reported with a toast.
 */
package app.files

import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.service.DownloadService
import app.listeners.StringDecoder
import app.download.LanzouUrlResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ViewUtils

internal class DownloadFileJob(
    private val file: LanzouFile,
    private val repository: LanzouRepository,
    private val service: DownloadService
) {
    /**
     * 下载文件
     */
    suspend fun run() {
        val id = file.fileId
        // The toast is shown on the caller's context, before any network work starts.
        ViewUtils.toast(StringDecoder.decode("jMna16yY17Kzj8D+1oi72oiIRozWhdelq9Ox5Y35qNevl9OV5YzGqdWKlA=="))

        try {
            withContext(Dispatchers.IO) {
                // A failed Result is skipped here without any message, so nothing is enqueued.
                repository.getLanzouFileUrl(id).getOrNull()?.let { info ->
                    val url = "${info.url}/${info.f_id}"
                    // The password is passed only when needPwd is 1; for needPwd 0, pwd becomes
                    // null.
                    val pwd = info.pwd.takeIf { info.needPwd == 1 }
                    // This changes the passed LanzouFile object, so anyone else holding that
                    // object sees the new downloadId.
                    file.downloadId = service.enqueue(
                        uri = LanzouUrlResolver.resolveFinalUrl(url, pwd),
                        title = file.name,
                        tag = file.fileId.toString()
                    )
                }
            }
        } catch (e: Exception) {
            // The catch sits outside withContext, so both the stack trace and the toast run back
            // on the caller's dispatcher.
            e.printStackTrace()
            ViewUtils.toast(e.message)
        }
    }
}
