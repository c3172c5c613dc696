/*
 * Fetches the info for the dialog's file by fileId and hands it to the callback, or posts an
 * ErrorRunnable built from the failure to the UI thread.
 */
package app.filedialog.coroutines

import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFileInfo

suspend fun FileActionDialog.getFileInfo(callback: (LanzouFileInfo) -> Unit) {
    val zouCouldApplication = activity.application as ZouCouldApplication
    val appComponent = zouCouldApplication.appComponent
    val lanzouRepository = appComponent.repository
    // Not wrapped in withContext, so this runs on whatever dispatcher the caller uses.
    val result = lanzouRepository.getLanzouFileUrl(file.fileId)
    result.onSuccess { lanzouFileInfo: LanzouFileInfo ->
        callback(lanzouFileInfo)
    }.onFailure {
        activity.runOnUiThread(ErrorRunnable(it))
    }
}
