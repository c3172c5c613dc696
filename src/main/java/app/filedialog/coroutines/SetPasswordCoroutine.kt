/*
 * Builds a password setting from the binding's checkbox and text field and submits it through the
 * repository on the IO dispatcher. It then toasts the returned message, or a fixed text when the
 * result holds no value. Any exception is printed and shown as a toast.
 */
package app.filedialog.coroutines

import app.listeners.StringDecoder
import app.utils.ViewUtils
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPassword
import com.yu.zoucloud.data.LanzouRepository
import app.binding.LanzouFileDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setPassword(
    repository: LanzouRepository,
    file: LanzouFile,
    passwordBinding: LanzouFileDetailsBinding
) {
    try {
        val msg = withContext(Dispatchers.IO) {
            // The state is 1 when the checkbox is checked and 0 otherwise. The text is sent as
            // typed, even when empty.
            val lanzouPassword = LanzouPassword(
                fileId = file.fileId,
                state = if (passwordBinding.passwordCheckBox.isChecked) 1 else 0,
                password = passwordBinding.passwordInput.text.toString()
            )
            repository.setLanzouPasswordAndState(lanzouPassword)
        }.getOrNull()
        // getOrNull turns a failed result into null, which takes the fixed-text branch.
        if (msg != null) {
            ViewUtils.showToast(msg)
        } else {
            ViewUtils.showToast(StringDecoder.decodeString("jtvX1KSJ15GEgtDc"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ViewUtils.showToast(e.message)
    }
}
