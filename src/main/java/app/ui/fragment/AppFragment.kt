/*
 * Shows the device's installed apps as a paged, selectable list of Selector rows. The lazy-load
 * callback or a scroll near the bottom calls getApps, which on an IO coroutine fetches and sorts
 * the package list on the first page, builds rows for a 20-package slice, then on the main thread
 * appends them and notifies the adapter. canLoadMore and reachedEnd gate the scroll listener so a
 * new scroll-triggered load waits for the previous page and stops after the last slice. Tapping a
 * row toggles its selection and mirrors it into the hosting FileSelectorActivity.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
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
import app.listeners.DispatchingListener
import app.listeners.ItemClickListener
import app.util.PackageSignatureHelper
import com.yu.zoucloud.data.Selector
import com.yu.zoucloud.data.impl.PackageComparator
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppFragment : LazyLoadFragment() {
    private lateinit var binding: ListBinding
    /**
     * Assigned only while page is 1, and every later page slices this same sorted list, so the
     * first call to getApps must run with page 1.
     */
    private lateinit var installedPackages: List<PackageInfo>
    /**
     * Stays false until a page has been appended, so scrolling before the first load finishes
     * starts nothing.
     */
    private var canLoadMore = false
    private var reachedEnd = false
    /**
     * One-based page counter, raised once after each load that gets past the empty-slice check.
     */
    private var page = 1
    private val selectors = ArrayList<Selector>()
    private val adapter = SelectorAdapter(selectors)
    private val comparator: Comparator<PackageInfo> = PackageComparator
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.content
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                16,
                0
            )
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!reachedEnd && canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    // Loads ahead when the last visible row is within 6 of the end: with 20 rows
                    // loaded, reaching position 14 starts page 2.
                    if ((layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= adapter.itemCount - 6) {
                        // Cleared before loading so later idle events cannot launch a second load
                        // until getApps sets it back at the end.
                        canLoadMore = false
                        getApps()
                    }
                }
            }
        })
        adapter.setListener(object: ItemClickListener {
            override fun onItemClick(position: Int) {
                val item = selectors[position]
                // The flag lives on the shared Selector, so the activity receives the same object
                // whose state the adapter shows.
                item.isSelected = !item.isSelected
                if (item.isSelected)
                    (requireActivity() as FileSelectorActivity).addSelection(item)
                else (requireActivity() as FileSelectorActivity).removeSelection(item)
                // Rebinds only the tapped row so it redraws with its new selection state.
                adapter.notifyItemRangeChanged(position, 1, null)
            }
        })
        binding.header.setOnRefreshListener(DispatchingListener(this))
    }
    
    override fun onLazyLoad() {
        getApps()
    }
    
    @SuppressLint("QueryPermissionsNeeded")
    private fun getApps() {
        lifecycleScope.launch(Dispatchers.IO) {
            val packageManager = requireContext().packageManager
            if (page == 1) {
                // Sorting with PackageComparator fixes the order that every later page slice
                // relies on.
                installedPackages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
                Collections.sort(installedPackages, comparator)
            }
            val startIndex = 20 * (page - 1)
            // Each page covers index range startIndex until startIndex + 20, cut at the end of the
            // list, so 20 packages per full page: page 1 reads 0..19, page 2 reads 20..39.
            val toIndex = minOf(startIndex + 20, installedPackages.size)
            // If no package is left for this page, nothing more is added and reachedEnd stops
            // any further scroll-triggered loads.
            if (startIndex >= toIndex) {
                reachedEnd = true
                withContext(Dispatchers.Main) {
                    binding.header.isRefreshing = false
                    binding.secondary.visibility = View.INVISIBLE
                }
                return@launch
            }
            val loaded = ArrayList<Selector>()
            // An exception while building rows ends the loop, but rows built before it are still
            // appended and page still advances.
            try {
                for (i in startIndex until toIndex) {
                    val packageInfo = installedPackages[i]
                    val appInfo = packageInfo.applicationInfo
                    val sourceDir = appInfo.sourceDir
                    val name = appInfo.loadLabel(packageManager)
                    // Formatted size of the APK file
                    val size = j_2.P(File(sourceDir).length())
                    val icon = appInfo.loadIcon(packageManager)
                    val selector = Selector(
                        1,
                        icon,
                        name.toString(),
                        "$size ${packageInfo.versionName}(${PackageSignatureHelper.signatureOf(packageInfo)})",
                        sourceDir
                    )
                    loaded.add(selector)
                    if (page == 1) {
                        withContext(Dispatchers.Main) {
                            // Progress is shown only during the first load; for example, i = 9
                            // with toIndex = 20 gives 45.
                            val progress = i * 100 / toIndex
                            binding.secondary.progress = progress
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                selectors.addAll(loaded)
                if (page == 1) {
                    binding.header.isRefreshing = false
                    binding.secondary.visibility = View.INVISIBLE
                    // On the first page selectors held nothing before addAll, so the inserted
                    // range is the whole list from 0.
                    adapter.insertAll(0, selectors.size)
                } else {
                    // Later pages notify from the old list end with the page's row count.
                    adapter.notifyItemRangeInserted(selectors.size - loaded.size, loaded.size)
                }
            }
            // Runs after the main-thread append has finished, so the next scroll trigger reads the
            // advanced page.
            canLoadMore = true
            page++
        }
    }
    
    companion object {
        const val START_INDEX = 0
    }
}
