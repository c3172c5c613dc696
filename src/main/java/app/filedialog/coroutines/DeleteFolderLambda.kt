package app.filedialog.coroutines

import app.listeners.StringDecoder
import app.utils.ViewUtils
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFolderLambda(
    val repository: LanzouRepository,
    val file: LanzouFile,
    val onDeleted: () -> Unit
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { repository.deleteFileOrFolder(file) }
        result.onSuccess {
            file.name + StringDecoder.decode("")
            onDeleted.invoke()
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            ViewUtils.toast(exception.message)
        }
    }
}
