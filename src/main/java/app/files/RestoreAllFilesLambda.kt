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
class RestoreAllFilesLambda(
    private val viewModel: FileViewModel,
    private val file: LanzouFile
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository =
            viewModel.getApplication<ZouCouldApplication>().component.repository
        // Runs on the caller's dispatcher, not IO, so the repository call inherits whatever
        // context the scope uses.
        val recoverResult = repository.deleteFileOrFolder(file)

        recoverResult.onSuccess {
            // The toast is switched to Main, and it only appears on success; failures pass
            // silently.
            withContext(Dispatchers.Main) {
                (StringDecoder.decodeString("jPL+1ouG14KHj+HR27OY1LSXj8D015681L2l")).toast()
            }
        }
    }
}
