package app.ui.fragment

import android.content.ContentUris
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.SelectorAdapter
import app.binding.ListBinding
import app.callbacks.ItemClickListener
import app.display.dp
import app.listeners.DispatchingListener
import app.listeners.StringDecoder
import app.util.formatDate
import app.util.formatSize
import app.util.getFileIcon
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.ui.FilesGridLayoutManager
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileListFragment: Fragment() {
    companion object {
        private const val startIndex = 0
    }
    private var _binding: ListBinding? = null
    private val binding get() = _binding!!
    private var canLoadMore = false   //通过滑动是否可以load更多
    private var allLoaded = false  //文件已加载完了
    private lateinit var adapter:SelectorAdapter
    private val fileUri = MediaStore.Files.getContentUri(StringDecoder.decode(""))
    private val selectors = mutableListOf<Selector>()
    private var page = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = FilesGridLayoutManager(requireContext(),selectors)
        (binding.content as RecyclerView).let {
            recyclerView ->
            recyclerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    // Once the RecyclerView is ready for drawing:
                    override fun onPreDraw(): Boolean {
                        // Remove the listener to prevent being called multiple times:
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this)
                        // Calculate the item width: (width - margin) / 4 - div
                        val screenWidth = binding.content.width
                        val margin = dp(16)
                        val div = dp(3)
                        val itemWidth = ((screenWidth - margin) / 4) - div
                        adapter = SelectorAdapter(selectors, itemWidth)
                        recyclerView.layoutManager = layoutManager
                        recyclerView.adapter = adapter
                        loadAllFiles()
                        adapter.setListener(object : ItemClickListener {
                            override fun onItemToggled(position:Int) {
                                val item = selectors[position]
                                item.isSelected = !item.isSelected
                                if (item.isSelected) {
                                    (requireActivity() as FileSelectorActivity).addSelection(item)
                                }else {
                                    (requireActivity() as FileSelectorActivity).removeSelection(item)
                                }
                                adapter.notifyItemRangeChanged(position,1,null)
                            }
                        })
                        return false // 返回 false 以取消本次绘制
                    }
                },
            )
        }
        (binding.content as RecyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when(newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            //RecyclerView 停止滚动时
                            //检查是否到达底部
                            if (
                                canLoadMore &&
                                !allLoaded &&
                                //检测是否到达底部
                                layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 8 //前8个item时提前加载
                            ) {
                                //加载更多
                                canLoadMore = false
                                loadAllFiles()
                            }
                        }
                    }
                }
            }
        )
        (binding.header as SwipeRefreshLayout).setOnRefreshListener(DispatchingListener(this))
    }

    private fun addDataProgress(cursor: Cursor) {
        (binding.secondary as CircularProgressIndicator).progress = (cursor.position + 1) * 100 / cursor.count
    }

    private suspend fun readCursor(cursor:Cursor, loaded: MutableList<Selector>) {
        val columnName = StringDecoder.decode("")
        val columnSize = StringDecoder.decode("")
        val columnId = StringDecoder.decode("")
        val columnDate = StringDecoder.decode("")
        val columnPath = StringDecoder.decode("")
        val columnDisplay = StringDecoder.decode("")
        var currentSelectorDisplay = ""
            data class Row(
                val name: String,
                val size: String,
                val id: Long,
                val date: Long,
                val path:String,
                val displayGroup: String
            )
            while (cursor.moveToNext()) {
                val row = Row(
                    name = (cursor.getString(cursor.getColumnIndex(columnName))
                        ?: StringDecoder.decode("")),
                    size = (cursor.getLong(cursor.getColumnIndex(columnSize))).formatSize(),
                    id = cursor.getLong(cursor.getColumnIndex(columnId)),
                    date = (cursor.getLong(cursor.getColumnIndex(columnDate)) * 1000),
                    path = cursor.getString(cursor.getColumnIndex(columnPath)),
                    displayGroup = cursor.getString(cursor.getColumnIndex(columnDisplay)) ?: StringDecoder.decode(""),
                )
                val uri = ContentUris.withAppendedId(fileUri, row.id)
                if (currentSelectorDisplay != row.displayGroup) {
                    val display = buildString {
                        val groupLabel = when(row.displayGroup.lowercase()) {
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            else -> row.displayGroup
                        }
                        append(groupLabel)
                        append(' ')
                        append(row.date.formatDate())
                    }
                    loaded.add(Selector(type = 0, left = display))
                    currentSelectorDisplay = row.displayGroup
                }
                val extension = File(row.path).extension
                val type = when(extension) {
                    StringDecoder.decode("") -> 1
                    StringDecoder.decode("") -> 6
                    StringDecoder.decode("") -> 2
                    StringDecoder.decode("") -> 3
                    StringDecoder.decode("") -> 4
                    StringDecoder.decode("") -> 2
                    StringDecoder.decode("") -> 5
                    StringDecoder.decode("") -> 3
                    StringDecoder.decode("") -> 2
                    StringDecoder.decode("") -> 2
                    else -> 7
                }
                val selector = Selector(
                    type = type,
                    drawable = File(row.path).getFileIcon(),
                    left = row.name,
                    right = row.size,
                    path = row.path,
                    uri = uri
                )
                loaded.add(selector)
                if(page == 1 ) {
                    withContext(Dispatchers.Main) {
                        addDataProgress(cursor)
                    }
                }
            }
    }

    fun loadAllFiles() {
        lifecycleScope.launch(Dispatchers.IO) {
            val sizeBeforeLoad = selectors.size
            val startIndex = (page - 1) * 60

            val projection = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val selection = StringDecoder.decode("")
            val selectionArgs = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val sortOrder = StringDecoder.decode("") + startIndex + StringDecoder.decode("")
            //查询
            val queryCursor = requireContext().contentResolver.query(
                //原始表格内容
                fileUri,
                //可选项 列
                projection,
                selection,
                selectionArgs,
                sortOrder
            ) ?: return@launch
            val loaded = mutableListOf<Selector>()
            try {
                readCursor(queryCursor, loaded)
            } finally {
                queryCursor.close()
            }
            if (loaded.isEmpty()) {
                allLoaded = true
                withContext(Dispatchers.Main) {
                    binding.secondary.visibility = View.INVISIBLE
                    //停止刷新
                    (binding.header as SwipeRefreshLayout).isRefreshing = false
                }
            }else {
                withContext(Dispatchers.Main) {
                    selectors.addAll(loaded)
                    if(page == 1 ){
                        with(binding.secondary) {
                            visibility = View.INVISIBLE
                        }
                        //停止刷新
                        (binding.header as SwipeRefreshLayout).isRefreshing = false
                        adapter.notifyItemRangeInserted(0,selectors.size)
                    }else{
                        adapter.notifyItemRangeInserted(sizeBeforeLoad,loaded.size)
                    }

                    canLoadMore = true
                    page++
                }
            }
        }
    }
}
