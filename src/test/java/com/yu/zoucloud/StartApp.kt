/*
 * Under Robolectric with native graphics, one test follows the app's own start flow. Class setup
 * seeds the server's root folder before any screen is built. Each next activity is taken from the
 * queue of started intents in the order it was started, so calls to next must follow that order.
 * The shot counter numbers the saved pictures so they sort in visiting order.
 */
package com.yu.zoucloud

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yu.zoucloud.Screens.app
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.Screens.savePng
import com.yu.zoucloud.ui.activity.LoginActivity
import com.yu.zoucloud.ui.activity.PermissionActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the app from its launcher activity against the stand-in
 * server, walks through the screens a new user meets and saves each under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Drive.server.apply {
                // -1 is the root folder's id here. addFolder returns the new folder's id, which
                // places notes.txt inside Documents.
                val docs = addFolder(-1, "Documents")
                addFile(docs, "notes.txt", "notes".toByteArray())
                addFolder(-1, "Music")
                addFile(-1, "readme.txt", "hello".toByteArray())
                addFile(-1, "archive.zip", ByteArray(2048))
            }
        }
    }

    private var shot = 0

    private fun show(activity: Activity, name: String) {
        // A condition that is already true still idles the main looper once, so pending layout and
        // posted work run before the picture is taken.
        idleUntil { true }
        println("screen: " + savePng(activity, "${++shot}-$name").path)
    }

    /** Builds the activity that the app last started, as the system would. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Fails with the started intent's component when the app started some other activity,
        // instead of building the wrong screen.
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun run() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splashType = Class.forName(launcher.component!!.className) as Class<Activity>
        show(Robolectric.buildActivity(splashType, launcher).setup().get(), "splash")

        val login = next(LoginActivity::class.java)
        // The splash started login and then the permission wizard, and the queue hands them back
        // in that order. The wizard is clicked through three pages before the login screen is
        // shown.
        val wizard = next(PermissionActivity::class.java)
        for (page in 0..2) {
            show(wizard, "permission-page$page")
            wizard.binding.nextButton.performClick()
        }
        show(login, "login")
        login.binding.emailInput.setText(Drive.UID)
        login.binding.passwordInput.setText(Drive.PWD)
        login.binding.positiveButton.performClick()
        idleUntil { login.isFinishing }

        val main = next(MainActivity::class.java)
        // Waits until a row's name view exists, which happens only once the first folder listing
        // has arrived and been bound.
        idleUntil { main.findViewById<android.widget.TextView?>(R.id.name) != null }
        show(main, "main-home")
        main.findViewById<BottomNavigationView>(R.id.nav_bottom).selectedItemId = R.id.fragment_me
        idleUntil { main.findViewById<android.widget.TextView>(R.id.tv_username).text == Drive.UID }
        show(main, "main-me")

        // Me's last row opens the settings, whose last entry opens About.
        main.findViewById<android.widget.ListView>(R.id.list_view).performItemClick(null, 7, 7)
        val settings = next(com.yu.zoucloud.ui.activity.SettingActivity::class.java)
        show(settings, "settings")
        val screen = (settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as androidx.preference.PreferenceFragmentCompat).preferenceScreen
        screen.getPreference(screen.preferenceCount - 1).performClick()
        show(settings, "about")
    }
}
