package app.ui.fragment

import app.listeners.StringDecoder
import app.util.ViewUtils
import com.yu.zoucloud.data.LanzouFile

class ClearFilesAction(private val fragment: FileListFragment2) : (LanzouFile) -> Unit {
    override fun invoke(file: LanzouFile) {
        fragment.files.clear()
        fragment.adapter.notifyDataSetChanged()
        ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1)
    }
}
