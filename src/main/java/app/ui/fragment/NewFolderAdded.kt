/*
 * Runs once a new folder's id is known: it builds a folder entry from the LanzouNewFolder's name
 * and description with the folder icon and inserts it after the existing folders, keeping folders
 * ahead of files.
 */
package app.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.yu.zoucloud.R
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouNewFolder

class NewFolderAdded(
        private val fragment: FileListFragment2,
        private val folder: LanzouNewFolder
) : (Any?) -> Unit {
    override fun invoke(folderId: Any?) {
        // A null or non-number id makes this cast throw.
        folderId as Number
        val position = fragment.countFiles()
        val newFileInfo = LanzouFile(
                name = folder.name,
                folderId = folderId.toInt(),
                type = folder.describe,
                drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_folder)
        )
        fragment.files.add(position, newFileInfo)
        fragment.adapter.notifyItemInserted(position)
        fragment.binding.header.visibility = View.INVISIBLE
    }
}
