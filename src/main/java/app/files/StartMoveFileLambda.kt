/*
 * Moves a single file through the repository on the IO dispatcher. It reports the result through
 * the callback: the file itself on success, or null on failure, followed by a toast of the error
 * message.
 */
package app.files

import android.util.Log
import app.listeners.StringDecoder
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toast

class StartMoveFileLambda(
    private val repository: LanzouRepository,
    private val file: LanzouFile,
    private val callback: (result: LanzouFile?) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val moveResult = withContext(Dispatchers.IO) {
            repository.moveLanzouFile(file)
        }

        moveResult.onSuccess {
            Log.d(StringDecoder.decodeString("AAAA"), StringDecoder.decodeString("GREaUVVDQQ=="))
            // The callback receives the original file object, not a value from the result.
            callback.invoke(file)
        }

        moveResult.exceptionOrNull()?.let {
            // On failure the callback runs with null before the toast, so callers can tell failure
            // apart from success.
            callback.invoke(null)
            it.message.toast()
        }
    }
}
