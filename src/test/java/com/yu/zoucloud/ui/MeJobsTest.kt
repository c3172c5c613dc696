/*
 * Tests each row of the Me list, positions 0 to 7, through MeFragment in a signed-in MainActivity.
 * openMe selects the Me tab and waits for the username to load. row taps a position and returns
 * the popup it opened, if any, so tests can fill its fields and press its buttons. Results are
 * checked through toasts, started activities, the account page from getDocument, shared
 * preferences, the DownloadManager shadow and the repository.
 */
package com.yu.zoucloud.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yu.zoucloud.Drive
import com.yu.zoucloud.MainActivity
import com.yu.zoucloud.R
import com.yu.zoucloud.Screens.app
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.Screens.signIn
import com.yu.zoucloud.Screens.started
import com.yu.zoucloud.data.LoginFrom
import com.yu.zoucloud.ui.activity.SettingActivity
import com.yu.zoucloud.ui.dialog.BasePopupWindow
import com.yu.zoucloud.ui.fragment.AboutFragment
import com.yu.zoucloud.ui.fragment.MeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Me tab's rows, each tapped as a user would, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Drive.server
        }
    }

    private lateinit var main: MainActivity
    private lateinit var me: MeFragment

    private fun openMe() {
        signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_bottom).selectedItemId = R.id.fragment_me
        idleUntil { main.supportFragmentManager.findFragmentByTag("1")?.isVisible == true }
        me = main.supportFragmentManager.findFragmentByTag("1") as MeFragment
        idleUntil { text(R.id.tv_username) == Drive.UID }
        started()
    }

    private fun text(id: Int) = me.requireView().findViewById<TextView>(id).text.toString()

    /** Taps row [position] of the Me list and returns the window it opens, if any. */
    private fun row(position: Int): BasePopupWindow? {
        val before = shadowOf(app).latestPopupWindow
        val list = me.requireView().findViewById<ListView>(R.id.list_view)
        // performItemClick gets no view, and the position doubles as the id.
        list.performItemClick(null, position, position.toLong())
        idleUntil { true }
        // Comparing against the popup from before the tap separates a new window from an old one,
        // so null means the row opened no window.
        return shadowOf(app).latestPopupWindow.takeIf { it !== before } as BasePopupWindow?
    }

    /**
     * getDocument runs on the IO dispatcher, and its result must not be null.
     */
    private fun accountPage() = runBlocking(kotlinx.coroutines.Dispatchers.IO) { me.getDocument()!! }

    @Test
    fun accountInfoShowsTheAccountPage() {
        openMe()
        assertFalse(main.isFinishing)
        assertEquals(Drive.UID, text(R.id.tv_username))
        assertTrue(text(R.id.tv_integral), text(R.id.tv_integral).startsWith("已用"))
        assertTrue(text(R.id.tv_number).isNotBlank())
    }

    @Test
    fun aRecreatedViewListsEachRowOnceAndUpdatesItsOwnViews() {
        openMe()
        main.supportFragmentManager.beginTransaction().detach(me).commitNow()
        // Detaching and then attaching destroys and rebuilds the fragment's view. The list must
        // still have its 8 rows, with no second set added to the old ones.
        main.supportFragmentManager.beginTransaction().attach(me).commitNow()
        idleUntil { text(R.id.tv_username) == Drive.UID }
        assertEquals(8, me.requireView().findViewById<ListView>(R.id.list_view).adapter.count)
        assertEquals(View.INVISIBLE, me.requireView().findViewById<View>(R.id.error).visibility)
    }

    @Test
    fun changedPasswordSignsInAndLeadsToLogin() {
        openMe()
        val window = row(0)!!
        // The first edit field takes the current password, and the password field takes the new
        // one.
        window.getEdit(0).setText(Drive.PWD)
        window.contentView.findViewById<TextView>(R.id.password).text = "changed1"
        window.contentView.findViewById<View>(R.id.save_pwd).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(".ui.activity.LoginActivity"), started())
        val repository = app.appContainer.lanzouRepository
        runBlocking {
            // Signing in with the new password succeeds, which shows the change reached the
            // server.
            assertTrue(repository.loginLanzou(LoginFrom(Drive.UID, "changed1")).isSuccess)
            assertTrue(repository.editUserPassword(Drive.PWD, "changed1").isSuccess)
        }
    }

    @Test
    fun outerLinkAndPublisherNameAreSavedToTheAccount() {
        openMe()
        val link = row(1)!!
        link.contentView.findViewById<View>(R.id.card2).findViewById<TextView>(R.id.title).text = "My files"
        link.contentView.findViewById<TextView>(R.id.describe).text = "Shared by me"
        // Both saves show the same toast text, so the toast is cleared before each save to make
        // the wait see the new one.
        ShadowToast.reset()
        link.contentView.findViewById<View>(R.id.save_describe).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        val publisher = row(2)!!
        publisher.contentView.findViewById<TextView>(R.id.name).text = "Alice"
        ShadowToast.reset()
        publisher.contentView.findViewById<View>(R.id.save_name).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        val page = accountPage()
        assertEquals("My files", page.selectFirst("input[name=ubt]").`val`())
        assertEquals("Shared by me", page.selectFirst("input[name=usm]").`val`())
        assertEquals("Alice", page.selectFirst("input[name=shownames]").`val`())
        // The saved values appear as inputs on the account page, and the shows box is checked.
        assertTrue(page.selectFirst("input[name=shows]").hasAttr("checked"))
    }

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        openMe()
        val cached = File(app.externalCacheDir, "upload.tmp").apply { writeText("x") }
        row(3)
        // Row 3 opens no window and deletes the files in the external cache folder.
        assertTrue(!cached.exists())
        assertEquals("缓存已清理完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appStoreRowOpensTheStorePage() {
        openMe()
        row(4)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store row starts a view intent aimed at one fixed package.
        assertEquals("com.coolapk.market", intent.`package`)
    }

    @Test
    fun updateCheckOffersTheNewerVersionAndDownloadsIt() {
        // With this update entry the check finds nothing newer, opens no window, and reports that
        // by toast.
        Drive.server.setUpdate(0, "", "", ByteArray(0))
        openMe()
        assertEquals(null, row(5))
        idleUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }

        Drive.server.setUpdate(2, "2.0", "Faster uploads", "apk".toByteArray())
        row(5)
        idleUntil { (shadowOf(app).latestPopupWindow as? BasePopupWindow)?.isShowing == true }
        val window = shadowOf(app).latestPopupWindow as BasePopupWindow
        assertEquals("发现新版本 2.0", window.contentView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Faster uploads", window.contentView.findViewById<TextView>(R.id.message).text.toString())
        window.contentView.findViewById<View>(R.id.done).performClick()
        val downloads = shadowOf(app.getSystemService(android.app.DownloadManager::class.java))
        idleUntil { downloads.requestCount == 1 }
        // The request id is not known, so ids 0 to 9 are tried and the first request found is
        // used.
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        // The title joins the app name with the version from the update entry.
        assertEquals("抗揍云2.0", request.title.toString())
        assertEquals("apk", java.net.URL(request.uri.toString()).readText())
        // Resets the update entry so later tests find no newer version. This line runs only when
        // the assertions above pass.
        Drive.server.setUpdate(0, "", "", ByteArray(0))
    }

    @Test
    fun updateCheckWithoutANetworkSaysWhy() {
        openMe()
        val server = System.getProperty("zoucloud.server")
        // Port 1 on loopback refuses connections, so the toast must name that host. The finally
        // block restores the previous address even if the wait fails.
        System.setProperty("zoucloud.server", "http://127.0.0.1:1/")
        try {
            row(5)
            idleUntil { ShadowToast.getTextOfLatestToast()?.contains("127.0.0.1") == true }
        } finally {
            System.setProperty("zoucloud.server", server)
        }
        // A failed check starts no activity.
        assertEquals(emptyList<String>(), started())
    }

    @Test
    fun logOutReturnsToLogin() {
        openMe()
        row(6)
        assertEquals(listOf(".ui.activity.LoginActivity"), started())
        assertTrue(main.isFinishing)
        // Logging out clears the "Lanzou" preferences and finishes the main activity.
        assertTrue(app.getSharedPreferences("Lanzou", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun aboutRowOpensSettingsWhoseAboutEntryOpensAbout() {
        openMe()
        row(7)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        // The settings activity is built from the started intent, so it receives the same extras.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val screen = (settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat).preferenceScreen
        val titles = (0 until screen.preferenceCount).map { screen.getPreference(it).title.toString() }
        assertEquals("关于抗揍云", titles.last())
        assertEquals("设置", settings.toolbar.title.toString())

        // The download folder row, whose key is hidden, opens an edit window and keeps what is saved.
        val folder = screen.getPreference(3) as EditTextPreference
        // Setting the popup's first edit field and pressing done stores the value as the
        // preference's text.
        folder.performClick()
        val window = shadowOf(app).latestPopupWindow as BasePopupWindow
        window.getEdit(0).setText("/sdcard/Download")
        window.contentView.findViewById<View>(R.id.done).performClick()
        assertEquals("/sdcard/Download", folder.text)

        // The last preference opens AboutFragment in the same container and changes the toolbar
        // title.
        screen.getPreference(screen.preferenceCount - 1).performClick()
        idleUntil { settings.supportFragmentManager.findFragmentById(R.id.fragment_container) is AboutFragment }
        assertEquals("关于抗揍云", settings.toolbar.title.toString())
        val about = (settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutFragment).preferenceScreen
        assertEquals(5, about.preferenceCount)

        // Navigating up returns to the settings list and its title.
        assertTrue(settings.onSupportNavigateUp())
        assertEquals("设置", settings.toolbar.title.toString())
    }
}
