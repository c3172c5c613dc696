package com.yu.zoucloud.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.appbar.MaterialToolbar
import com.yu.zoucloud.R
import app.ui.fragment.SettingsFragment
import app.listeners.StringDecoder
import app.listeners2.ConfigurableInsetsListener
import app.listeners2.ToolbarTitleBackStackListener

class SettingActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    lateinit var toolbar: MaterialToolbar

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {

        StringDecoder.decodeString("")
        StringDecoder.decodeString("")

        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,
            pref.fragment!!
        )

        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(
                R.id.fragment_container,
                fragment,
            )
            .commit()

        toolbar.title = pref.title

        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false)

        setContentView(R.layout.settings_activity)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)


        val contentFrame = findViewById<FrameLayout>(R.id.fragment_container)

        val windowInsetController = ViewCompat.getWindowInsetsController(contentFrame)
        if (windowInsetController != null)
        {
            windowInsetController.isAppearanceLightStatusBars = true
        }




        ViewCompat.setOnApplyWindowInsetsListener(contentFrame, ConfigurableInsetsListener.INSETS_LIST)


        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, SettingsFragment())
                .commit()
        } else {
            toolbar.title = savedInstanceState.getString(StringDecoder.decodeString(""))
        }
        supportFragmentManager.addOnBackStackChangedListener(ToolbarTitleBackStackListener(
            this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(StringDecoder.decodeString(""), toolbar.getTitle().toString())
    }

    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.popBackStackImmediate()) {
            return true
        }
        finish()
        return false
    }
}
