/*
 * Checks the bottom navigation of MainActivity between the home and Me fragments, and the order in
 * which Back unwinds state. openMain signs in and builds a new activity for each test. The
 * extension properties find the home fragment by tag "0" and the folder tabs. tapItem waits for a
 * named row of the open folder page and then taps it.
 */
package com.yu.zoucloud.ui

import androidx.recyclerview.widget.RecyclerView
import com.yu.zoucloud.Drive
import com.yu.zoucloud.MainActivity
import com.yu.zoucloud.R
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.Screens.signIn
import com.yu.zoucloud.ui.fragment.HomeFragment
import com.yu.zoucloud.ui.fragment.MeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen after login: its Home and Me tabs and what Back does. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Drive.server
        }
    }

    private fun openMain(): MainActivity {
        signIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val MainActivity.home get() = supportFragmentManager.findFragmentByTag("0") as HomeFragment
    private val MainActivity.tabs get() = findViewById<TabLayout>(R.id.tab_layout)

    /** Taps the list item of the open folder page whose name is [name]. */
    private fun MainActivity.tapItem(name: String, long: Boolean = false) {
        lateinit var item: android.view.View
        idleUntil {
            // The view is null until the page is created, and only attached children are checked,
            // so the row must already be on screen.
            val list = home.currentFragment.view?.findViewById<RecyclerView>(R.id.recycler_view)
            val views = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            views.firstOrNull { it.findViewById<android.widget.TextView>(R.id.name).text == name }?.also { item = it } != null
        }
        if (long) item.performLongClick() else item.performClick()
        idleUntil { true }
    }

    @Test
    fun homeAndMeTabsSwitch() {
        val main = openMain()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        nav.selectedItemId = R.id.fragment_me
        // Switching tabs hides the other fragment rather than removing it, which is why isHidden
        // is checked.
        idleUntil { main.supportFragmentManager.findFragmentByTag("1")?.isVisible == true }
        assertTrue(main.home.isHidden)
        val me = main.supportFragmentManager.findFragmentByTag("1") as MeFragment
        // The username arrives later and must match Drive.UID.
        idleUntil { me.requireView().findViewById<android.widget.TextView>(R.id.tv_username).text == Drive.UID }

        nav.selectedItemId = R.id.fragment_home
        idleUntil { main.home.isVisible }
        assertTrue(me.isHidden)
    }

    @Test
    fun backLeavesMultiSelectThenTheFolderThenTheApp() {
        Drive.server.addFolder(-1, "docs")
        val main = openMain()
        main.tapItem("docs")
        idleUntil { main.tabs.tabCount == 2 && main.home.currentPosition == 1 }

        // Back first leaves the folder: the position returns to 0, the extra tab goes away, and
        // the activity keeps running.
        main.onBackPressed()
        idleUntil { main.home.currentPosition == 0 }
        assertEquals(1, main.tabs.tabCount)
        assertFalse(main.isFinishing)

        main.tapItem("docs", long = true)
        assertTrue(main.home.isMultiMode)
        // In multi mode, Back only ends the selection.
        main.onBackPressed()
        assertFalse(main.home.isMultiMode)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        // With nothing left to unwind, Back finishes the activity.
        assertTrue(main.isFinishing)
    }
}
