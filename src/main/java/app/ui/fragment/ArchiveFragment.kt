package app.ui.fragment

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.j_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectorAdapter
import app.binding.ListBinding
import app.callbacks.ItemClickListener
import app.decoration.SpacingItemDecoration
import app.listeners.DispatchingListener
import app.listeners.StringDecoder
import com.yu.zoucloud.R
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArchiveFragment : LazyLoadFragment() {

    var binding: ListBinding? = null

    val selectors = ArrayList<Selector>()
    val adapter = SelectorAdapter(selectors)

    var canLoadMore = false

    var reachedEnd = false

    var page = 1

    override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View {

        binding = ListBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view:View,savedInstanceState: Bundle?) {

        binding!!.content.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(16, 0))
            adapter = this@ArchiveFragment.adapter
            addOnScrollListener(object:RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView,newState:Int){
                    // load the next page once the list stops close to its end
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    if (!canLoadMore) return
                    if (reachedEnd) return
                    if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= (this@ArchiveFragment.adapter.itemCount - 6)){
                        canLoadMore = false
                        loadArchives()
                    }
                }
            })
        }
        adapter.setListener(object : ItemClickListener{
            override fun onItemClick(index:Int){
                val selector = selectors[index]
                selector.isSelected = !selector.isSelected
                if (selector.isSelected){
                    (requireActivity() as FileSelectorActivity).addSelection(selector)
                }else{
                    (requireActivity() as FileSelectorActivity).removeSelection(selector)
                }
                adapter.a.c(index,1,null)
            }
        })

        binding!!.header.setOnRefreshListener(DispatchingListener(this))
    }

    override fun onLazyLoad(){
        loadArchives()
    }

    private fun loadArchives(){
        val pageSize = 20
        val offset = (page - 1) * pageSize
        j_2.s(this).apply {
            launch {
                val loaded = ArrayList<Selector>()
                withContext(Dispatchers.IO){
                    val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_file_zip)
                    val exUri = MediaStore.Files.getContentUri(StringDecoder.decode(""))
                    val columns = arrayOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    val selection =
                        StringDecoder.decode("")
                    val strings = arrayOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    val sortOrder =
                        StringDecoder.decode("") + offset + StringDecoder.decode(
                            ""
                        )
                    requireContext().contentResolver.query(
                        exUri,
                        columns,
                        selection,
                        strings, sortOrder
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val title =
                                cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                                    ?: StringDecoder.decode("")
                            val path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                                ?: ""
                            val timeStamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
                            val imageDate = j_2.P(timeStamp)
                            loaded.add(Selector(5,icon, title, imageDate,path))
                            if (page == 1){
                                withContext(Dispatchers.Main){
                                    binding!!.secondary.setProgress(cursor.position * 100 / cursor.count)
                                }
                            }
                        }
                    }
                }
                selectors.addAll(loaded)
                if (loaded.isEmpty()){
                    // no new items were loaded
                    reachedEnd = true
                    binding!!.header.isRefreshing = false
                    binding!!.secondary.visibility = View.INVISIBLE
                    return@launch
                }
                if (page == 1){
                    binding!!.header.isRefreshing = false
                    binding!!.secondary.visibility = View.INVISIBLE
                    adapter.i(0,selectors.size)
                }else{
                    adapter.notifyItemRangeInserted(selectors.size - loaded.size, loaded.size)
                }
                page++
                canLoadMore = true
            }
        }
    }
}
