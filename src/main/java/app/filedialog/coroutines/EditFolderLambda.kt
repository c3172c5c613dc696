package app.filedialog.coroutines

import app.utils.ViewUtils
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditFolderLambda(
    val popup: FolderActionPopupWindow,
    val nameChanged: Ref.BooleanRef,
    val repository: LanzouRepository,
    val file: LanzouFile,
    val passwordChanged: Ref.BooleanRef,
    val passwordEnabled: Ref.BooleanRef
) {
    suspend fun run() {
        val newName = popup.binding.nameInput.text.toString()
        val newDescription = popup.binding.descriptionInput.text.toString()
        val newPassword = popup.binding.passwordInput.text.toString()
        if (nameChanged.element) {
            val result = repository.editFolder(file.folderId!!, newName, newDescription)
            withContext(Dispatchers.Main) {
                result.onSuccess { ViewUtils.toast(it) }
                    .onFailure { ViewUtils.toast(it.message) }
            }
        }
        if (passwordChanged.element || passwordEnabled.element != popup.binding.passwordSwitch.isChecked) {
            val result = repository.editFolderPassword(
                if (popup.binding.passwordSwitch.isChecked) 1 else 0,
                newPassword,
                file.folderId!!
            )
            withContext(Dispatchers.Main) {
                result.onSuccess { ViewUtils.toast(it) }
                    .onFailure { ViewUtils.toast(it.message) }
            }
        }
    }
}
