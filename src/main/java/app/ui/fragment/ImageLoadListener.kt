package app.ui.fragment

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yu.zoucloud.data.LanzouFile

class ImageLoadListener(
    private val file: LanzouFile,
    private val fragment: FileListFragment2,
    private val position: Int
) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        file.setImage(resource)
        fragment.adapter.notifyItemChanged(position)
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        return false
    }
}
