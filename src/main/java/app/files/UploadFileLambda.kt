/*
 * Uploads one file on the IO dispatcher. It passes the LanzouFile returned by the repository to
 * the callback, or toasts the error message and passes null.
 */
package app.files

import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toast

/**
 * 上传文件协程
 */
class UploadFileLambda(
    private val upload: LanzouUpload,
    private val callback: (result: LanzouFile?) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository comes from the application instance rather than a ViewModel, so no
        // ViewModel is needed to run this.
        val repository = ZouCouldApplication.instance.component.repository

        val uploadResult = withContext(Dispatchers.IO) {
            repository.uploadLanzouFile(upload)
        }

        uploadResult.onSuccess {
            callback.invoke(it)
        }

        uploadResult.exceptionOrNull()?.let {
            it.message.toast()
            // The toast comes before the null callback here, the reverse of the order in
            // StartMoveFileLambda.
            callback.invoke(null)
        }
    }
}
