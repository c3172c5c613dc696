/*
 * Deletes the dialog's file through the repository held by the application component, with the
 * call running on the IO dispatcher.
 */
package app.filedialog.coroutines

import com.yu.zoucloud.ZouCouldApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ViewUtils

suspend fun FileActionDialog.deleteFile() {
    val zouCouldApplication = activity.application as ZouCouldApplication
    val appComponent = zouCouldApplication.appComponent
    val lanzouRepository = appComponent.repository
    val result = withContext(Dispatchers.IO) {
        lanzouRepository.deleteFileOrFolder(file)
    }
    // onResult runs only when deletion succeeds; a failure shows its message as a toast instead.
    result.onFailure {
        ViewUtils.showToast(it.message)
    }.onSuccess {
        onResult()
    }
}
