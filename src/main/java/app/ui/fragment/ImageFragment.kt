package app.ui.fragment

import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.FormatUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.SelectorAdapter
import app.binding.ListBinding
import app.listeners.DispatchingListener
import app.listeners.ItemClickListener
import app.listeners.StringDecoder
import app.util.ViewUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageFragment : LazyLoadFragment() {

    private var binding: ListBinding? = null
    private lateinit var adapter: SelectorAdapter
    private val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private var page = 1
    private val images = mutableListOf<Selector>()
    private var canLoadMore = false
    private var reachedEnd = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = binding!!.content as RecyclerView
        recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                recycler.viewTreeObserver.removeOnPreDrawListener(this)
                val columns = 4
                val itemSize = (recycler.width - ViewUtils.dpToPx(16)) / columns - ViewUtils.dpToPx(4)
                adapter = SelectorAdapter(images, itemSize)
                recycler.layoutManager = GridLayoutManager(requireContext(), columns)
                recycler.adapter = adapter
                adapter.setListener(object : ItemClickListener {
                    override fun onItemClick(position: Int) {
                        val selector = images[position]
                        selector.isSelected = !selector.isSelected
                        if (selector.isSelected) {
                            (requireActivity() as FileSelectorActivity).addSelection(selector)
                        } else {
                            (requireActivity() as FileSelectorActivity).removeSelection(selector)
                        }
                        adapter.notifyItemChanged(position)
                    }
                })
                return false
            }
        })
        // Load the next page once scrolling stops near the end of the list
        (binding!!.content as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !reachedEnd && canLoadMore) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItem >= adapter.itemCount - 8) {
                        canLoadMore = false
                        getImages()
                    }
                }
            }
        })
        (binding!!.header as SwipeRefreshLayout).setOnRefreshListener(DispatchingListener(this))
    }

    override fun onLazyLoad() {
        getImages()
    }

    private fun getImages() {
        lifecycleScope.launch {
            val offset = (page - 1) * 100
            val loaded = mutableListOf<Selector>()
            withContext(Dispatchers.IO) { loadImages(offset, loaded) }
            images.addAll(loaded)
            if (loaded.isEmpty()) {
                reachedEnd = true
                (binding!!.header as SwipeRefreshLayout).isRefreshing = false
                (binding!!.secondary as CircularProgressIndicator).visibility = View.INVISIBLE
            } else {
                if (page == 1) {
                    (binding!!.header as SwipeRefreshLayout).isRefreshing = false
                    (binding!!.secondary as CircularProgressIndicator).visibility = View.INVISIBLE
                    adapter.notifyItemRangeChanged(0, images.size)
                } else {
                    adapter.notifyItemRangeInserted(images.size - loaded.size, loaded.size)
                }
                page++
                canLoadMore = true
            }
        }
    }

    private suspend fun loadImages(offset: Int, loaded: MutableList<Selector>) {
        val columns = arrayOf(
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString("")
        )
        val cursor = requireContext().contentResolver.query(
            contentUri, columns, null, null,
            StringDecoder.decodeString("") + offset + StringDecoder.decodeString("")
        ) ?: return
        try {
            while (cursor.moveToNext()) {
                val album = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString(""))) ?: StringDecoder.decodeString("")
                val name = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString("")))
                val size = FormatUtils.formatSize(cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeString(""))))
                val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeString("")))
                val uri = ContentUris.withAppendedId(contentUri, id)
                loaded.add(Selector(2, null, album, size, name, uri))
                if (page == 1) {
                    withContext(Dispatchers.Main) {
                        (binding!!.secondary as CircularProgressIndicator).progress = (cursor.position * 100) / cursor.count
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }
}
