/*
 * Shows the installed apps in a list and reorders it as the user types a search. onCreate reads
 * every installed package on an IO dispatcher into AppInfo records sorted by UpdateTimeComparator,
 * then, back on the main thread, appends them to appList and redraws the adapter built from that
 * list. Each search edit sorts appList in place with AppSearchComparator, so matching names move
 * to the top. The options menu adds one item that always shows as an icon.
 */
package com.yu.zoucloud.ui.activity

import app.adapter.AppInfoAdapter
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yu.zoucloud.R
import com.yu.zoucloud.data.app.AppInfo
import com.yu.zoucloud.utils.showToast
import app.binding.AppSelectBinding
import app.listeners2.ClickHandler
import app.listeners2.MenuItemClickListener
import app.listeners2.ToolbarInsetsListener
import app.listeners2.UpdateTimeComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.StringDecoder
import java.util.Collections

class AppSelectActivity : AppCompatActivity() {
    private companion object {
        const val DEFAULT_SORT: Int = 0
    }
    private lateinit var binding: AppSelectBinding
    @JvmField
    val appList = mutableListOf<AppInfo>()
    /**
     * The adapter is constructed with appList, which is a val and is only changed in place through
     * addAll and sort, so the same list object is kept throughout.
     */
    private val adapter = AppInfoAdapter(appList)
    private val searchComparator = AppSearchComparator()
    private val sortComparator = UpdateTimeComparator.INSTANCE

    //Orders apps whose name contains the search query before the others
    class AppSearchComparator: Comparator<AppInfo?> {
        /**
         * This must be set before any compare call or lateinit access throws; afterTextChanged
         * sets it just before each sort.
         */
        lateinit var query: String
        /**
         * The match is case-sensitive. For query "Ma", "Maps" against "Clock" gives -1, so Maps
         * comes first. If both names match or neither does, the result is 0, and because
         * Collections.sort is stable those apps keep their previous relative order. An empty query
         * matches every name, so the order is left unchanged.
         */
        override fun compare(first: AppInfo?, second: AppInfo?): Int {
            if (first == null || second == null) return 0
            val nameFirst = first.name
            val nameSecond = second.name
            return when {
                nameFirst.contains(query) && !nameSecond.contains(query) -> -1
                !nameFirst.contains(query) && nameSecond.contains(query) -> 1
                !nameFirst.contains(query) && !nameSecond.contains(query) -> 0
                else -> { 0 }
            }
        }
    }

    /**
     * Adds every installed app to the receiver, sorted by update time.
     */
    private fun MutableList<AppInfo>.addInstalledApps() {
        // If reading a package throws, the apps added so far stay in the receiver but are never
        // sorted. The error message is shown as a toast.
        try {
            val packageManager = this@AppSelectActivity.packageManager
            val packages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
            packages.forEach { packageInfo ->
                val applicationInfo = packageInfo.applicationInfo
                val appName = applicationInfo.loadLabel(packageManager)
                val icon = applicationInfo.loadIcon(packageManager)
                val packageName = packageInfo.packageName
                // This gives one long value whatever the API level, instead of choosing between
                // the platform's versionCode fields.
                val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
                val version = packageInfo.versionName
                val apkPath = applicationInfo.sourceDir
                val updateTime = packageInfo.lastUpdateTime
                add(
                    AppInfo(
                        icon.toBitmap(),
                        appName,
                        packageName,
                        versionCode,
                        version,
                        apkPath,
                        updateTime = updateTime
                    )
                )
            }
            // Sorting happens once, after all packages are added, so the list leaves this function
            // already in update-time order.
            Collections.sort<AppInfo>(this, sortComparator)
        } catch (e: Exception) {
            e.message.showToast()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and the insets listener set below pads the list so
        // it stays clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = AppSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        ViewCompat.getWindowInsetsController(binding.recyclerView)?.isAppearanceLightStatusBars = true
        binding.appBar.elevation = 1F
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView, ToolbarInsetsListener.PADDING_INSETS)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = this.adapter
            it.setHasFixedSize(true)
        }
        // The apps are read off the main thread into a list of their own; the adapter's list takes
        // them, the adapter is notified and the progress bar hidden on the main thread.
        lifecycleScope.launch {
            // Package reading and icon conversion run off the main thread into a separate list, so
            // appList is only touched on the main thread.
            val apps = withContext(Dispatchers.IO) {
                mutableListOf<AppInfo>().apply { addInstalledApps() }
            }
            // The coroutine is tied to the activity lifecycle and is cancelled if the activity is
            // destroyed before loading finishes.
            appList.addAll(apps)
            adapter.notifyDataSetChanged()
            binding.progressBar.visibility = View.INVISIBLE
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchComparator.query = s.toString()
                // A search typed before loading ends only sorts the empty or partial list, and
                // apps that arrive later are appended in update-time order.
                Collections.sort<AppInfo>(appList, searchComparator)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When menu is null, no item is added.
        menu?.add(StringDecoder.decodeString("j8r11Lig"))?.apply {
            setIcon(R.drawable.round_sort_24)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener(MenuItemClickListener(this@AppSelectActivity))
        }
        return super.onCreateOptionsMenu(menu)
    }
}
