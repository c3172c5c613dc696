/*
 * Resolves a share link to a direct URL off the main thread, then opens it through an implicit
 * intent for another app to handle. A failed resolution is logged and shown as a toast instead.
 */
package app.filedialog.coroutines

import android.content.Intent
import android.net.Uri
import app.download.LanzouUrlResolver
import app.listeners.StringDecoder
import app.utils.ViewUtils
import com.yu.zoucloud.data.LanzouFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LanzouFileDetailsDialog.openFileLink(url: String, fileInfo: LanzouFileInfo) {
    val downloadUrl = withContext(Dispatchers.IO) {
        // Only a needPwd of 1 reads the typed password; otherwise null is passed.
        val pass = if (fileInfo.needPwd == 1) {
            binding3.passwordInput.text.toString()
        } else {
            null
        }
        try {
            LanzouUrlResolver.resolveDirectUrl(url, pass)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    if (downloadUrl != null) {
        val intent = Intent(StringDecoder.decodeString("CwodQF9ZVhtcBBAcXEQeU1ZBAwsXHGZ5d2I="), Uri.parse(downloadUrl))
        activity.startActivity(intent)
    } else {
        ViewUtils.showToast(StringDecoder.decodeString("gurO17+m1o2+gtnE1o+R1LSaj8DI2oSV"))
    }
}
