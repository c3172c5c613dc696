package app.ui.fragment

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectorAdapter
import app.binding.ListBinding
import app.decoration.SpacingItemDecoration
import app.listeners.DispatchingListener
import app.listeners.ItemClickListener
import app.listeners.StringDecoder
import com.yu.zoucloud.R
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioFragment : LazyLoadFragment() {

    companion object {
        private const val START_PAGE: Int = 0
    }

    private val selectors: MutableList<Selector> = ArrayList()
    private val adapter: SelectorAdapter = SelectorAdapter(selectors)
    private var binding: ListBinding? = null
    private var page: Int = START_PAGE + 1
    private var canLoadMore: Boolean = false
    private var endReached: Boolean = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.content.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(SpacingItemDecoration(16, 0))
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(view: RecyclerView,
                                                  scrollState: Int) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (endReached || !canLoadMore) return
                        val layoutManager: RecyclerView.LayoutManager? = view.layoutManager
                        if ((layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            >= adapter.itemCount - 4) {
                            canLoadMore = false
                            loadAudios()
                        }
                    }
                }
            })
            adapter.setListener(object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    val selector: Selector = selectors[position]
                    selector.isSelected = !selector.isSelected
                    if (selector.isSelected) {
                        (requireActivity() as FileSelectorActivity).addSelection(selector)
                    } else {
                        (requireActivity() as FileSelectorActivity).removeSelection(selector)
                    }
                    adapter.notifyItemChanged(position)
                }
            })
        }
        binding!!.header.setOnRefreshListener(DispatchingListener(this))
    }

    override fun onLazyLoad() {
        loadAudios()
    }

    private fun loadAudios() {
        androidx.appcompat.widget.j_2.s(this).launch {
            val offset: Int = (page - 1) * 20
            val loaded: MutableList<Selector> = ArrayList()
            val cursor: Cursor? =
                withContext(Dispatchers.IO) {
                    val icon =
                        ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_item_audio)
                    val uri: Uri =
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    val projection: Array<String> = arrayOf(
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString("")
                    )
                    val sortOrder: String =
                        StringDecoder.decodeString("") +
                                offset + StringDecoder.decodeString("")
                    val ret: Cursor? =
                        requireContext()
                            .contentResolver.query(uri,
                                projection,
                                null,
                                null,
                                sortOrder)
                    if (ret == null) return@withContext null
                    try {
                        while (ret.moveToNext()) {
                            val name: String =
                                ret.getString(ret.getColumnIndex(
                                    StringDecoder.decodeString(""))) ?: StringDecoder.decodeString("")
                            ret.getString(ret.getColumnIndex(StringDecoder.decodeString("")))
                            val size: String =
                                androidx.appcompat.widget.j_2.P(ret.getLong(ret.getColumnIndex(StringDecoder.decodeString(""))))
                            val selector =
                                Selector(3,
                                    icon, name, size)
                            loaded.add(selector)
                            if (page == START_PAGE + 1) {
                                withContext(Dispatchers.Main) {
                                    binding!!.secondary.progress =
                                        ret.position * 100 / ret.count
                                }
                            }
                        }
                    } finally {
                        ret.close()
                    }
                    return@withContext ret
                }
            selectors.addAll(loaded)
            if (loaded.isEmpty()) {
                endReached = true
                binding!!.header.isRefreshing = false
                binding!!.secondary.visibility = View.INVISIBLE
                return@launch
            }
            if (page == START_PAGE + 1) {
                binding!!.header.isRefreshing = false
                binding!!.secondary.visibility = View.INVISIBLE
                adapter.insertItems(0, selectors.size)
            } else {
                adapter.notifyItemRangeInserted(selectors.size - loaded.size, loaded.size)
            }
            ++page
            canLoadMore = true
        }
    }

}
