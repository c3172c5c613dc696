/*
 * Holds the file list screen's state. Each page set through requestPage drives files by way of
 * switchMap. Delete and restore calls run on the IO dispatcher inside viewModelScope, then report
 * back through a success callback or a toast.
 */
package app.files

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPage
import app.listeners.DispatchingListener
import app.listeners.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ViewUtils

internal class FileViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Each value written here makes files switch to a new source for that page.
     */
    val pageTrigger = MutableLiveData<LanzouPage>()

    /**
     * DispatchingListener serves as the switchMap function. When a new page arrives, the LiveData
     * from the previous page is dropped.
     */
    val files: LiveData<Result<List<LanzouFile>>> = Transformations.switchMap(
        pageTrigger,
        DispatchingListener(application)
    )

    /**
     * 删除或恢复文件或文件夹
     *
     * @param restore 是否恢复
     */
    fun deleteLanzouFile(
        file: LanzouFile?,
        restore: Boolean,
        recycle: Boolean,
        success: (LanzouFile) -> Unit
    ) {
        // A folderId below -1 is rejected with a toast: -2 stops here, while -1 or a null file
        // passes through.
        if (file?.folderId != null && file.folderId < -1) {
            ViewUtils.toast(StringDecoder.decode("j//D156q1a6bj9ns3Yy81o24j+vW17iQ26yR"))
            return
        }
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            val repository = getApplication<ZouCouldApplication>().appContainer.repository

            val result = withContext(Dispatchers.IO) {
                // The restore branch passes the nullable file and recycle flag as they are.
                // recycle is ignored on the delete branch, which requires a non-null file.
                if (restore) {
                    repository.restoreLanzouFile(file, recycle)
                } else {
                    repository.deleteFileOrFolder(file!!)
                }
            }
            // This runs after withContext returns, so success is called back on the launching
            // dispatcher.
            result.getOrNull()?.let(success)

            result.exceptionOrNull()?.let {
                ViewUtils.toast(it.message)
            }
        }
    }

    /**
     * 请求加载新的一页数据
     */
    fun requestPage(page: LanzouPage) {
        // Setting value must be done on the main thread, and doing so fires the switchMap in
        // files.
        pageTrigger.value = page
    }
}
