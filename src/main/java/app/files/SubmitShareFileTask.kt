/*
 * Submits a share post through the application's post repository and shows a toast with the
 * response text or the error message.
 */
package app.files

import app.utils.ViewUtils
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.share.SharePost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitShareFileTask(post: SharePost) {
    val repository = (ZouCouldApplication.context as ZouCouldApplication).appContainer.postRepository
    val result = repository.submitShareFile(post)
    // The repository call runs on the caller's dispatcher; only the toasts are moved to the main
    // thread.
    withContext(Dispatchers.Main) {
        result.onSuccess { response -> ViewUtils.showToast(response) }
        result.onFailure { error -> ViewUtils.showToast(error.message) }
    }
}
