package app.files

import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.LanzouUrlResolver
import app.utils.ViewUtils

class DownloadFileTask(private val service: DownloadService, private val file: LanzouFile) {

    suspend fun execute() {
        try {
            val url = withContext(Dispatchers.IO) {
                LanzouUrlResolver.resolveFinalUrl(file.describe, file.arg, true)
            }
            service.startDownload(url, file.name_all, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(e.message)
        }
    }
}
