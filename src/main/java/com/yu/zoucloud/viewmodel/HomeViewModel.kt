/*
 * Keeps a position index and a list of pages across configuration changes, and runs uploads:
 * uploadFile launches a coroutine that is cancelled when the view model is cleared, calls the
 * repository upload on the IO dispatcher, then reports through a callback.
 */
package com.yu.zoucloud.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.data.LanzouUpload
import com.yu.zoucloud.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    var currentPosition: Int = 0

    val lanzouPages: MutableList<LanzouPage> = mutableListOf()

    fun uploadFile(lanzouUpload: LanzouUpload, block: (LanzouFile?) -> Unit) {
        viewModelScope.launch {
            val lanzouRepository = (ZouCouldApplication.context as ZouCouldApplication).appContainer.lanzouRepository
            // The network call runs off the main thread; the result handling below resumes on
            // viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO) {
                lanzouRepository.uploadLanzouFile(lanzouUpload)
            }
            // block runs once, with the uploaded file or with null after the error toast.
            result.onSuccess {
                block.invoke(it)
            }.onFailure {
                showToast(it.message)
                block.invoke(null)
            }
        }
    }


}
