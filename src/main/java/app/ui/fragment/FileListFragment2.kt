/*
 * Shows one folder page of cloud files in a four-column grid, appending further pages as the user
 * scrolls near the end. A FileViewModel delivers each page through its files LiveData as
 * (position, list) pairs, and the adapter renders the shared files list. Taps go to the parent
 * FolderFragment for navigation and select mode, or to dialogs for sharing and removal. While the
 * view exists, the fragment is bound to DownloadService as a DownloadListener, so download
 * callbacks update the matching item's state, progress, path and icon.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.adapter.LanzouFileAdapter
import app.binding.ListBinding
import app.download.PackageInfoHelper
import app.files.FileViewModel
import app.filedialog.coroutines.LinkShareDialog
import app.filedialog.coroutines.RemoveFolderDialog
import app.filedialog.coroutines.ShareDialog
import app.listeners.ActionHandler
import app.listeners.DownloadListener
import app.listeners.ActionClickListener
import app.util.AppResources
import app.util.FileIdKey
import app.util.toast
import com.yu.zoucloud.R
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.service.DownloadService
import java.io.File

class FileListFragment2:Fragment(), DownloadListener{

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * span, for example from a callback that arrives after the view is gone.
     */
    var _binding: ListBinding? = null
    val binding: ListBinding
        get() = _binding!!
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var currentPage: LanzouPage
    /**
     * Set from each delivered batch and cleared just before a next-page request, so further
     * scrolling asks for nothing until the observer sees a result.
     */
    var hasMoreData = false
    private var isLoading = false
    var downloadService: DownloadService? = null
    /**
     * Only passed through to deleteLanzouFile; nothing in this class changes it.
     */
    var showHidden = false

    /**
     * The factory is built from the activity's Application, so the view model can take it in its
     * constructor; viewModels scopes the instance to this fragment.
     */
    private val viewModel: FileViewModel by viewModels(
            factoryProducer = { ViewModelProvider.AndroidViewModelFactory(requireActivity().application) }
    )

    /**
     * Backing list of the adapter: every change here must be followed by the matching notify call
     * on adapter, or adapter positions drift from list indexes.
     */
    val files = arrayListOf<LanzouFile>()
    /**
     * Holds the same instances whose isSelected flag is true; clicks keep the two in step.
     */
    val selectedFiles = arrayListOf<LanzouFile>()
    val adapter = LanzouFileAdapter(files)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        _binding = ListBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds and drops the listener so download callbacks stop touching this view's adapter.
        // The service may not have connected yet, in which case there is no listener to drop.
        requireContext().unbindService(downloadConnection)
        downloadService?.removeListener(this)
        downloadService = null
        _binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound here and unbound in onDestroyView, so each view has one binding; BIND_AUTO_CREATE
        // starts the service if it is not running.
        requireContext().bindService(Intent(requireContext(),
                DownloadService::class.java), downloadConnection, Context.BIND_AUTO_CREATE)
        // The page to show must be in the arguments; the !! throws if it is missing.
        currentPage = arguments?.getParcelable<LanzouPage>(AppResources.decode("BgUXSF9FYlRSDw==")) !!
        // The files list outlives the view, so a recreated view keeps it and requests nothing new.
        if(files.isEmpty()) viewModel.requestPage(currentPage)
        viewModel.files.observe(viewLifecycleOwner){ (pos,list) ->
            binding.root.isRefreshing = false
            // A batch of 18 or more items is taken to mean another page may follow; a shorter
            // batch ends paging.
            hasMoreData = list.size >= 18
            isLoading = false
            // pos == -1 means no list change at all. A non-empty list with a valid pos is a new
            // page appended at the end, unless it is the last batch re-delivered to a recreated
            // view and already listed. Otherwise pos names one existing item to redraw.
            if(list.isNotEmpty() && pos != -1 && !files.containsAll(list)){
                val previousListSize = files.size
                files.addAll(list)
                adapter.notifyItemRangeInserted(previousListSize, list.size)
            }else{
                if(pos != -1){
                    // Redraws only the single item at pos, with false passed as the payload.
                    adapter.notifyItemRangeChanged(pos, 1 , false)
                }
            }
        }
        val recyclerView = binding.content
        recyclerView.setHasFixedSize(true)
        layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Paging trigger: once the last visible index is within the final three items (itemCount
        // 18 and last visible 15 or more), the shared currentPage is advanced and requested.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
                if(
                    !isLoading && hasMoreData && adapter.itemCount >= 18 &&
                    lastVisiblePos >= adapter.itemCount - 3
                ){
                    hasMoreData = false
                    currentPage.page++
                    viewModel.requestPage(currentPage)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll that is not downward, dy of zero included, extends the parent's
                // button again.
                if(dy > 0){ // 向下刷动
                    parentListener.floatingButton.shrink()
                }else{
                    parentListener.floatingButton.extend()
                }
            }
        })
        // Plain files have no folderId and fill all 4 spans of a row; folders take 2, so folders
        // sit two per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if(files[position].folderId == null) 4 else 2
            }
        }
        adapter.clickListener = object: ActionHandler {
            override fun onClick(position: Int, view: View) {
                val info = files[position]
                // In select mode a tap only toggles the item in selectedFiles and its flag, and
                // opens nothing.
                if(parentListener.isSelectMode){ // 选中模式
                    if(info.isSelected){ // 取消选中
                        selectedFiles.remove(info)
                    }else{
                        selectedFiles.add(info)
                    }
                    info.isSelected = !info.isSelected
                    adapter.notifyItemRangeChanged(position, 1)
                    return
                }
                if(info.folderId != null){ // 文件夹，进入下一层路径
                    parentListener.openFolder(LanzouPage(info.folderId!!, info.name))
                }else{ // 文件，打开文件分享链接
                    val activity = requireActivity() as AppCompatActivity
                    // The dialog's callback takes this item out of the list and the grid.
                    LinkShareDialog(activity, info){
                        files.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }.show()
                }
            }

            // A long press always switches the parent into select mode, then toggles the item the
            // same way a select-mode tap does.
            override fun onLongClick(position: Int, view: View) {
                val info = files[position]
                parentListener.isSelectMode = true
                if(!info.isSelected){
                    selectedFiles.add(info)
                }else{
                    selectedFiles.remove(info)
                }
                info.isSelected = !info.isSelected
                adapter.notifyItemRangeChanged(position, 1)
            }
        }
        adapter.menuListener = object : ActionHandler {
            override fun onClick(position: Int, view: View) {
                val info = files[position]
                // Only folders have a menu; a plain file returns at once. A folderId of -2 opens
                // the share dialog, -3 does nothing and any other id offers removal.
                if(info.folderId == null) return
                when (info.folderId) {
                    -2 -> {
                        ShareDialog(requireContext()).apply{
                            setDescription(AppResources.decode("j//n1KSG1Z6sjPL+1ouG1LSXj8D0"))
                            setMessage(AppResources.decode("jOXb15S91Ly1jPjw1o2Q14KHj+zZ26mU1a+xjPL+1ouGGtC574LyntWrrNOh3IPSqxkc1LySgsX11J2U1Ka4jtnl17+f1o2PjtnZ1LmO166rjtnZ1Lmw1Km8j9PL17iQ26yRjPL+1ouGHtC6xYH2v9WUv9O8zYzYvg=="))
                            addInputField(AppResources.decode("j9j515e71LSXj8D0"), listener = ActionClickListener(this@FileListFragment2, info))
                            addButton(AppResources.decode("j+vv1Ia4"))
                            show()
                        }
                    }
                    -3 -> {
                    } else -> { // 不属于特别文件夹
                        // 文件夹删除对话框
                        RemoveFolderDialog(requireActivity() as AppCompatActivity, files[position]) {
                            files.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        }.show()
                    }
                }
            }
        }
        // Dispatches on the item's download state. -1, 490 and 489 restart the download. If the
        // service refuses to pause a 192 or resume a 193 or 197, it shows a toast, cancels and
        // restarts. 200 opens the file at filePath. Any other state does nothing, and
        // downloadService must already be connected.
        adapter.longClickListener = object: ActionHandler {
            override fun onClick(position: Int, view: View) {
                val file = files[position]
                when (file.state) {
                    -1, 490, 489 -> {
                        file.retryDownload(position)
                    }
                    192 -> {
                        if(!downloadService!!.pauseDownload(file.downloadId)) {
                            AppResources.decode("jt/C17qR1o24j8nh16yY3Ym5g+P01KaA1o2+gtnE").toast()
                            downloadService!!.cancelDownload(file.downloadId)
                            file.retryDownload(position)
                        }
                    }
                    193, 197 -> {
                        if(!downloadService!!.resumeDownload(file.downloadId)) {
                            AppResources.decode("jt/C17qR1o24j8nh16yY3Ym5g+P01KaA1o2+gtnE").toast()
                            downloadService!!.cancelDownload(file.downloadId)
                            file.retryDownload(position)
                        }
                    }
                    200 -> {
                        PackageInfoHelper.openFile(File(file.filePath))
                    }
                }
            }
        }
        // A pull to refresh runs refresh with both flags false.
        binding.root.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Stores the bound service and registers this fragment as a listener once binding completes; a
     * null binder leaves downloadService null.
     */
    private val downloadConnection = object : ServiceConnection{
        override fun onServiceDisconnected(name: ComponentName?) {}

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            if(binder != null){
                downloadService = (binder as DownloadService.DownloadBinder).service
                downloadService!!.addListener(this@FileListFragment2)
            }
        }
    }

    override fun onDownloadProgress(downloadId: Long, progress: Int, state: Int) {
        // A downloadId of -1 is ignored, as is any callback once the fragment is detached; items
        // are matched by downloadId, so a download with no item in the list is dropped.
        if(downloadId == -1L || isDetached){ return }
        val pos = indexOfDownload(downloadId)
        if(pos == -1){ return }
        files[pos].apply {
            this.state = state
            this.progress = progress
            adapter.notifyItemChanged(pos)
        }
    }

    /**
     * Errors change nothing here; the item keeps its last state.
     */
    override fun onDownloadError(fileId: String, appVerCode: Int, errorCode: Int) {
    }

    override fun onDownloadFinished(downloadId: Long, file: File) {
        if(downloadId != -1L && !isDetached){
            val pos = indexOfDownload(downloadId)
        if(pos == -1){ return }
        // The path is kept for every finished download so state 200 can open it; only files with
        // one specific extension go on to have their package icon loaded.
        files[pos].filePath = file.path
        if(file.extension != AppResources.decode("CxQS")) return
        val path = file.path
        val info = PackageInfoHelper.getPackageInfo(path)
        // The drawable is replaced only if the package info and its applicationInfo could be read
        // and an icon loaded; otherwise the item keeps its old icon.
        info?.applicationInfo?.apply {
            loadIcon(requireContext().packageManager)?.apply {
            files[pos].drawable = this
            adapter.notifyItemChanged(pos)
        }
        }
        }
    }

    /**
     * Counts the folders ahead of the first plain file: folders at 0 to 2 and a file at 3 give 3,
     * an all-folder list gives files.size, an empty list gives 0.
     */
    fun countFiles(): Int{
        if(files.isEmpty()) return 0
        files.forEachIndexed { index, lanzouFile ->
            if(lanzouFile.folderId == null) return index
        }
        return files.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(createdFolder:Boolean = false, nameChanged:Boolean = false){
        if(createdFolder){
            this@FileListFragment2.viewModel.deleteLanzouFile(
                null, showHidden, nameChanged,
                ClearFilesAction(this@FileListFragment2)
            )
        }
        /* 文件删除，clear */
        if(selectedFiles.isNotEmpty()){
            selectedFiles.forEach{ info ->
                viewModel.deleteLanzouFile(info, showHidden, nameChanged,
                    RemoveFileAction(this@FileListFragment2)
                )
            }
        }
        // A plain pull to refresh loads the first page again; the files observer then clears the
        // indicator.
        if(!createdFolder && selectedFiles.isEmpty()){
            files.clear()
            adapter.notifyDataSetChanged()
            // Scrolling advanced page on the shared currentPage, so it must be reset before
            // reloading.
            currentPage.page = 1
            viewModel.requestPage(currentPage)
        }
    }

    /**
     * Looked up on every use, so it throws if the fragment is detached or its parent is not a
     * FolderFragment.
     */
    private val parentListener : FolderFragment
        get() = requireParentFragment() as FolderFragment

    /**
     * Returns -1 when no item carries this downloadId.
     */
    private fun indexOfDownload(downloadId: Long) = files.indexOfFirst { it.downloadId == downloadId }

    /**
     * For two specific extensions, fetches an image URL and preloads it with Glide. The signature
     * uses fileId so cached images of different files don't mix, and ImageLoadListener gets the
     * file and position. Without a context nothing is requested.
     */
    private fun previewFile(position: Int, file: LanzouFile){
        if(file.extension == AppResources.decode("Ggoe")
            || file.extension == AppResources.decode("ABQe")){
            context?.apply {
                viewModel.getImageUrl(file){ url ->
                    Glide.with(this@apply)
                        .asDrawable()
                        .load(url)
                        .signature(FileIdKey(file.fileId))
                        .listener(ImageLoadListener(file, this@FileListFragment2, position))
                        .preload()
                }
            }
        }
    }

    /**
     * Resets state to 0 before handing the file to the view model for a new download, then redraws
     * its item; downloadService must be connected or the !! throws.
     */
    private fun LanzouFile.retryDownload(position: Int){
        state = 0
        viewModel.downloadFile(this, downloadService!!)
        adapter.notifyItemRangeChanged(position, 1)
    }

    companion object{
        const val DEFAULT_POSITION = 0
    }
}
