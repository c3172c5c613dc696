/*
 * Exposes shared posts as LiveData driven by a page number. setPage pushes the number into
 * pageTrigger, and switchMap starts a liveData block that loads that page.
 */
package app.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.yu.zoucloud.data.share.SharePost

class ShareViewModel : ViewModel() {

    private val pageTrigger = MutableLiveData<Int>()
    
    /**
     * Each new page replaces the earlier source, so once setPage(2) is called, results from the
     * page-1 block no longer reach observers.
     */
    val postsLiveData: LiveData<Result<List<SharePost>>> = Transformations.switchMap(pageTrigger) { pageNumber ->
        liveData<Result<List<SharePost>>> {
            loadSharePostsTask(this, pageNumber)
        }
    }

    /**
     * Assigning value must happen on the main thread.
     */
    fun setPage(pageNumber: Int) {
        pageTrigger.value = pageNumber
    }
}
