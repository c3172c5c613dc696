/*
 * Lets the user pick a destination folder for a batch move. The folder list is fetched on the IO
 * dispatcher, using the first file's id. On success it shows a ShareDialog listing the folder
 * names, and its positive button hands the selection to BatchMoveListener. On failure no dialog
 * appears and the error message is toasted.
 */
package app.files

import android.view.View
import app.filedialog.coroutines.BatchMoveListener
import app.filedialog.coroutines.ShareDialog
import app.listeners.StringDecoder
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouFolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toast

internal class MoveFileLambda(
    private val viewModel: FileViewModel,
    private val files: List<LanzouFile>,
    private val targetFolderId: Int,
    private val anchorView: View,
    private val onMoved: (LanzouFile) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getApplication<ZouCouldApplication>().component.repository

        val listResult = withContext(Dispatchers.IO) {
            // Requires files to be non-empty, because only files[0] is read. Its fileId alone
            // decides which folder list is fetched.
            repository.getFolderList(files[0].fileId)
        }

        listResult.onSuccess { sourcesList ->
            // 构建文件夹数据集
            val folders = sourcesList.toMutableList()
            if (targetFolderId != -1)
                // When targetFolderId is not -1, an extra entry goes in at index 0, so every
                // fetched folder shifts down one position. For example, a fetched list of three
                // becomes four, with the original first folder now at index 1.
                folders.add(0, LanzouFolder(StringDecoder.decodeString("R1U="), StringDecoder.decodeString("jMTA1aue14ig")))

            // The names are mapped from the same list, after the insert, so position i in the
            // dialog matches folders[i].
            val folderNames = folders.map { lanzouFolder -> lanzouFolder.folder_name }
            val context = anchorView.context

            // 展示文件夹列表
            val dialog = ShareDialog(context)
            dialog.apply {
                description = StringDecoder.decodeString("g+Tw1LuZ1KOyjt/P15SJ")
                setItems(folderNames)
                setNegativeButton(StringDecoder.decodeString("j+vv1Ia4"))
                // The listener gets the same folders list the names came from, plus the dialog,
                // the files to move and the onMoved callback.
                setPositiveButton(StringDecoder.decodeString("jcPC17qY"), listener = BatchMoveListener(folders, dialog, files, viewModel, repository, onMoved))
                show()
            }
        }

        // This runs only when the fetch failed, since exceptionOrNull is non-null only then, so it
        // never runs alongside the dialog branch.
        listResult.exceptionOrNull()?.let {
            it.message.toast()
        }
    }
}
