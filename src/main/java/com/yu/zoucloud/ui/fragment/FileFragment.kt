/*
 * Shows one folder's listing in a four-column grid, fetching it a page at a time as the user
 * scrolls, and carries out the selection, delete, move, upload and new-folder actions that the
 * parent HomeFragment asks for. The page descriptor arrives in the arguments and is passed to the
 * view model. Results come back through fileLiveData: a first page replaces the list, and any
 * later page is appended to it. mData backs the adapter, so every edit to it is followed by a
 * matching adapter notification. isCompleted and isLastPage gate the scroll listener, and new
 * entries are placed before the first non-folder row.
 */
package com.yu.zoucloud.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yu.zoucloud.R
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouNewFolder
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.databinding.FragmentFileBinding
import com.yu.zoucloud.databinding.LayoutFileActionBinding
import com.yu.zoucloud.interfaces.ImageRequestListener
import com.yu.zoucloud.interfaces.OnItemClickListener
import com.yu.zoucloud.ui.adapter.LanzouAdapter
import com.yu.zoucloud.ui.dialog.BasePopupWindow
import com.yu.zoucloud.ui.dialog.LanzouFilePopupWindow
import com.yu.zoucloud.utils.showToast
import com.yu.zoucloud.viewmodel.FileViewModel

class FileFragment : Fragment() {

