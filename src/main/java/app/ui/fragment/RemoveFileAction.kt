package app.ui.fragment

import android.view.View
import android.widget.TextView
import com.yu.zoucloud.data.LanzouFile

class RemoveFileAction(private val fragment: FileListFragment2) : (LanzouFile) -> Unit {
    override fun invoke(file: LanzouFile) {
        val position = fragment.files.indexOf(file)
        if (position == -1) return
        fragment.files.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
        if (fragment.files.isEmpty()) {
            (fragment.binding!!.header as TextView).visibility = View.VISIBLE
        }
    }
}
