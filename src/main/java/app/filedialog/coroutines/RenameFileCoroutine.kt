/*
 * Saves the EditText's current text as the file's description on the IO dispatcher, then toasts
 * either the string the repository returns or the failure message.
 */
package app.filedialog.coroutines

import android.widget.EditText
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ViewUtils

suspend fun FileActionDialog.saveDescription(input: EditText, lanzouRepository: LanzouRepository) {
    val description = input.text.toString()
    val result = withContext(Dispatchers.IO) {
        lanzouRepository.saveFileDescribe(
            file.fileId, description)
    }
    result.onSuccess {
        ViewUtils.showToast(it)
    }.onFailure {
        ViewUtils.showToast(it.message)
    }
}
