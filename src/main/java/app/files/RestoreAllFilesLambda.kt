/*
 * Restores one file through the repository, passing true as the second argument. It then toasts a
 * fixed message on success, or the error's message on failure, both on the Main dispatcher.
 */
package app.files

import app.listeners.StringDecoder
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toast

/**
 * 一键还原文件
 */
internal class RestoreAllFilesLambda(
    private val viewModel: FileViewModel,
    private val file: LanzouFile
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository =
            viewModel.getApplication<ZouCouldApplication>().component.repository
        // This call is not wrapped in withContext(Dispatchers.IO), unlike the fetches in the
        // sibling lambdas. It runs on whatever dispatcher launched this lambda.
        val recoverResult = repository.restoreLanzouFile(file, true)

        recoverResult.onSuccess {
            // The toast is switched to Main; a failure toasts its message the same way.
            withContext(Dispatchers.Main) {
                (StringDecoder.decodeString("jPL+1ouG14KHj+HR27OY1LSXj8D015681L2l")).toast()
            }
        }

        recoverResult.exceptionOrNull()?.let {
            withContext(Dispatchers.Main) {
                it.message.toast()
            }
        }
    }
}
