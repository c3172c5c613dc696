package app.ui.fragment

import android.net.Uri
import androidx.appcompat.widget.j_2
import app.listeners.StringDecoder
import app.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileUploadCoroutine(
    private val uri: Uri,
    private val fragment: FolderFragment
) {
    suspend fun run() {
        val file = withContext(Dispatchers.IO) {
            val type = j_2.q(uri)
            val suffixes = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val matchesSuffix = suffixes.any { type.endsWith(suffix = it) }
            if (matchesSuffix) {
                j_2.N(uri, StringDecoder.decode(""), StringDecoder.decode(""), type)
            }else {
                j_2.N(uri, StringDecoder.decode(""), "", type)
            }
        }
        if (file != null) {
            fragment.uploadDialog.value.addFile(file)
        }else {
            ViewUtils.showToast(StringDecoder.decode(""))
        }
    }
}
