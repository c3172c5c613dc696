/*
 * Resolves the final URL of an image file and passes it to the callback. It reuses the same link
 * info and password rule as DownloadFileJob.
 */
package app.files

import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import app.download.LanzouUrlResolver

internal class LoadImageJob(
    private val owner: FileViewModel,
    private val file: LanzouFile,
    private val callback: (String) -> Unit
) {
    /**
     * 加载图片文件
     */
    suspend fun run() {
        val application = owner.getApplication<ZouCouldApplication>()
        // There is no withContext here, so the repository call runs on whatever dispatcher the
        // caller uses.
        val result = application.appContainer
            .repository.getLanzouFileUrl(file.fileId)
        // If the Result fails, the callback is never called.
        result.getOrNull()?.let { info ->
            val url = "${info.url}/${info.f_id}"
            val pwd = info.pwd.takeIf { info.needPwd == 1 }
            callback(LanzouUrlResolver.resolveFinalUrl(url, pwd))
        }
    }
}
