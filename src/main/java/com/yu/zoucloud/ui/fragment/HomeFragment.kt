/*
 * Shows a cloud drive's folders as a row of tabs, one per opened folder, each backed by a child
 * FileFragment that is hidden or shown as tabs change. The list of opened pages and the selected
 * index live in HomeViewModel; the fragments list and the tabs are kept at the same indexes as
 * those pages. Choosing an earlier tab drops every later tab, page and fragment. Uploads go from a
 * content picker through a name check and a copy to a local File, then to HomeViewModel, and
 * shared counters drive one progress bar for all files in flight.
 */
package com.yu.zoucloud.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.yu.zoucloud.R
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouNewFolder
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.data.LanzouUpload
import com.yu.zoucloud.databinding.FragmentHomeBinding
import com.yu.zoucloud.databinding.LayoutActionAddBinding
import com.yu.zoucloud.databinding.LayoutMkdirFileBinding
import com.yu.zoucloud.databinding.TabTitleBinding
import com.yu.zoucloud.interfaces.LanzouUploadListener
import com.yu.zoucloud.interfaces.OnTabSelectedListener
import com.yu.zoucloud.ui.dialog.BasePopupWindow
import com.yu.zoucloud.utils.FileUtils
import com.yu.zoucloud.utils.getFileName
import com.yu.zoucloud.utils.showToast
import com.yu.zoucloud.utils.toFile
import com.yu.zoucloud.utils.toSize
import com.yu.zoucloud.viewmodel.HomeViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val REQUEST_CODE_UPLOAD_FILE = 0x01

class HomeFragment : Fragment(), OnTabSelectedListener {
    /**
     * The getter reads the view model, so the backing field is written but never read; the value
     * therefore survives whatever the view model survives.
     */
    var currentPosition: Int = 0
        get() = viewModel.currentPosition
        set(value) {
            field = value
            viewModel.currentPosition = value
        }

