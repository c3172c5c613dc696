/*
 * Runs the repository's outer-chain edit on the IO dispatcher, then shows a toast with the
 * returned message or with the error's message.
 */
package app.files

import com.yu.zoucloud.utils.showToast
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editOuterChainTask(repository: LanzouRepository, outerChain: String, chainUrl: String) {
    val result = withContext(Dispatchers.IO) {
        repository.editOuterChain(outerChain, chainUrl)
    }
    result.onSuccess { message -> showToast(message) }
    result.onFailure { error -> showToast(error.message) }
}
