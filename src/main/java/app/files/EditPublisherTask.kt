package app.files

import app.utils.ViewUtils
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editPublisherTask(repository: LanzouRepository, isPublisher: Boolean, title: String) {
    // Only the network call is moved to IO; both toasts run on the calling dispatcher, which must
    // be able to show them.
    val result = withContext(Dispatchers.IO) {
        repository.editPublisher(isPublisher, title)
    }
    result.onSuccess { message -> ViewUtils.showToast(message) }
    result.onFailure { error -> ViewUtils.showToast(error.message) }
}
