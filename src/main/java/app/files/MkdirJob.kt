/*
 * Creates a folder through the repository on the IO dispatcher. It then returns the result as an
 * Int through the callback, or shows a toast on failure.
 */
package app.files

import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouNewFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ViewUtils

internal class MkdirJob(
    private val owner: FileViewModel,
    private val folder: LanzouNewFolder,
    private val callback: (Int) -> Unit
) {
    /**
     * 创建文件夹
     */
    suspend fun run() {
        val application = owner.getApplication<ZouCouldApplication>()
        val repository = application.appContainer.repository
        // onSuccess and onFailure run after withContext returns, on the caller's context.
        withContext(Dispatchers.IO) {
            repository.mkdirLanzouFolder(folder)
        }.onSuccess {
            // The returned value is converted with toInt before it is passed on.
            callback(it.toInt())
        }.onFailure {
            // On failure the callback is not called; only the error message is shown.
            ViewUtils.toast(it.message)
        }
    }
}
