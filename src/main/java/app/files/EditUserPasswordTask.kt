/*
 * Changes the account password through the repository on the IO dispatcher and shows a toast with
 * the outcome. On success it also saves the new password locally and then calls the caller's
 * callback.
 */
package app.files

import android.content.Context
import com.yu.zoucloud.utils.showToast
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouRepository
import app.listeners.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editUserPasswordTask(
    repository: LanzouRepository,
    newPassword: String,
    oldPassword: String,
    application: ZouCouldApplication,
    onSuccess: () -> Unit
) {
    val result = withContext(Dispatchers.IO) {
        repository.editUserPassword(newPassword, oldPassword)
    }
    result.onSuccess { message ->
        showToast(message)
        // Only a successful result stores the new password in private preferences; apply() queues
        // the write and returns at once, and onSuccess runs after that.
        application.getSharedPreferences(StringDecoder.decodeString("JgUXSF9F"), Context.MODE_PRIVATE)
            .edit()
            .putString(StringDecoder.decodeString("GgUKQUdfQFE="), newPassword)
            .apply()
        onSuccess()
    }
    result.onFailure { error -> showToast(error.message) }
}
