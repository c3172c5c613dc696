package com.yu.zoucloud.ui

import android.content.Context
import android.view.View
import app.listeners.StringDecoder
import com.yu.zoucloud.Drive
import com.yu.zoucloud.Screens.app
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.Screens.login
import com.yu.zoucloud.Screens.started
import com.yu.zoucloud.ui.activity.LoginActivity
import com.yu.zoucloud.ui.activity.PermissionActivity
import com.yu.zoucloud.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Start, login and the permission wizard, each as a new user meets them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Drive.server
        }
    }

    /** The program's own preferences file and key, as the splash screen reads them. */
    private val prefs get() = app.getSharedPreferences(StringDecoder.decodeString(""), Context.MODE_PRIVATE)

    @Test
    fun startWithoutSessionShowsLoginAndWithSessionTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(listOf(".ui.activity.LoginActivity"), started())
        assertTrue(splash.isFinishing)

        prefs.edit().putString(StringDecoder.decodeString(""), "session").commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(listOf(".MainActivity"), started())
    }

    @Test
    fun loginWithTheAccountReachesTheMainScreen() {
        val login = login(Drive.UID, Drive.PWD)
        idleUntil { login.isFinishing }
        assertEquals(listOf(".MainActivity"), started())
    }

    @Test
    fun refusedLoginShowsTheServersMessage() {
        val login = login(Drive.UID, "wrong")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, login.binding.progressBar.visibility)
        assertFalse(login.isFinishing)
    }

    @Test
    fun emptyPasswordSendsNothing() {
        val login = login(Drive.UID, " ")
        idleUntil { true }
        // The error text is a hidden literal (empty under the stand-in), so only the refusal shows.
        assertEquals(View.INVISIBLE, login.binding.progressBar.visibility)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), started())
    }

    private fun page(wizard: PermissionActivity): Int {
        idleUntil { true }
        val page = wizard.supportFragmentManager.findFragmentById(com.yu.zoucloud.R.id.fragment_container)!!
        return page.requireArguments().getInt(StringDecoder.decodeString(""))
    }

    @Test
    fun firstLoginStartsTheWizardWhoseButtonsMoveAndAct() {
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertEquals(listOf(".ui.activity.PermissionActivity"), started())

        val wizard = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertEquals(0, page(wizard))
        wizard.binding.nextButton.performClick()
        assertEquals(1, page(wizard))
        wizard.binding.skipButton.performClick()
        assertEquals(0, page(wizard))
        // On the first page the grant button opens the system's install-permission screen.
        wizard.binding.laterButton.performClick()
        assertEquals(app.packageName, org.robolectric.Shadows.shadowOf(app).nextStartedActivity.data!!.schemeSpecificPart)
        assertEquals(1, page(wizard))
        wizard.binding.nextButton.performClick()
        assertEquals(2, page(wizard))
        wizard.binding.nextButton.performClick()
        assertTrue(wizard.isFinishing)
        assertTrue(prefs.getBoolean(StringDecoder.decodeString(""), false))
    }
}
