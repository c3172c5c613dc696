package app.ui.fragment

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.j_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectorAdapter
import app.binding.ListBinding
import app.listeners.DispatchingListener
import app.listeners.ItemClickListener
import app.listeners.StringDecoder
import app.util.ViewUtils
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoListFragment : LazyLoadFragment() {

    private lateinit var binding: ListBinding

    private var canLoadMore = false

    private var endReached = false

    private var page = FIRST_PAGE

    private val videos = mutableListOf<Selector>()

    private lateinit var adapter: SelectorAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        binding.content.apply {
            viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {

                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)

                    // Four columns; item size depends on the measured list width
                    val padding = ViewUtils.dpToPx(16)
                    val itemSize = (this@apply.width - padding) / 4 - ViewUtils.dpToPx(4)

                    this@VideoListFragment.adapter = SelectorAdapter(videos, itemSize)
                    layoutManager = GridLayoutManager(requireContext(), 4)
                    this@apply.adapter = this@VideoListFragment.adapter
                    this@VideoListFragment.adapter.setListener(object: ItemClickListener {
                        override fun onItemSelected(position: Int) {
                            videos[position].isSelected = !videos[position].isSelected
                            if (!videos[position].isSelected){
                                (requireActivity() as FileSelectorActivity).removeSelector(videos[position])
                            }else {
                                (requireActivity() as FileSelectorActivity).addSelector(videos[position])
                            }
                            this@VideoListFragment.adapter.a.c(position, 1, null)
                        }
                    })

                    return false
                }
            })
        }

        binding.content.h(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !endReached && canLoadMore) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    // Load the next page when close to the end of the list
                    if (lastVisibleItemPosition >= adapter.itemCount - 8) {
                        canLoadMore = false
                        loadVideos()
                    }
                }
            }
        })

        binding.header.setOnRefreshListener(DispatchingListener(this))
    }

    override fun onLazyLoad() {
        loadVideos()
    }

    private fun loadVideos() {
        lifecycleScope.launch {
            val offset = (page - 1) * 100
            val loaded = mutableListOf<Selector>()
            withContext(Dispatchers.IO){
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                requireContext().contentResolver.query(uri, arrayOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                ),
                    null,
                    null,
                    StringDecoder.decode("") + offset + StringDecoder.decode("")
                )?.apply {
                    try {
                        while (moveToNext()){
                            val data = getString(getColumnIndex(StringDecoder.decode("")))
                            val name = getString(getColumnIndex(StringDecoder.decode("")))
                                ?: StringDecoder.decode("")
                            val size = j_2.P(getLong(getColumnIndex(StringDecoder.decode(""))))
                            val selector = Selector(
                                4,
                                null,
                                name = name,
                                desc = size,
                                path = data,
                                asset = ContentUris.withAppendedId(
                                    uri,
                                    getLong(getColumnIndex(StringDecoder.decode("")))
                                )
                            )
                            loaded.add(selector)
                            if (page == FIRST_PAGE){
                                withContext(Dispatchers.Main){
                                    binding.secondary.progress = position * 100 / count
                                }
                            }
                        }
                    } finally {
                        close()
                    }
                }
            }
            videos.addAll(loaded)
            if (loaded.isEmpty()) {
                endReached = true
                binding.header.isRefreshing = false
                binding.secondary.visibility = View.INVISIBLE
            }else {
                if (page == FIRST_PAGE) {
                    binding.header.isRefreshing = false
                    binding.secondary.visibility = View.INVISIBLE
                    adapter.i(0, videos.size)
                }else {
                    adapter.notifyItemRangeInserted(videos.size - loaded.size, loaded.size)
                }
                page++
                canLoadMore = true
            }
        }
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
