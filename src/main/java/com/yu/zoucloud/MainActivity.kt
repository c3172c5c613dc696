/*
 * Shows two tab fragments in one frame and switches between them with a bottom navigation bar,
 * hiding the shown fragment and adding or showing the other in a single transaction.
 * currentPosition records the shown tab, and showFragment both reads and overwrites it. Fragment
 * instances are created on demand and cached in fields. They are saved into the state bundle and
 * restored from it on recreation, and the update check is skipped in that case. Back presses are
 * routed to the home fragment first.
 */
package com.yu.zoucloud

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.yu.zoucloud.databinding.ActivityMainBinding
import com.yu.zoucloud.ui.fragment.HomeFragment
import com.yu.zoucloud.ui.fragment.MeFragment
import com.yu.zoucloud.utils.UploadUtils

class MainActivity : AppCompatActivity() {
    private lateinit var mainBinding: ActivityMainBinding

    private var homeFragment: HomeFragment? = null
    private var meFragment: MeFragment? = null
    private var currentPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        // Asks for a light navigation bar appearance, which uses dark icons.
        ViewCompat.getWindowInsetsController(mainBinding.navBottom)?.isAppearanceLightNavigationBars = true
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("position")
            // Restores the instances saved in onSaveInstanceState under the same keys, so
            // showFragment reuses them instead of adding duplicates.
            homeFragment = supportFragmentManager.getFragment(savedInstanceState, "home") as HomeFragment
            meFragment = supportFragmentManager.getFragment(savedInstanceState, "me") as MeFragment?
        }else {
            UploadUtils.checkUpdate(this)
        }
        // On a fresh start position 0 creates and adds the home fragment, so homeFragment is
        // non-null after this call.
        showFragment(currentPosition)
        val statusColor = ContextCompat.getColor(this, R.color.surface)
        // The status bar colour follows the tab: the surface colour for home, transparent for me.
        mainBinding.navBottom.setOnNavigationItemSelectedListener {
            when(it.itemId) {
                R.id.fragment_home -> {
                    showFragment(0)
                    window.statusBarColor = statusColor
                }
                R.id.fragment_me -> showFragment(1).let {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
            // Returning true lets the bar mark the tapped item as selected.
            true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", currentPosition)
        // Home is always saved, but me only after its tab has been visited and the fragment
        // created.
        supportFragmentManager.putFragment(outState, "home", homeFragment!!)
        meFragment?.let {
            supportFragmentManager.putFragment(outState, "me", it)
        }
    }

    private fun showFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // The previous fragment must be looked up before currentPosition is overwritten below.
        val preFragment = getFragment(currentPosition)
        if (preFragment.isAdded)
            transaction.hide(preFragment)
        currentPosition = position
        val fragment = getFragment(position)
        if (!fragment.isAdded) {
            // The first visit adds the fragment tagged with its position, e.g. "1" for me; later
            // visits only unhide it.
            transaction.add(R.id.frameLayout, fragment, position.toString())
        } else
            transaction.show(fragment)
        transaction.commit()
    }

    /**
     * Position 0 maps to home and any other value to me; each fragment is created once and then
     * cached.
     */
    private fun getFragment(position: Int): Fragment {
        return if (position == 0) {
            homeFragment ?: HomeFragment.newInstance().also { homeFragment = it }
        }else {
            meFragment ?: MeFragment.newInstance().also { meFragment = it }
        }
    }

    /**
     * The activity's default back action runs only when home is not in multi mode and its position
     * is 0. Otherwise the home fragment handles it, whichever tab is shown.
     */
    override fun onBackPressed() {
        if (!homeFragment!!.isMultiMode) {
            if (homeFragment!!.currentPosition == 0) {
                super.onBackPressed()
            }else
                homeFragment?.onBackPressed()
        }else {
            homeFragment?.onBackPressed()
        }
    }
}
