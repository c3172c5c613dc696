/*
 * Holds paging state in a ViewModel: the loaded pages, the current page number and whether more
 * pages follow.
 */
package app.files

import androidx.lifecycle.ViewModel
import com.yu.zoucloud.data.LanzouPage

class PageViewModel : ViewModel() {
    val pages: MutableList<LanzouPage> = mutableListOf()

    /**
     * 当前页码
     */
    var pageNumber: Int = 0

    /**
     * 是否有后继页
     */
    var hasMore: Boolean = false
}
