/*
 * Sends the publisher flag and title to the repository on the IO dispatcher, then shows a toast
 * with either the success message or the failure's message.
 */
package app.files

import com.yu.zoucloud.utils.showToast
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editPublisherTask(repository: LanzouRepository, isPublisher: Boolean, title: String) {
    val result = withContext(Dispatchers.IO) {
        repository.editPublisher(isPublisher, title)
    }
    result.onSuccess { message -> showToast(message) }
    result.onFailure { error -> showToast(error.message) }
}
