package app.ui.fragment

import com.bumptech.glide.Glide

class ClearCacheTask(private val fragment: SettingFragment) {
    /**
     * Fails with an exception when external cache is unavailable.
     */
    fun clear() {
        fragment.requireContext().externalCacheDir!!.deleteRecursively()
        Glide.get(fragment.requireContext()).clearDiskCache()
    }
}
