package app.ui.fragment

import app.listeners.StringDecoder
import com.yu.zoucloud.data.app.AppInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppUploadCoroutine(
    private val fragment: FolderFragment,
    private val info: AppInfo
) {
    suspend fun run() {
        val file = withContext(Dispatchers.IO) {
            val cacheDir = fragment.requireContext().externalCacheDir
            val dest = cacheDir!!.path + StringDecoder.decode("RQUJWUMf") + info.name + "_" + info.pkgVersionName +
                    StringDecoder.decode("RAUJWQ==")
            val destFile = File(dest)
            if (!destFile.exists()){
                val origin = File(info.dataDir)
                origin.copyTo(destFile)
            }
            destFile
        }
        fragment.uploadDialog.value.addFile(file)
    }
}
