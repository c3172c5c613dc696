package com.yu.zoucloud

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import com.yu.zoucloud.ui.activity.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Driving the real screens under Robolectric: the looper, started activities, pictures. */
object Screens {
    val app get() = RuntimeEnvironment.getApplication() as ZouCouldApplication

    /** Runs the main looper until [done] holds; network calls finish on their own threads meanwhile. */
    fun idleUntil(done: () -> Boolean) {
        // The wait fails after 20 seconds, checking every 20 ms.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // idle runs only the main-thread tasks queued so far, so results posted back from
            // network threads are handled on the next pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Simple names of the activities started since the last call. */
    fun started(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.shortClassName ?: "" }.toList()

    /** Opens the login screen, drops the screens it starts, and logs in there with [uid] and [pwd]. */
    fun login(uid: String, pwd: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // This drops the screens that setup started, so a later started() shows only what the
        // login did.
        started()
        login.binding.emailInput.setText(uid)
        login.binding.passwordInput.setText(pwd)
        login.binding.positiveButton.performClick()
        return login
    }

    /** Signs in with the stand-in's account on the login screen, as a user does; drops the screens it starts. */
    fun signIn() {
        val login = login(Drive.UID, Drive.PWD)
        idleUntil { login.isFinishing }
        started()
    }

    /** The views of the popup windows that are open now, newest last. */
    @Suppress("UNCHECKED_CAST")
    fun popups(): List<View> = WindowManagerGlobal::class.java.getDeclaredField("mViews")
        .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>

    /** The view of the newest open popup window that [find] picks. */
    fun <T : View> popup(find: (View) -> T?): T {
        lateinit var found: T
        // The list is reversed so the newest window's match wins.
        idleUntil { popups().asReversed().firstNotNullOfOrNull(find)?.also { found = it } != null }
        return found
    }

    fun <T : View> popupView(id: Int): T = popup { it.findViewById<T>(id) }

    /** Draws the activity's window into target/screens/[name].png. */
    fun savePng(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // The window must be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
