package app.files

import androidx.core.content.ContextCompat
import com.yu.zoucloud.R
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import app.listeners.StringDecoder.decodeString
import app.download.LanzouUrlResolver
import app.utils.ViewUtils

class FetchFileTask(private val onResult: (LanzouFile) -> Unit, private val url: String) {

    suspend fun execute() {
        try {
            val file = withContext(Dispatchers.IO) {
                val raw = url.replace(decodeString(""), "")
                val document = Jsoup.connect(raw)
                    .userAgent(LanzouUrlResolver.userAgent)
                    .d()
                val content = document.I(decodeString(""))[0]
                val header = content.O(decodeString(""))
                val durl = header.K()
                val name_all = header.O(decodeString("")).P()
                    .replace(decodeString(""), "")
                    .replace(decodeString(""), "")
                val size = content.N(decodeString(""))
                val time = content.I(decodeString(""))[2]
                    .O(decodeString(""))
                    .d(decodeString(""))
                val pattern = Pattern.compile(decodeString(""))
                val matcher = pattern.matcher(time)
                // Falls back to the current time when the page shows no usable value
                val times = if (matcher.find())
                    (matcher.group(1) ?: "") else System.currentTimeMillis().toString()
                val info = size.b()
                val dsc = info.replace(decodeString(""), "")
                val icon = when {
                    durl.contains(decodeString("")) -> ContextCompat.getDrawable(ZouCouldApplication.context, R.drawable.img)
                    durl.contains(decodeString("")) -> ContextCompat.getDrawable(ZouCouldApplication.context, R.drawable.txt_127)
                    else -> ContextCompat.getDrawable(ZouCouldApplication.context, R.drawable.unknown)
                }
                val furl = LanzouUrlResolver.buildFileUrl(durl, times)
                LanzouFile(
                    describe = url,
                    name_all = name_all,
                    dsc = dsc,
                    durl = furl,
                    icon = icon,
                )
            }
            onResult(file)
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(e.message)
        }
    }
}
