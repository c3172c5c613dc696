/*
 * Starts the image viewer activity when a grid image is tapped, passing the clicked index and the
 * image list with a scene transition from the tapped view, after recording positions on the
 * fragment for its exit callback.
 */
package app.ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.adapter.BindingViewHolder
import app.binding.ItemBinding
import app.listeners.StringDecoder
import com.yu.zoucloud.ui.activity.ImageReaderActivity
import com.yu.zoucloud.ui.widget.GridImageView

class ImageClickListener(
    private val fragment: SharePostsFragment,
    private val adapter: BindingViewHolder<ItemBinding>
) : GridImageView.OnImageItemClickListener {
    override fun onItemClick(view: GridImageView, v: View, position: Int, list: MutableList<String>) {
        // Both indices start equal, so the exit callback keeps the default shared element unless
        // currentPosition later changes.
        fragment.selectedPosition = position
        fragment.currentPosition = position
        fragment.adapterPosition = adapter.bindingAdapterPosition
        val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
            fragment.requireActivity(), Pair(v, StringDecoder.decode("GgsKW0RZXVs=") + position)
        )
        // If no transition bundle is produced, the viewer is not started at all.
        val animationOptions = option.toBundle() ?: return
        val intent = Intent(fragment.requireContext(), ImageReaderActivity::class.java)
        // The same decoded string also serves as the transition-name prefix above.
        intent.putExtra(StringDecoder.decode("GgsKW0RZXVs="), position)
        intent.putStringArrayListExtra(StringDecoder.decode("HxYVQQ=="), list as ArrayList<String>)
        fragment.startActivity(intent, animationOptions)
    }

    override fun onItemLongClick(view: GridImageView, index: Int): Boolean {

        return false
    }
}
