package app.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.j_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectorAdapter
import app.adapter.SpacingItemDecoration
import app.binding.ListBinding
import app.download.PackageInfoHelper
import app.download.PackageSignatureHelper
import app.listeners.DispatchingListener
import app.listeners.ItemClickListener
import app.listeners.StringDecoder
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApkFragment : LazyLoadFragment() {
    lateinit var binding: ListBinding
    private var reachedEnd = false
    private var canLoadMore = false
    private val filesUri =
        MediaStore.Files.getContentUri(StringDecoder.decodeString(""))
    private var page = 1

    private val selectors = mutableListOf<Selector>()
    private val adapter = SelectorAdapter(selectors)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.adapter = adapter
        binding.content.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.content.addItemDecoration(SpacingItemDecoration(16, 0))
        binding.content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                // Load the next page once scrolling stops near the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !reachedEnd && canLoadMore) {
                    val layoutManager = view.layoutManager as LinearLayoutManager
                    if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                        canLoadMore = false
                        loadApks()
                    }
                }
            }
        })
        adapter.listener = object : ItemClickListener {
            override fun onItemClick(position: Int) {
                val selector = selectors[position]
                selector.isSelected = !selector.isSelected
                if (selector.isSelected) {
                    (requireActivity() as FileSelectorActivity).addSelection(selector)
                } else {
                    (requireActivity() as FileSelectorActivity).removeSelection(selector)
                }
                adapter.notifyItemRangeChanged(position, 1)
            }
        }
        binding.header.setOnRefreshListener(DispatchingListener(this))
    }

    override fun onLazyLoad() = loadApks()

    @SuppressLint("QueryPermissionsNeeded")
    private fun loadApks() {
        lifecycleScope.launch {
            val length = selectors.size
            val packageManager = requireContext().packageManager
            val loaded = mutableListOf<Selector>()
            withContext(Dispatchers.IO) {
                val cursor = requireContext().contentResolver.query(
                    filesUri,
                    arrayOf(
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString("")
                    ),
                    StringDecoder.decodeString(""),
                    arrayOf(
                        StringDecoder.decodeString("")
                    ),
                    StringDecoder.decodeString("")
                        .plus(length).plus(StringDecoder.decodeString(""))
                ) ?: return@withContext null
                try {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString("")))
                            ?: StringDecoder.decodeString("")
                        val path = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeString("")))
                            ?: ""
                        val size = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeString("")))
                        val sizeText = j_2.P(size)
                        val packageInfo = PackageInfoHelper.getPackageInfo(path) ?: continue
                        val versionCode = PackageSignatureHelper.getVersionCode(packageInfo)
                        val hint = "${packageInfo.versionName}($versionCode)"
                        val desc = "$sizeText $hint"
                        val applicationInfo = packageInfo.applicationInfo
                        applicationInfo.publicSourceDir = path
                        applicationInfo.sourceDir = path
                        val icon = applicationInfo.loadIcon(packageManager)
                        val selector = Selector(
                            1,
                            icon,
                            name,
                            desc
                        )
                        loaded.add(selector)
                        // Scan progress is only shown during the first load
                        if (page == 1) {
                            withContext(Dispatchers.Main) {
                                binding.secondary.progress =
                                    cursor.position * 100 / cursor.count
                            }
                        }
                    }
                } finally {
                    cursor.close()
                }
                cursor
            }
            selectors.addAll(loaded)
            if (length == selectors.size) {
                reachedEnd = true
                binding.header.isRefreshing = false
                binding.secondary.visibility = View.INVISIBLE
                return@launch
            }
            if (page == 1) {
                binding.header.isRefreshing = false
                binding.secondary.visibility = View.INVISIBLE
                adapter.notifyItemRangeInserted(0, selectors.size)
            } else {
                adapter.notifyItemRangeInserted(length, selectors.size - length)
            }
            page++
            canLoadMore = true
        }
    }

}