    /**
     * Work is done only when the value changes: the current fragment's selection is cancelled on
     * leaving multi mode, and the menu is rebuilt so onPrepareOptionsMenu can show or hide the
     * multi-select actions.
     */
    var isMultiMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                currentFragment.cancelSelected(!value)
                requireActivity().invalidateOptionsMenu()
            }
        }

    private var _viewBinding: FragmentHomeBinding? = null

    private val viewModel by viewModels<HomeViewModel>()
    private val fragments = mutableListOf<FileFragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        viewBinding.progressView.color = (
            ContextCompat.getColor(
                requireContext(),
                R.color.mask_light
            )
        )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).setSupportActionBar(viewBinding.toolBar)
        // On a fresh start the root page is opened. On restore the pages come from the view model,
        // so their tabs are rebuilt and the saved index is reselected, and the fragments list is
        // refilled from the child fragment manager, casting each child to FileFragment.
        if (savedInstanceState == null) {
            addFragment(LanzouPage(-1, "根目录"))
        } else {
            lanzouPages.forEachIndexed { i, page ->
                val tab = createTab(page.name)
                viewBinding.tabLayout.addTab(tab)
                if (i == currentPosition) {
                    tab.select()
                }
            }

            childFragmentManager.fragments.forEach {
                fragments.add(it as FileFragment)
            }
        }

        viewBinding.fileFrameLayout.setOnClickListener {
            // Each click on the frame opens another page with folder id 0.
            addFragment(LanzouPage(0, "New"))
        }

        viewBinding.tabLayout.addOnTabSelectedListener(this)

        viewBinding.fab.setOnClickListener { fabView ->
            // folder id -2 is the recycle bin
            if (lanzouPages[currentPosition].folderId == -2) {
                currentFragment.deleteFiles(true)
            } else {
                val context = requireContext()
                // Outside the recycle bin the button opens a popup offering a file upload or a new
                // folder.
                BasePopupWindow(context).defaultSet().setTitle("添加文件").run {
                    val binding = LayoutActionAddBinding.inflate(
                        layoutInflater,
                        getRootView(),
                        false
                    )
                    setContainer(binding.root).show(fabView)

                    binding.fileUpload.setOnClickListener {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            // Several files may be picked at once; onActivityResult handles both
                            // the single and the multiple result.
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                        }
                        startActivityForResult(
                            intent,
                            REQUEST_CODE_UPLOAD_FILE,
                        )
                        dismiss()
                    }

                    binding.mkdir.setOnClickListener {
                        dismiss()
                        val mkdirBinding = LayoutMkdirFileBinding.inflate(layoutInflater)
                        BasePopupWindow(context, true).defaultSet().setTitle("新建文件夹")
                            .setContainer(mkdirBinding)
                            .setNormalButton("取消").setPrimaryButton(
                                "新建"
                            ) {
                                val name = mkdirBinding.name.text.toString()
                                val describe = mkdirBinding.describe.text.toString()
                                // The new folder request goes to the fragment now on screen, so it
                                // is made in the folder being viewed.
                                currentFragment.mkdirFile(LanzouNewFolder(name, describe))
                            }
                            .show(fabView)
                    }
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        // Moving back to an earlier tab closes every page after it, all in one transaction.
        if (index < currentPosition && index != -1) {
            val ft = childFragmentManager.beginTransaction()
            val tabLayout = viewBinding.tabLayout
            if (currentPosition - index == 1) {
                removeFragment(ft, currentPosition)
            } else {
                // The range end is taken once, and each removal shifts later tabs left, so index +
                // 1 is removed every time; e.g. with tabs 0..4 and tab 1 chosen, index 2 is
                // removed three times, leaving tabs 0 and 1.
                for (i in index + 1 until tabLayout.tabCount) {
                    removeFragment(ft, index + 1)
                }
            }
            // addFragment hid this fragment when a deeper page was opened, so it has to be shown
            // again.
            ft.show(fragments[index])
            ft.commit()
        }
        currentPosition = index
        changedTabSelectState()
        // The recycle bin switches the fragment to recycle mode and turns the button into a clear
        // action; any other folder gets the add action.
        if (lanzouPages[index].folderId == -2) {
            fragments[index].recycleMode = true
            viewBinding.fab.text = "清空"
            viewBinding.fab.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_clear_all_24)
        } else {
            fragments[index].recycleMode = false
            viewBinding.fab.text = "添加"
            viewBinding.fab.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_add_24)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        super.onTabReselected(tab)
        // Tapping the tab already selected calls startScroll on that page's fragment.
        fragments[tab.position].startScroll()
    }

    fun onBackPressed() {
        // Back first leaves multi mode; only when it is off does it move to the previous tab,
        // which closes the last page through onTabSelected. On the first tab getTabAt receives -1
        // and returns null, so nothing happens.
        if (isMultiMode) {
            isMultiMode = false
            return
        }
        viewBinding.tabLayout.getTabAt(viewBinding.tabLayout.selectedTabPosition - 1)?.select()
    }

    fun addFragment(lanzouPage: LanzouPage) {
        val ft = childFragmentManager.beginTransaction()
        val fragment = FileFragment.newInstance(lanzouPage)
        // The page in view is hidden, not removed, so it keeps its state for when its tab is
        // chosen again.
        if (fragments.isNotEmpty()) {
            ft.hide(fragments[currentPosition])
        }
        ft.add(R.id.fileFrameLayout, fragment)
        ft.commit()
        // Page, fragment and tab are appended together so that one index refers to all three.
        lanzouPages.add(lanzouPage)
        fragments.add(fragment)
        val tab = createTab(lanzouPage.name)
        viewBinding.tabLayout.addTab(tab)
        if (tab.customView != null) {
            // Selection is posted to the tab's view so it runs later; it then reaches
            // onTabSelected with an index above the current one, which removes nothing and makes
            // the new page current.
            tab.customView!!.post { tab.select() }
        }
    }

    private fun removeFragment(ft: FragmentTransaction, index: Int) {
        // Tab, page and fragment at the same index are removed together to keep the three lists
        // aligned; the fragment only leaves when the caller commits the transaction.
        viewBinding.tabLayout.removeTabAt(index)
        ft.remove(fragments[index])
        lanzouPages.removeAt(index)
        fragments.removeAt(index)
    }

    private fun createTab(name: String): TabLayout.Tab {
        val tab: TabLayout.Tab = viewBinding.tabLayout.newTab()
        // The custom view is a TextView, which changedTabSelectState relies on when it casts it.
        val binding = TabTitleBinding.inflate(layoutInflater)
        binding.root.text = name
        binding.root.paint.isFakeBoldText = true
        tab.customView = binding.root
        return tab
    }

    private fun changedTabSelectState() {
        val count = viewBinding.tabLayout.tabCount
        if (count > 0) {
            // The selected tab gets bold 19sp text and every other tab plain 17sp text.
            for (i in 0 until count) {
                viewBinding.tabLayout.getTabAt(i)?.let { tab ->
                    val view = tab.customView as TextView
                    view.paint.isFakeBoldText = tab.isSelected
                    if (tab.isSelected) {
                        view.textSize = 19f
                    } else {
                        view.textSize = 17f
                    }
                }
            }
        }
    }

    fun addMoveFile(lanzouFile: LanzouFile) {
        // The moved file is given to each open page whose folder id matches its folderId; that
        // field is cleared before the handoff.
        lanzouPages.forEachIndexed { i, page ->
            if (page.folderId == lanzouFile.folderId) {
                lanzouFile.folderId = null
                fragments[i].addMoveFile(lanzouFile)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_UPLOAD_FILE && resultCode == RESULT_OK) {
            val uri = data?.data
            // A single pick comes back in data, several picks come back in clipData; if both are
            // missing nothing is uploaded.
            if (uri == null) {
                val clipData: ClipData = data?.clipData ?: return
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    checkFileName(item.uri)
                }
            } else {
                checkFileName(uri)
            }
        }
    }

    private fun checkFileName(uri: Uri) {
        var fileName: String = uri.getFileName()
        // Names over 35 characters open a dialog offering a rename. Continue uploads whatever
        // fileName holds when pressed, and since fileName is a captured var, that is the edited
        // text if a rename was rejected earlier.
        if (fileName.length > 35) {
            val popupWindow = BasePopupWindow(requireContext()).defaultSet()
                .setTitle("提示").setMessage(
                    "请缩短文件名称，以显示正确文件类型, 并设置正确文件后缀, " +
                            "不设置后缀，蓝奏云识别不了文件后缀，无法上传文件"
                ).addEdit("请缩短名称，设置后缀", fileName)
                .setNormalButton("继续上传") {
                    uploadFile(fileName, uri)
                }
            // The edited name must be under 25 characters, e.g. 30 shows a toast and keeps the
            // dialog; the dialog is dismissed here only when the name is accepted.
            popupWindow.setPrimaryButton("修改上传", false) {
                fileName = popupWindow.getEdit(0).text.toString()
                if (fileName.length < 25) {
                    popupWindow.dismiss()
                    uploadFile(fileName, uri)
                } else {
                    showToast("文件名过长, < 25")
                }
            }.show(viewBinding.fileFrameLayout)
        } else {
            uploadFile(fileName, uri)
        }
    }

    private fun uploadFile(fileName: String, uri: Uri) {
        lifecycleScope.launch {
            // The content is copied to a local File on the IO dispatcher; for image names toFile
            // also gets ".apk" as its second argument.
            val file: File? = withContext(Dispatchers.IO) {
                if (with(FileUtils) { fileName.isImage() }) {
                    uri.toFile("upload", ".apk", fileName)
                } else {
                    uri.toFile("upload", newFileName = fileName)
                }
            }
            if (file == null) {
                showToast("读写文件出错了，请重试")
            } else {
                // 文件大小小于100MB
                if (file.length() < 100 * 1024 * 1024) {
                    uploadFile(file)
                } else {
                    showToast("上传文件必须小于100MB")
                }
            }
        }
    }

    /**
     * Shared across parallel uploads: uploadCount counts those in flight, uploadLength sums their
     * sizes, uploadCurrent sums bytes sent, and the success and failure counts cover the batch
     * until all finish.
     */
    private var uploadCount = 0
    internal var uploadCurrent: Long = 0
    internal var uploadErrorCount: Int = 0
    internal var uploadLength: Long = 0
    internal var uploadSuccessCount: Int = 0

    internal fun uploadFile(file: File) {
        uploadCount++
        val length = file.length()
        uploadLength += length

        // Bytes sent for this file alone, so a failure can take exactly its share out of the
        // totals.
        var current: Long = 0

        val lanzouFile = LanzouFile(
            extension = file.extension,
            fileId = -1,
            name = file.name,
            size = file.length().toSize(),
            describe = "正在上传文件...",
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_upload)
        )
        // A placeholder entry with fileId -1 is shown in the list while the upload runs.
        currentFragment.addUploadFile(lanzouFile)
        // The folder is captured at the start, so progress and results go to that folder's list
        // even if the user moves to another tab.
        val folderId = lanzouPages[currentPosition].folderId
        val listener = object : LanzouUploadListener {
            override fun onUpload(progress: Int, byteCount: Long) {
                current += byteCount
                uploadCurrent += byteCount
                // UI updates are posted to the main thread. Percent is total sent over total size,
                // e.g. files of 30 MB and 70 MB with 25 MB sent give 25 * 100 / 100 = 25%.
                requireActivity().runOnUiThread {
                    val percent = (uploadCurrent * 100 / uploadLength).toInt()
                    viewBinding.progressView.progress = percent
                    viewBinding.subTitle.text = "文件上传总进度: $percent%(${uploadCurrent}/${uploadLength})" +
                            "\n${uploadSuccessCount} 成功 -- ${uploadErrorCount} 失败"
                    if (currentPosition != lanzouPages.size) {
                        // The row's progress is updated only while the visible page is the folder
                        // the upload targets.
                        if (lanzouPages[currentPosition].folderId == folderId) {
                            lanzouFile.progress = progress
                            currentFragment.updateUploadFile(lanzouFile)
                        }
                    }
                }
            }
        }
        val request = LanzouUpload(folderId, file, listener)

        viewModel.uploadFile(request) {
            // A null result marks a failure: the file's size and its sent bytes are removed from
            // the totals so the shared percentage reflects only the other uploads.
            if (it == null) {
                uploadLength -= length
                uploadCurrent -= current
                uploadErrorCount++
            } else {
                uploadSuccessCount++
            }
            uploadCount--
            if (uploadCount == 0) {
                // The summary is written before resetUpload, so it still shows this batch's final
                // counts.
                viewBinding.subTitle.text = "所有文件已上传完毕" +
                        " ${uploadSuccessCount} 成功 -- ${uploadErrorCount} 失败"
                resetUpload()
            }
            if (lanzouPages[currentPosition].folderId == folderId) {
                currentFragment.refreshUploadFile(lanzouFile, it)
            }
        }
    }

    /**
     * The upload counters and the progress bar are set back to zero once nothing is in flight.
     */
    private fun resetUpload() {
        uploadErrorCount = 0
        uploadSuccessCount = 0
        uploadLength = 0
        uploadCurrent = 0
        viewBinding.progressView.progress = 0
    }

    val fab: ExtendedFloatingActionButton
        get() = viewBinding.fab

    @SuppressLint("RestrictedApi")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Move shows only outside the recycle bin and restore only inside it, both in multi mode;
        // delete and select all show whenever multi mode is on.
        menu.findItem(R.id.move).isVisible = !currentFragment.recycleMode && isMultiMode
        menu.findItem(R.id.restore).isVisible = currentFragment.recycleMode && isMultiMode
        menu.findItem(R.id.delete).isVisible = isMultiMode
        menu.findItem(R.id.select_all).isVisible = isMultiMode
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                currentFragment.deleteFiles()
            }
            R.id.move -> {
                currentFragment.moveFiles()
            }
            R.id.restore -> {
                // Restore goes through deleteFiles with different flags from delete.
                currentFragment.deleteFiles(false, true)
            }
            R.id.select_all -> {
                currentFragment.selectAll()
            }
        }
        // Every action except select all ends multi mode.
        if (item.itemId != R.id.select_all) {
            isMultiMode = false
            requireActivity().invalidateOptionsMenu()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    internal val lanzouPages: MutableList<LanzouPage>
        get() = viewModel.lanzouPages

    /**
     * Throws if currentPosition is outside the fragments list, so pages and fragments must stay
     * aligned.
     */
    internal val currentFragment get() = fragments[currentPosition]

    internal val viewBinding: FragmentHomeBinding
        get() = _viewBinding!!

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

}
