/*
 * Lists share posts from a view model, asks for earlier pages as scrolling nears the bottom, and
 * aims image return transitions at the right grid cell. Live data reaches the adapter through
 * FileListObserver, and ImageClickListener writes the tapped row and image indices that the
 * activity's exit callback reads to pick the view to animate back to.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yu.zoucloud.R
import com.yu.zoucloud.data.share.SharePost
import com.yu.zoucloud.ui.widget.GridImageView
import com.yu.zoucloud.ui.widget.ImageViewX
import app.adapter.BaseFileAdapter
import app.adapter.BindingViewHolder
import app.binding.ItemBinding
import app.binding.ListBinding
import app.files.ShareViewModel
import app.listeners.StringDecoder

class SharePostsFragment : Fragment() {
    companion object {
        const val START_INDEX = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * and clearing it lets the old views be freed.
     */
    private var _binding: ListBinding? = null

    val binding: ListBinding get() = _binding!!

    val viewModel by viewModels<ShareViewModel>()

    val posts = mutableListOf<SharePost>()

    /**
     * Gate for the next page request: the scroll listener acts only while it is true and sets it
     * back to false when it asks for a page.
     */
    var isLoadingMore = false

    var shouldLoad = true

    /**
     * Set once the last loaded post has id START_INDEX; after that the scroll listener never
     * requests another page.
     */
    var hasReachedEnd = false

    var selectedPosition = 0

    var currentPosition = 0

    var adapterPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset to -1 each time a view is created, before the observer attaches.
        viewModel.page = -1
        val adapter = object : BaseFileAdapter<SharePost>(posts) {
            // Clears each image child's drawable and Glide request so a reused row starts empty
            // rather than showing a previous post's images.
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                val vh = holder as BindingViewHolder<ItemBinding>
                val container = vh.binding.container
                val childCount = container.childCount
                for (i in 0 until childCount) {
                    val image = container.getChildAt(i) as ImageViewX
                    image.setImageDrawable(null)
                    Glide.with(container.context).clear(image)
                }
            }
        }
        binding.content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoadingMore && !hasReachedEnd) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = adapter.itemCount
                        val visibleThreshold = 3
                        // Fires when the last visible row is within three of the end: with 20
                        // items, row 17 or later qualifies.
                        if (lastVisibleItem >= totalItemCount - visibleThreshold) {
                            isLoadingMore = false
                            val lastPost = posts[posts.lastIndex]
                            if (lastPost.id != START_INDEX) {
                                // Requests the page just below the oldest loaded post: a last id
                                // of 42 sets page 41.
                                viewModel.page = lastPost.id - 1
                            } else {
                                hasReachedEnd = true
                            }
                        }
                    }
                }
            }
        })
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        viewModel.postsLiveData.observe(viewLifecycleOwner, FileListObserver(this, adapter))
        binding.header.setOnMenuItemClickListener(ShareToolbarListener(this, 0))
        binding.secondary.setOnRefreshListener(ShareToolbarListener(this, 1))
        val cb = object : SharedElementCallback() {
            // Remaps the shared element when the shown image differs from the clicked one
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                // Example: the tapped image was index 2 but the viewer ends on index 4, so the
                // name becomes the decoded prefix plus 4 and the view becomes grid child 4; equal
                // indices keep the default mapping.
                if (selectedPosition != currentPosition) {
                    val view = binding.content.findViewHolderForAdapterPosition(adapterPosition)?.itemView
                    val grid = view?.findViewById<GridImageView>(R.id.grid)
                    var image: ImageViewX? = null
                    if (grid != null) {
                        image = grid.getChildAt(currentPosition) as ImageViewX
                    }
                    if (image != null) {
                        names?.clear()
                        val transitionName = StringDecoder.decode("GgsKW0RZXVs=") + currentPosition
                        names?.add(transitionName)
                        sharedElements?.clear()
                        sharedElements?.put(transitionName, image)
                    }
                }
                return
            }
        }
        // Registered on the host activity, so it governs that activity's shared-element exit and
        // return transitions.
        ActivityCompat.setExitSharedElementCallback(requireActivity(), cb)
    }
}