    private var _viewBinding: FragmentFileBinding? = null
    /**
     * Non-null accessor over the binding; reading it before onCreateView has set the binding
     * throws.
     */
    private val viewBinding get() = _viewBinding!!
    private val viewModel by viewModels<FileViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }
    /**
     * The list given to the adapter at construction; each change here needs a notify call for the
     * same positions, or the grid and the data drift apart.
     */
    private val mData = mutableListOf<LanzouFile>()
    /**
     * Holds the same objects as mData whose isSelected flag is set; the click handlers and
     * selectAll flip the flag and edit this list together.
     */
    private val selectedList = mutableListOf<LanzouFile>()

    private lateinit var lanzouPage: LanzouPage
    private lateinit var gridLayoutManager: GridLayoutManager
    internal val lanzouAdapter = LanzouAdapter(mData)
    /**
     * The adapter is told only on an actual change. The value is also forwarded to every delete
     * request, and while it is true no thumbnails are loaded for incoming pages.
     */
    var recycleMode = false
        set(value) {
            if (field != value) {
                field = value
                lanzouAdapter.setRecycleMode(field)
            }
        }

    /**
     * Starts false, so scrolling cannot ask for page 2 before page 1 has answered. Any result sets
     * it true again, success or failure.
     */
    private var isCompleted = false
    private var isLastPage: Boolean = false

    /**
     * The cast throws if this fragment is hosted by anything other than HomeFragment.
     */
    private val homeFragment get() = requireParentFragment() as HomeFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentFileBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument makes this cast throw. The same LanzouPage object is later mutated in
        // place through page++ and page = 1.
        lanzouPage = arguments?.getParcelable<LanzouPage>("lanzouPage") as LanzouPage
        viewModel.getLanzouFiles(lanzouPage)

        viewModel.fileLiveData.observe(viewLifecycleOwner) { result ->
            isCompleted = true
            viewBinding.root.isRefreshing = false

            result.onSuccess {
                // A page with fewer than 18 items is taken as the last one, and from then on
                // scrolling asks for no other page until a refresh starts over.
                if (it.isEmpty() || it.size < 18) {
                    isLastPage = true
                }
                // The index passed is the position within the page, not within mData; loadImage
                // finds the row again when the bitmap arrives.
                if (!recycleMode) {
                    it.forEachIndexed { index, lanzouFile ->
                        loadImage(index, lanzouFile)
                    }
                }
                if (lanzouPage.page == 1) {
                    if (it.isEmpty()) {
                        viewBinding.tips.text = getString(R.string.empty)
                        viewBinding.tips.visibility = View.VISIBLE
                    } else {
                        viewBinding.tips.visibility = View.INVISIBLE
                    }
                    mData.clear()
                }
                // For example, with 18 rows already shown and a page of 10 arriving, start is 18
                // and rows 18 to 27 are reported as inserted.
                val start = mData.size
                mData.addAll(it)
                if (lanzouPage.page == 1) {
                    lanzouAdapter.notifyDataSetChanged()
                } else {
                    // A later page is new items at the end of the list.
                    lanzouAdapter.notifyItemRangeInserted(start, it.size)
                }

            }.onFailure {
                // The failed page is asked for again on the next scroll.
                if (lanzouPage.page > 1) lanzouPage.page--
                showToast(it.message)
                viewBinding.tips.visibility = View.VISIBLE
                viewBinding.tips.text = it.message
            }
        }

        viewBinding.recyclerView.apply {
            gridLayoutManager = GridLayoutManager(requireContext(), 4)
            layoutManager = gridLayoutManager
            adapter = lanzouAdapter

            // 添加加载更多和缩小fab功能
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The itemCount check stops a short first page from paging. For example, with
                    // 18 rows, a last visible position of 15 meets 18 - 3 and requests the next
                    // page.
                    if (!isLastPage && isCompleted && lanzouAdapter.itemCount >= 18) {
                        if (gridLayoutManager.findLastVisibleItemPosition() >= lanzouAdapter.itemCount - 3) {
                            // Cleared before the request so that the many scroll callbacks fired
                            // meanwhile do not request the same page again.
                            isCompleted = false
                            lanzouPage.page++
                            viewModel.getLanzouFiles(lanzouPage)
                        }
                    }
                    // Any dy of zero or less, including a purely horizontal scroll, extends the
                    // button.
                    if (dy > 0) {
                        homeFragment.fab.shrink()
                    } else {
                        homeFragment.fab.extend()
                    }
                }
            })
        }

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 4 columns, folders take 2 spans each, so two share a row, while each file
                // fills a whole row.
                return if (mData[position].folderId != null) 2 else 4
            }
        }
        lanzouAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // 多选模式
                val lanzouFile = mData[position]

                // In multi-select mode a tap only toggles selection; nothing opens.
                if (homeFragment.isMultiMode) {
                    if (lanzouFile.isSelected) {
                        selectedList.remove(lanzouFile)
                    } else {
                        selectedList.add(lanzouFile)
                    }
                    lanzouFile.isSelected = !lanzouFile.isSelected
                    lanzouAdapter.notifyItemChanged(position)
                    return
                }
                if (lanzouFile.folderId != null) {
                    // Opening a folder is delegated to the parent, which receives the folder id
                    // and its name.
                    homeFragment.addFragment(LanzouPage(lanzouFile.folderId!!, lanzouFile.name))
                    return
                }
                // 点击文件操作
                val basePopupWindow = BasePopupWindow(requireContext()).defaultSet()
                val popupView =
                    LayoutFileActionBinding.inflate(layoutInflater, basePopupWindow.getRootView(), false)
                basePopupWindow.setContainer(popupView)
                    .setTitle("选择操作")
                    .show(viewBinding.root)
                // The action popup is dismissed first, then the file details window is anchored to
                // the tapped item view.
                popupView.fileInfo.setOnClickListener {
                    basePopupWindow.dismiss()
                    LanzouFilePopupWindow(requireActivity() as AppCompatActivity, lanzouFile)
                        .show(v)
                }
                popupView.share.setOnClickListener {
                    showToast("还没做")
                }

            }

            override fun onItemLongClick(position: Int, v: View) {
                // 多选模式
                homeFragment.isMultiMode = true
                val lanzouFile = mData[position]
                if (!lanzouFile.isSelected) {
                    selectedList.add(lanzouFile)
                } else {
                    selectedList.remove(lanzouFile)
                }
                lanzouFile.isSelected = !lanzouFile.isSelected
                lanzouAdapter.notifyItemChanged(position)
            }
        })
        lanzouAdapter.setOnMoreClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
            }
        })
        viewBinding.root.setOnRefreshListener {
            // While selecting, refresh is refused, so reloading page 1 cannot clear mData under
            // the current selection.
            if (homeFragment.isMultiMode) {
                viewBinding.root.isRefreshing = false
            } else {
                // Paging restarts from the first page, and the last-page latch is reopened.
                lanzouPage.page = 1
                isLastPage = false
                viewModel.getLanzouFiles(lanzouPage)
            }

        }
    }

    private fun getAddPosition(): Int {
        // Returns the index of the first file, so new items land after all folders. For example,
        // [folderA, folderB, file1] gives 2, all folders gives size, and an empty list gives 0.
        if (mData.isEmpty()) return 0
        val firstPosition = mData.indexOfFirst { it.folderId == null }
        return if (firstPosition == -1) mData.size else firstPosition
    }

    // 在列表顶部和底部之间切换
    fun startScroll() {
        // If the top row is visible it jumps to the last row, otherwise back to the top.
        if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {
            viewBinding.recyclerView.scrollToPosition(mData.size - 1)
        } else {
            viewBinding.recyclerView.scrollToPosition(0)
        }
    }

    // 取消以选择
    fun cancelSelected(isRefresh: Boolean = true) {
        selectedList.clear()
        // With isRefresh false only the list is emptied; the items keep their isSelected flags and
        // rows are not redrawn.
        if (isRefresh) {
            mData.forEachIndexed { index, lanzouFile ->
                if (lanzouFile.isSelected) {
                    lanzouFile.isSelected = false
                    lanzouAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    // 删除以选择文件/清空回收站
    fun deleteFiles(isClear: Boolean = false, isRecycle: Boolean = false) {
        if (isClear) {
            // Passing null as the file deletes everything for the current mode; on completion the
            // whole list is dropped locally.
            viewModel.deleteLanzouFile(null, recycleMode, isRecycle) {
                mData.clear()
                lanzouAdapter.notifyDataSetChanged()
                showToast("操作完成，请返回后刷新数据")
            }
        }
        if (selectedList.isEmpty()) return
        for (lanzouFile in selectedList) {
            viewModel.deleteLanzouFile(lanzouFile, recycleMode, isRecycle) {
                // The position is looked up when each deletion answers, because earlier removals
                // shift the indexes of the rest.
                val position = mData.indexOf(it)
                mData.removeAt(position)
                lanzouAdapter.notifyItemRemoved(position)
                if (mData.isEmpty()) {
                    viewBinding.tips.visibility = View.VISIBLE
                }
            }
        }
    }

    // 上传文件
    fun addUploadFile(lanzouFile: LanzouFile) {
        val insertPosition = getAddPosition()
        mData.add(insertPosition, lanzouFile)
        lanzouAdapter.notifyItemInserted(insertPosition)
        // Scrolls to the top so the new upload row is in view.
        viewBinding.recyclerView.scrollToPosition(0)
    }

    // 更新上传文件
    fun updateUploadFile(lanzouFile: LanzouFile) {
        // RecyclerView rejects adapter notifications made while it is computing layout, so the
        // update is skipped in that case.
        if (viewBinding.recyclerView.isComputingLayout) return

        val index = mData.indexOf(lanzouFile)
        if (index != -1) {
            lanzouAdapter.notifyItemChanged(index)
        } else if (mData.isNotEmpty()) {
            val insertPosition = getAddPosition()
            mData.add(insertPosition, lanzouFile)
            lanzouAdapter.notifyItemInserted(insertPosition)
            viewBinding.recyclerView.scrollToPosition(0)
        }
    }

    // 刷新上传文件状态
    fun refreshUploadFile(oldFile: LanzouFile, newFile: LanzouFile?) {
        // Three cases. With a new file it either replaces the old row in place or, if the old one
        // is gone, inserts it at the file boundary. With a null newFile the old row is removed if
        // still present.
        val oldPosition = mData.indexOf(oldFile)
        newFile?.let {
            val insertPosition = if (oldPosition == -1) {
                // 插入新的
                getAddPosition().also { pos ->
                    mData.add(pos, it)
                    lanzouAdapter.notifyItemInserted(pos)
                }
            } else {
                // 替换旧的
                mData[oldPosition] = newFile
                oldPosition
            }
            // The thumbnail request starts for the row's current position, and the row is redrawn
            // at once with the text data.
            loadImage(insertPosition, newFile)
            lanzouAdapter.notifyItemChanged(insertPosition)
        } ?: run {
            if (oldPosition != -1) {
                // 移除旧的
                mData.removeAt(oldPosition)
                lanzouAdapter.notifyItemRemoved(oldPosition)
            }
        }
    }

    // 新建文件夹
    fun mkdirFile(lanzouNewFolder: LanzouNewFolder) {
        // The folder is created under the folder this page shows; the callback receives the new
        // folder's id.
        lanzouNewFolder.parentId = lanzouPage.folderId
        viewModel.mkdirLanzouFolder(lanzouNewFolder) {
            val insertPosition = getAddPosition()
            // The inserted row carries a folderId, so the span lookup gives it half a row and
            // getAddPosition counts it among the folders.
            mData.add(
                insertPosition,
                LanzouFile(
                    name = lanzouNewFolder.name,
                    folderId = it,
                    describe = lanzouNewFolder.describe,
                    drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_folder)
                )
            )
            lanzouAdapter.notifyItemInserted(insertPosition)
            viewBinding.tips.visibility = View.INVISIBLE
        }
    }

    // 移动文件
    fun moveFiles() {
        if (selectedList.isEmpty()) return
        // Passes the root view, the current folder id and the selection; each file the callback
        // returns is taken out of this list and handed to the parent.
        viewModel.moveFile(
            viewBinding.root,
            lanzouPage.folderId,
            selectedList
        ) { lanzouFile ->
            lanzouFile?.let {
                // The index is read at callback time, since earlier moves may already have removed
                // other rows.
                val position = mData.indexOf(lanzouFile)
                mData.removeAt(position)
                lanzouAdapter.notifyItemRemoved(position)
                // 添加到另一个列表
                homeFragment.addMoveFile(lanzouFile)
            }
            if (mData.isEmpty()) {
                viewBinding.tips.visibility = View.VISIBLE
            }
        }
    }

    fun addMoveFile(lanzouFile: LanzouFile) {
        // The receiving side of a move: the file is placed at the folder and file boundary, and
        // the empty-state tip is hidden.
        val insertPosition = getAddPosition()
        mData.add(insertPosition, lanzouFile)
        lanzouAdapter.notifyItemInserted(insertPosition)
        if (mData.isNotEmpty()) {
            viewBinding.tips.visibility = View.INVISIBLE
        }
    }

    // 全选/取消全选
    fun selectAll() {
        // This acts as a toggle by count. With 5 rows and 5 selected, all are cleared; with 3 of 5
        // selected, all 5 become selected.
        if (selectedList.size == mData.size) {
            selectedList.forEach {
                it.isSelected = false
            }
            selectedList.clear()
        } else {
            selectedList.clear()
            selectedList.addAll(mData)
            selectedList.forEach {
                it.isSelected = true
            }
        }
        lanzouAdapter.notifyItemRangeChanged(0, mData.size)
    }

    private fun loadImage(position: Int, lanzouFile: LanzouFile) {
        // Only the exact lowercase extensions png and jpg get thumbnails; anything else returns at
        // once.
        if (lanzouFile.extension != "png" && lanzouFile.extension != "jpg") return
        // The context is captured up front, so the async callback never calls requireContext after
        // the fragment has detached.
        val context = context
        if (context != null) {
            viewModel.loadImage(lanzouFile) {
                // The bitmap is preloaded without disk caching and delivered only through the
                // listener, which stores it on the file and returns true.
                Glide.with(context).asBitmap().load(it)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).listener(
                        object : ImageRequestListener<Bitmap> {
                            override fun onLoadCompleted(resource: Bitmap?): Boolean {
                                lanzouFile.image = resource
                                // The row is looked up when the image arrives: the position the
                                // load started with may have moved (a later page, an insert).
                                val index = mData.indexOfFirst { it === lanzouFile }
                                if (index != -1) lanzouAdapter.notifyItemChanged(index)
                                return true
                            }
                        }
                    ).preload()
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with the page stored under the key that onViewCreated reads back.
         */
        fun newInstance(lanzouPage: LanzouPage) = FileFragment().apply {
            arguments = Bundle().apply {
                putParcelable("lanzouPage", lanzouPage)
            }
        }
    }
}
