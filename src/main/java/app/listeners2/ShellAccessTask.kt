package app.listeners2

import app.download.ShellUtil
import com.yu.zoucloud.data.shell.ShellResult
import com.yu.zoucloud.ui.activity.PermissionActivity
import com.yu.zoucloud.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The wizard's shell step: runs a command in the shell; the wizard ends once the shell answers.
 */
class ShellAccessTask(private val activity: PermissionActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The command runs on the IO pool. The result is handled back on the caller's context,
        // where the activity and toast are touched.
        when (val result = withContext(Dispatchers.IO) { ShellUtil.execShell("id") }) {
            is ShellResult.Success -> activity.markPermissionGranted()
            is ShellResult.Error -> showToast(result.message)
        }
    }
}
