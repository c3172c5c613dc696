/*
 * Resolves a share link to a direct download URL on the IO dispatcher, passing the dialog's typed
 * password when the file needs one. Back on the caller's context, it copies that URL to the
 * clipboard and shows a toast, and any thrown exception becomes a toast of its message.
 */
package app.filedialog.coroutines

import android.content.ClipData
import app.download.LanzouUrlResolver
import app.listeners.StringDecoder
import app.utils.ViewUtils
import com.yu.zoucloud.data.LanzouFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LanzouFileDetailsDialog.copyLinkToClipboard(url: String, fileInfo: LanzouFileInfo) {
    try {
        val directUrl = withContext(Dispatchers.IO) {
            // Only a needPwd of 1 sends the password; any other value sends null.
            val pass = if (fileInfo.needPwd == 1) {
                binding3.passwordInput.text.toString()
            } else null
            LanzouUrlResolver.resolveDirectUrl(url, pass)
        }
        // A null result throws here and is caught below; an empty string skips the copy without
        // any toast.
        val len = directUrl!!.length
        if (len > 0) {
            ViewUtils.showToast(StringDecoder.decodeString("jPL+1ouG1a6Bg/fH14eC15G4j+zP"))
            clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decodeString("BgUXSF9FYFBUBjELXg=="), directUrl))
        }
    } catch (e: Exception) {
        ViewUtils.showToast(e.message)
    }
}
