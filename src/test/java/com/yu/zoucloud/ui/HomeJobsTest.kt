/*
 * Exercises the home screen of MainActivity: folder tabs, paging and pull to refresh, multi-select
 * actions, the recycle bin, new folders and uploads. Each test makes its root folder with
 * rootFolder, which records it in made, and binRootFolders deletes it after the test. openMain
 * signs in and walks a folder path. row, rows and popupText find views, scrolling the list and
 * idling the main looper when needed. names reads a folder through the repository to check what
 * the server holds. PickedFiles serves temp files by content Uri and answers the file picker
 * intent.
 */
package com.yu.zoucloud.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.yu.zoucloud.Drive
import com.yu.zoucloud.MainActivity
import com.yu.zoucloud.R
import com.yu.zoucloud.Screens.app
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.Screens.popup
import com.yu.zoucloud.Screens.popupView
import com.yu.zoucloud.Screens.signIn
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.ui.fragment.HomeFragment
import com.yu.zoucloud.ui.viewholder.HorizontalFileViewHolder
import com.yu.zoucloud.viewmodel.FileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Home: browsing, multi-select, the recycle bin, new folder and upload, from the main screen. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Drive.server
        }
    }

    private val repo get() = app.appContainer.lanzouRepository
    /**
     * Holds the ids of folders made through rootFolder in this test. JUnit makes a new instance
     * for each test, so the list starts empty every time.
     */
    private val made = mutableListOf<Int>()

    /** A folder in the root for one test; it goes to the bin afterwards, to keep the root short. */
    private fun rootFolder(name: String) = Drive.server.addFolder(-1, name).also { made += it }

    @After
    fun binRootFolders() = made.forEach { runBlocking { repo.deleteFileOrFolder(LanzouFile(folderId = it)) } }

    private fun names(folderId: Int) =
        runBlocking { repo.getLanzouFiles(LanzouPage(folderId, "")).getOrThrow() }.map { it.name_all.ifEmpty { it.name } }

    private lateinit var main: MainActivity
    /**
     * The home fragment is found by tag "0", and currentFragment is the page of the open tab.
     */
    private val home get() = main.supportFragmentManager.findFragmentByTag("0") as HomeFragment
    private val list get() = home.currentFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    private val tabs get() = main.findViewById<TabLayout>(R.id.tab_layout)
    private val menu get() = main.findViewById<MaterialToolbar>(R.id.tool_bar).menu

    private fun openMain(vararg path: String) {
        signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        path.forEachIndexed { i, name ->
            row(name).performClick()
            // Each click opens the next folder as a new tab, so after the i-th name the current
            // position is i + 1. path must therefore be a chain of folders from the root down.
            idleUntil { home.currentPosition == i + 1 }
        }
    }

    private fun nameOf(v: View) = v.findViewById<TextView>(R.id.name).text.toString()

    /** The row of the open page named [name], scrolled into view; waits for it. */
    private fun row(name: String): View {
        lateinit var found: View
        idleUntil {
            // Kept in a local because the getter does fragment and view lookups on every read.
            val list = list
            (0 until (list.adapter?.itemCount ?: 0)).any { i ->
                if (list.findViewHolderForAdapterPosition(i) == null) {
                    // A position with no bound holder is scrolled to and the looper is idled, so a
                    // holder exists before its name is read. idleUntil repeats the whole scan
                    // until a match appears.
                    list.scrollToPosition(i)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { nameOf(it) == name }?.also { found = it } != null
            }
        }
        return found
    }

    /** Names of the open page's rows, first to last. */
    private fun rows(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val names = mutableListOf<String>()
        // Items may leave the list meanwhile; the caller's idleUntil then asks again.
        while (names.size < list.adapter!!.itemCount) {
            val i = names.size
            if (list.findViewHolderForAdapterPosition(i) == null) list.scrollToPosition(i)
            lateinit var holder: RecyclerView.ViewHolder
            // The wait ends either when the position is bound or when the list has shrunk below
            // it. In the second case nothing is added and the loop ends.
            idleUntil { i >= list.adapter!!.itemCount || list.findViewHolderForAdapterPosition(i)?.also { holder = it } != null }
            if (i < list.adapter!!.itemCount) names += nameOf(holder.itemView)
        }
        return names
    }

    /**
     * Searches depth first, checking each view before its children, and returns the first match or
     * null.
     */
    private fun find(v: View, pick: (View) -> Boolean): View? = if (pick(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    /** The row of an open popup's list that shows [text]. */
    private fun popupText(text: String): View = popup { root -> find(root) { it is TextView && it.text == text }?.parent as View? }

    @Test
    fun browseOpensFoldersAsTabsPagesRefreshesAndShowsThumbnails() {
        val top = rootFolder("browse")
        Drive.server.addFolder(top, "inner")
        // 20 files, p00 to p19, plus inner and pic.png make 22 rows in this folder.
        repeat(20) { Drive.server.addFile(top, "p%02d.txt".format(it), byteArrayOf(1)) }
        Drive.server.addFile(top, "pic.png", ByteArrayOutputStream().also {
            ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray())
        openMain()
        row("browse")
        // Two fixed rows head the root list, ahead of every folder.
        assertEquals(listOf("回收站", "我的收藏"), rows().take(2))

        openFolder("browse", 1)
        // The first page: its folder and 18 files; scrolling to the end loads the next page.
        idleUntil { list.adapter!!.itemCount == 19 }
        // Scrolling far past the end reaches the last row and asks for the next page. The folder
        // goes from 19 rows to 22.
        list.scrollBy(0, 100_000)
        idleUntil { list.adapter!!.itemCount == 22 }
        // After paging, the last row is p00.txt, the first file added.
        assertEquals("p00.txt", rows().last())
        val icon = row("pic.png").findViewById<ImageView>(R.id.icon)
        idleUntil { icon.drawable is BitmapDrawable }
        // The 8 by 8 PNG becomes the row's thumbnail at its own width of 8.
        assertEquals(8, (icon.drawable as BitmapDrawable).bitmap.width)

        // Pull to refresh shows what the server has now, and paging starts over.
        Drive.server.addFile(top, "late.txt", byteArrayOf(2))
        list.scrollToPosition(0)
        pull(home.currentFragment.requireView() as SwipeRefreshLayout)
        row("late.txt")
        list.scrollBy(0, 100_000)
        // Paging restarts after the refresh, and paging again reaches 23 rows: the earlier 22 plus
        // late.txt.
        idleUntil { list.adapter!!.itemCount == 23 }

        openFolder("inner", 2)
        // The tabs show the path from the root label down. Tapping the first tab returns to
        // position 0 and removes the deeper tabs.
        assertEquals(listOf("根目录", "browse", "inner"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text })
        tabs.getTabAt(0)!!.view.performClick()
        idleUntil { home.currentPosition == 0 && tabs.tabCount == 1 }
        row("browse")
    }

    private fun openFolder(name: String, tab: Int) {
        row(name).performClick()
        // Opening a folder at depth tab sets the current position to tab and leaves tab + 1 tabs.
        idleUntil { home.currentPosition == tab && tabs.tabCount == tab + 1 }
    }

    /** A finger pulls the list down from its top and lets go. */
    private fun pull(view: SwipeRefreshLayout) {
        // All events share t as their down time, so together they form one gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // 30 moves of 30 px take the finger from y 10 down to 910, and the assertion below
        // requires that to start a refresh.
        for (y in 1..30) touch(MotionEvent.ACTION_MOVE, 10f + y * 30)
        touch(MotionEvent.ACTION_UP, 910f)
        assertTrue(view.isRefreshing)
        // The spinner's animation, which Robolectric does not draw, ends by calling the listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun multiSelectMovesDeletesAndSelectsAll() {
        val top = rootFolder("multi")
        val dest = Drive.server.addFolder(top, "move-here")
        listOf("a.txt", "b.txt", "c.txt").forEach { Drive.server.addFile(top, it, byteArrayOf(1)) }
        openMain("multi")

        row("a.txt").performLongClick()
        assertTrue(home.isMultiMode)
        row("b.txt").performClick()
        // A long press enters multi mode and selects its row. Later plain clicks add rows to the
        // selection.
        assertTrue(row("a.txt").isSelected && row("b.txt").isSelected)
        idleUntil { menu.findItem(R.id.move)?.isVisible == true }
        // Outside the bin the menu shows move and keeps restore hidden.
        assertFalse(menu.findItem(R.id.restore).isVisible)
        menu.performIdentifierAction(R.id.move, 0)
        // Choosing move leaves multi mode at once and opens a popup listing the folders to move
        // into.
        assertFalse(home.isMultiMode)
        popupText("move-here").performClick()
        popupView<View>(R.id.done).performClick()
        idleUntil { rows() == listOf("move-here", "c.txt") }
        assertEquals(listOf("b.txt", "a.txt"), names(dest))

        row("c.txt").performLongClick()
        menu.performIdentifierAction(R.id.delete, 0)
        idleUntil { rows() == listOf("move-here") }
        // Deleting a file puts it in folder -2 instead of removing it outright.
        assertTrue(names(-2).contains("c.txt"))

        Drive.server.addFile(top, "d.txt", byteArrayOf(1))
        list.scrollToPosition(0)
        // d.txt exists only on the server so far, so its row appears only after a refresh.
        pull(home.currentFragment.requireView() as SwipeRefreshLayout)
        row("d.txt").performLongClick()
        // select_all keeps multi mode on and selects folders as well as files.
        menu.performIdentifierAction(R.id.select_all, 0)
        assertTrue(home.isMultiMode)
        assertTrue(row("move-here").isSelected && row("d.txt").isSelected)
        // In multi mode, Back ends the selection instead of leaving the screen.
        main.onBackPressed()
        assertFalse(home.isMultiMode || row("d.txt").isSelected)
    }

    @Test
    fun recycleBinListsRestoresDeletesForGoodAndEmpties() {
        val top = rootFolder("bin-source")
        openMain()
        (List(16) { "x$it" } + listOf("r1.txt", "r2.txt", "r3.txt", "r4.txt")).forEach {
            // Each file is created in top and deleted at once, which puts 20 items in the bin: x0
            // to x15 and r1 to r4.
            runBlocking { repo.deleteFileOrFolder(LanzouFile(fileId = Drive.server.addFile(top, it, byteArrayOf(1)))).getOrThrow() }
        }
        openFolder("回收站", 1)
        // Inside the bin, the floating button carries a different label from the one it has in
        // folders, and clicking it empties the bin.
        assertEquals("清空", home.fab.text)
        // The bin is one page: what its end asks for next is nothing, not an error.
        idleUntil { list.adapter!!.itemCount >= 20 }
        val results = ViewModelProvider(home.currentFragment).get(FileViewModel::class.java).fileLiveData
        val firstPage = results.value
        list.scrollBy(0, 100_000)
        // The next-page request replaces the value of fileLiveData. The identity check waits for
        // that new result rather than comparing contents.
        idleUntil { results.value !== firstPage }
        assertEquals(emptyList<LanzouFile>(), results.value!!.getOrThrow())
        // The tips view stays hidden because the first page already filled the list.
        assertEquals(View.INVISIBLE, home.currentFragment.requireView().findViewById<View>(R.id.tips).visibility)

        // Restore and delete for good from the multi-select menu; move is not offered in the bin.
        row("r1.txt").performLongClick()
        // The menu items update after the long press, so the test waits for restore to appear.
        idleUntil { menu.findItem(R.id.restore)?.isVisible == true }
        assertFalse(menu.findItem(R.id.move).isVisible)
        menu.performIdentifierAction(R.id.restore, 0)
        idleUntil { "r1.txt" !in rows() }
        // Restore puts the file back in the folder it was deleted from.
        assertEquals(listOf("r1.txt"), names(top))
        row("r2.txt").performLongClick()
        idleUntil { menu.findItem(R.id.delete)?.isVisible == true }
        menu.performIdentifierAction(R.id.delete, 0)
        idleUntil { "r2.txt" !in rows() }
        // Delete inside the bin removes the file for good: it is neither in the bin nor back in
        // top.
        assertFalse("r2.txt" in names(-2) || "r2.txt" in names(top))

        home.fab.performClick()
        // The button empties the whole bin and leaves the restored file in top.
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), names(-2))
        assertEquals(listOf("r1.txt"), names(top))
    }

    @Test
    fun newFolderWithNameAndDescriptionOpensAsAFolder() {
        val top = rootFolder("make")
        Drive.server.addFile(top, "old.txt", byteArrayOf(1))
        openMain("make")
        home.fab.performClick()
        popupView<View>(R.id.mkdir).performClick()
        popupView<EditText>(R.id.name).setText("Photos")
        popupView<EditText>(R.id.describe).setText("holiday")
        popupView<View>(R.id.done).performClick()

        val folder = row("Photos")
        // The folder row uses HorizontalFileViewHolder and is listed ahead of the older file.
        assertTrue(list.getChildViewHolder(folder) is HorizontalFileViewHolder)
        assertEquals(listOf("Photos", "old.txt"), rows())
        val made = runBlocking { repo.getLanzouFiles(LanzouPage(top, "")).getOrThrow() }.first()
        assertEquals(listOf("Photos", "holiday"), listOf(made.name, made.describe))
        openFolder("Photos", 2)
        // The new folder is empty, so its page shows the tips view.
        idleUntil { home.currentFragment.requireView().findViewById<View>(R.id.tips).visibility == View.VISIBLE }
    }

    /** The system file picker's side: files it hands out by content Uri. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Each query returns one row, with the Uri's last segment as the display name and the
         * file's length as its size. The projection and selection arguments are ignored.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                addRow(arrayOf(uri.lastPathSegment, file(uri).length()))
            }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "application/octet-stream"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        private fun file(uri: Uri) = File(System.getProperty("java.io.tmpdir"), "picked-" + uri.lastPathSegment)
    }

    @Test
    fun uploadPicksAFileRenamesALongNameShowsProgressAndTheServersAnswer() {
        val top = rootFolder("upload")
        openMain("upload")
        val longName = "a-rather-long-name-for-a-file-to-upload.bin"
        File(System.getProperty("java.io.tmpdir"), "picked-$longName").writeBytes(ByteArray(300_000) { 5 })
        // Registers the provider under the authority "picked" that the Uris below use.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        val progress = mutableListOf<String>()
        // Records every text the subtitle takes, so progress lines that show only briefly can
        // still be checked.
        main.findViewById<TextView>(R.id.sub_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { progress.add(s.toString()) }
        })

        home.fab.performClick()
        popupView<View>(R.id.file_upload).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        // The picker intent asks for any type and allows several files.
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*"), listOf(picker.action, picker.type))
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/$longName")))

        val edit = popup { root -> find(root) { it is EditText } as EditText? }
        // The rename popup starts out with the picked file's display name.
        assertEquals(longName, edit.text.toString())
        edit.setText("short.bin")
        popupView<View>(R.id.done).performClick()

        idleUntil { progress.lastOrNull() == "所有文件已上传完毕 1 成功 -- 0 失败" }
        assertTrue(progress.any { it.startsWith("文件上传总进度: 100%(") })
        val uploaded = row("short.bin")
        // 300,000 bytes / 1024 = 292.97, which shows as 293.0 K at the start of the info line.
        assertTrue(uploaded.findViewById<TextView>(R.id.info).text.startsWith("293.0 K  20"))
        assertEquals(listOf("short.bin"), names(top))
    }

    @Test
    fun aLaterDocumentOfAnEarlierNameUploadsItsOwnBytes() {
        val top = rootFolder("again")
        openMain("again")
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        listOf(1024, 3072).forEachIndexed { i, size ->
            File(System.getProperty("java.io.tmpdir"), "picked-same.bin").writeBytes(ByteArray(size))
            home.fab.performClick()
            popupView<View>(R.id.file_upload).performClick()
            val picker = shadowOf(main).nextStartedActivityForResult.intent
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/same.bin")))
            idleUntil { names(top).size == i + 1 }
        }
        val sizes = runBlocking { repo.getLanzouFiles(LanzouPage(top, "")).getOrThrow() }.map { it.size }
        // 1024 bytes show as 1.0 K and 3072 as 3.0 K. The later upload is listed first, and its
        // size proves its own bytes were sent.
        assertEquals(listOf("3.0 K", "1.0 K"), sizes)
    }
}
