/*
 * Deletes the app's external cache directory and Glide's disk cache whenever invoked as a
 * suspending coroutine block.
 */
package app.ui.fragment

import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

class ClearCacheTask(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clear()

    fun clear() {
        fragment.requireContext().externalCacheDir!!.deleteRecursively()
        Glide.get(fragment.requireContext()).clearDiskCache()
    }
}
