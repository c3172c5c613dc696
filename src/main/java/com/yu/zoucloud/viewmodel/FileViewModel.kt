/*
 * Drives the Lanzou cloud file screens by fetching the repository from the application container
 * and running each network call off the main thread. File listing flows through LiveData: a page
 * is pushed in, and a result list is emitted for it. Folder creation, deletion or restore, moving
 * and image-link lookup instead report back through callbacks. Failures are mostly shown as
 * toasts, though image loading only logs them.
 */
package com.yu.zoucloud.viewmodel

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouFolder
import com.yu.zoucloud.data.LanzouNewFolder
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.ui.dialog.BasePopupWindow
import com.yu.zoucloud.utils.LanzouUtils
import com.yu.zoucloud.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileViewModel(application: Application) : AndroidViewModel(application) {

    private val _pageLiveData = MutableLiveData<LanzouPage>()
    /**
     * switchMap starts a fresh IO liveData block for every page pushed into _pageLiveData, so
     * observers only see the result for the most recently requested page.
     */
    val fileLiveData: LiveData<Result<List<LanzouFile>>> =
        Transformations.switchMap(_pageLiveData) {
            liveData(Dispatchers.IO) {
                val repository =
                    (application as ZouCouldApplication).appContainer.lanzouRepository
                emit(repository.getLanzouFiles(it))
            }
        }

    /**
     * Uses setValue, so this must be called on the main thread, as LiveData requires.
     */
    fun getLanzouFiles(lanzouPage: LanzouPage) {
        _pageLiveData.value = lanzouPage
    }

    /**
     * 新建文件夹
     */
    fun mkdirLanzouFolder(lanzouNewFolder: LanzouNewFolder, block: (Int) -> Unit) {
        viewModelScope.launch {
            val repository =
                (getApplication<Application>() as ZouCouldApplication).appContainer.lanzouRepository
            // The repository call runs on IO, and the coroutine then resumes on the main thread,
            // so the callback and toast run on the main thread.
            val result = withContext(Dispatchers.IO) {
                repository.mkdirLanzouFolder(lanzouNewFolder)
            }
            if (result.isSuccess) {
                // The repository result is converted with toInt() before being handed to the
                // callback; the callback is never invoked on failure.
                block(result.getOrThrow().toInt())
            }
            result.exceptionOrNull()?.let { it.message.showToast() }
        }
    }

    fun deleteLanzouFile(
        lanzouFile: LanzouFile?,
        isRecycleMode: Boolean = false,
        isRecycleFile: Boolean = false,
        block: (LanzouFile?) -> Unit
    ) {
        viewModelScope.launch {
            val repository =
                (getApplication<Application>() as ZouCouldApplication).appContainer.lanzouRepository
            val result = withContext(Dispatchers.IO) {
                // Recycle mode restores the file instead of deleting it; outside recycle mode
                // lanzouFile must be non-null or the !! throws.
                if (isRecycleMode) repository.restoreLanzouFile(lanzouFile, isRecycleFile)
                else repository.deleteFileOrFolder(lanzouFile!!)
            }
            if (result.isSuccess) block(result.getOrThrow())
            result.exceptionOrNull()?.let { it.message.showToast() }
        }
    }

    fun moveFile(v: View, folderId: Int, lanzouFiles: List<LanzouFile>, block: ((LanzouFile?) -> Unit)) {
        // Copies the caller's list so later changes to it do not affect the files moved from the
        // dialog.
        val newFiles = lanzouFiles.toList()
        Log.d("jdy", "newFiles: ${newFiles.size}")
        viewModelScope.launch {
            val repository = (getApplication<Application>() as ZouCouldApplication).appContainer.lanzouRepository
            val result =
                withContext(Dispatchers.IO) { repository.getFolderList(newFiles[0].fileId) }
            if (result.isSuccess) {
                val folders = result.getOrThrow().toMutableList()
                // When the current folder is not the root (-1), a root entry with id "-1" is
                // placed first so files can be moved back to the root.
                if (folderId != -1) folders.add(0, LanzouFolder("-1", "根目录"))
                val folderNames = folders.map { it.folder_name }
                val window =
                    BasePopupWindow(v.context).defaultSet().setTitle("选择文件夹").enableMultiSelect(folderNames)
                window.setPrimaryButton("移动") {
                    // currentPosition indexes into folders, so the root entry shifts every other
                    // index by one; "-1" parses to -1.
                    val targetFolderId = Integer.parseInt(folders[window.currentPosition].folder_id)
                    newFiles.forEach {
                        // Only files whose folderId is still null get the target assigned and are
                        // moved; the rest are skipped.
                        if (it.folderId == null) {
                            it.folderId = targetFolderId
                            startMoveFile(repository, it, block)
                        }
                    }
                    window.dismiss()
                }.show(v)
            }
            result.exceptionOrNull()?.let { it.message.showToast() }
        }

    }

    private fun startMoveFile(
        repository: LanzouRepository,
        lanzouFile: LanzouFile,
        block: (LanzouFile?) -> Unit
    ) {
        // Each file moves in its own coroutine, so block runs once per file: with the file on
        // success, or with null on failure.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.moveLanzouFile(lanzouFile)
            }
            if (result.isSuccess) {
                result.getOrThrow()
                Log.d("jdy", "success")
                block(lanzouFile)
            }
            result.exceptionOrNull()?.let {
                block(null)
                it.message.showToast()
            }
        }
    }

    fun loadImage(lanzouFile: LanzouFile, block: (String) -> Unit) {
        // Launched on IO, so block is also invoked on an IO thread, not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val repository = (getApplication<Application>() as ZouCouldApplication).appContainer.lanzouRepository
            val result = repository.getLanzouFileUrl(lanzouFile.fileId)
            if (result.isSuccess) {
                val info = result.getOrThrow()
                Log.d("jdy", info.toString())
                val url = "${info.url}/${info.f_id}"
                // The password is passed only when needPwd is 1; otherwise null is passed.
                val pwd = if (info.needPwd == 1) info.pwd else null
                // Failures of the final link fetch are only logged, and block is not called.
                runCatching { LanzouUtils.getLanZouFile(url, pwd) }.onSuccess(block).onFailure { Log.d("jdy", it.toString()) }
            }
            result.exceptionOrNull()?.let {
                Log.d("jdy", it.toString())
            }
        }
    }
}
