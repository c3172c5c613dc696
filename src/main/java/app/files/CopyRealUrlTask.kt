package app.files

import com.yu.zoucloud.data.LanzouFile
import app.listeners.StringDecoder.decodeString
import app.download.LanzouUrlResolver
import app.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyRealUrlTask(private val file: LanzouFile) {

    suspend fun execute() {
        try {
            val real = withContext(Dispatchers.IO) {
                LanzouUrlResolver.resolveDirectUrl(file.describe, file.arg, true)
            }
            ViewUtils.copyText(real, null)
            ViewUtils.showToast(decodeString("jPL+1ouG1a6Bg/fH14eC15G4j+zP"))
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(e.message)
        }
    }
}
