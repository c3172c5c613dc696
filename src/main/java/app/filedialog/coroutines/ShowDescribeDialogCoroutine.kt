/*
 * Loads the file's current description on the IO dispatcher, then builds a ShareDialog whose input
 * field is prefilled with it. The dialog's positive button gets a listener that holds the field
 * and the repository. If loading fails, the error message is shown as a toast and no dialog opens.
 */
package app.filedialog.coroutines

import app.listeners.StringDecoder
import app.listeners2.ActivityActionClickListener
import com.yu.zoucloud.R
import com.yu.zoucloud.ZouCouldApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ViewUtils

suspend fun FileActionDialog.showDescribeDialog() {
    val zouCouldApplication = activity.application as ZouCouldApplication
    val appComponent = zouCouldApplication.appComponent
    val lanzouRepository = appComponent.repository
    val result = withContext(Dispatchers.IO) {
        lanzouRepository.getFileDescribe(file.fileId)
    }
    result.onSuccess { describe: String ->
        val inputDialog = ShareDialog(activity)
        inputDialog.setDescription(StringDecoder.decodeString("jPL+1ouG1Lq6gtvJ"))
        val input = inputDialog.addInputField(
            describe, StringDecoder.decodeString("jPL+1ouG1Lq6gtvJ1o+R1LSa"), R.drawable.edit_file_desc_icon, 4)
        // Places the cursor after the last character, so typing adds to the loaded text.
        input.setSelection(describe.length)
        input.requestFocus()
        inputDialog.setPositiveButton(StringDecoder.decodeString("jtvk152o"), listener = ActivityActionClickListener(this,
            input,
            lanzouRepository))
        inputDialog.show()
    }.onFailure {
        ViewUtils.showToast(it.message)
    }
}
