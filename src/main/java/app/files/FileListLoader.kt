/*
 * Loads one page of cloud files through the application's repository and emits that Result into
 * the LiveData scope it was given.
 */
package app.files

import android.app.Application
import androidx.lifecycle.LiveDataScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPage

internal class FileListLoader(
    private val scope: LiveDataScope<Result<List<LanzouFile>>>,
    private val application: Application,
    private val page: LanzouPage
) {
    /**
     * 加载网盘文件,并发送加载结果
     */
    suspend fun load() {
        // The cast fails with ClassCastException if the application is not a ZouCouldApplication.
        val result =
            (application as ZouCouldApplication)
                .appContainer.repository
                .getLanzouFiles(page)
        // Both success and failure Results are emitted.
        scope.emit(result)
    }
}
