/*
 * Fetches one page of shared posts from the application's post repository and emits the Result
 * into the given LiveData scope, whether it succeeded or failed.
 */
package app.files

import androidx.lifecycle.LiveDataScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.share.SharePost

suspend fun loadSharePostsTask(liveDataScope: LiveDataScope<Result<List<SharePost>>>, pageNumber: Int) {
    val repository = (ZouCouldApplication.context as ZouCouldApplication).appContainer.postRepository
    val result = repository.getShareFiles(pageNumber)
    liveDataScope.emit(result)
}
