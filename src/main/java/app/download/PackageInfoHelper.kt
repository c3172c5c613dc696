package app.download

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.yu.zoucloud.ZouCouldApplication
import java.io.File

/**
 * Package info of an apk file (by its path) or of an installed package (by its name).
 */
object PackageInfoHelper {

    fun getPackageInfo(pathOrPackage: String): PackageInfo? {
        val packageManager = ZouCouldApplication.context.packageManager
        // An existing regular file is read as an apk. Any other string is taken as a package name,
        // and an unknown one gives null.
        return if (File(pathOrPackage).isFile) {
            packageManager.getPackageArchiveInfo(pathOrPackage, 0)
        } else try {
            packageManager.getPackageInfo(pathOrPackage, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
