package com.yu.zoucloud.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.listeners.StringDecoder
import com.yu.zoucloud.Drive
import com.yu.zoucloud.R
import com.yu.zoucloud.Screens.app
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.data.app.AppInfo
import com.yu.zoucloud.data.share.SharePost
import com.yu.zoucloud.ui.activity.AppSelectActivity
import com.yu.zoucloud.ui.activity.CrashActivity
import com.yu.zoucloud.ui.activity.ImageReaderActivity
import com.yu.zoucloud.ui.activity.ShareDetailsActivity
import com.yu.zoucloud.ui.widget.GridImageView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens that the program starts from elsewhere: crash screen, app picker, share details. */
@RunWith(RobolectricTestRunner::class)
class ScreensJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Drive.server
        }
    }

    @Test
    fun uncaughtExceptionStartsTheCrashScreenWithItsLog() {
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra(StringDecoder.decodeString("Bgse"))!!.contains("IllegalStateException: boom"))
        // The screen itself gets its clipboard by an encoded service name, which the non-decoding
        // stand-in leaves unknown, so it cannot be built here.
    }

    @Test
    fun appPickerListsSearchesSelectsAndReturnsApps() {
        listOf("com.example.notes" to "Notes", "com.example.music" to "Music").forEachIndexed { i, (pkg, label) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                versionName = if (i == 0) null else "1.$i"
                lastUpdateTime = 1000L * (i + 1)
                applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = "/data/app/$pkg.apk"; nonLocalizedLabel = label }
            })
        }
        val picker = Robolectric.buildActivity(AppSelectActivity::class.java).setup().get()
        idleUntil { picker.findViewById<View>(R.id.progress_bar).visibility == View.INVISIBLE }
        assertEquals(listOf("com.example.music", "com.example.notes"), picker.appList.map { it.pkgName }.filter { it.startsWith("com.example") })

        picker.findViewById<EditText>(R.id.search_input).setText("Notes")
        assertEquals("com.example.notes", picker.appList[0].pkgName)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(picker.appList[0].isSelected)

        idleUntil { picker.findViewById<Toolbar>(R.id.toolbar).menu.size() == 1 }
        picker.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(0, 0)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result reaches the caller through a Parcel, as it does between activities.
        val result = Parcel.obtain().run {
            shadowOf(picker).resultIntent.writeToParcel(this, 0)
            setDataPosition(0)
            Intent.CREATOR.createFromParcel(this).apply { setExtrasClassLoader(AppInfo::class.java.classLoader) }
        }
        val chosen = result.getParcelableArrayListExtra<AppInfo>(StringDecoder.decodeString(""))!!
        assertEquals(listOf("com.example.notes"), chosen.map { it.pkgName })
    }

    /** Shares a post with [count] images on the stand-in and opens it on the details screen. */
    private fun openPost(content: String, count: Int): ShareDetailsActivity {
        val posts = app.appContainer.postRepository
        val images = (1..count).map { Drive.server.url() + "img/$it.png" }
        val post = runBlocking {
            posts.submitShareFile(SharePost(username = "bob", content = content, model = "Pixel", images = images)).getOrThrow()
            posts.getShareFiles(1).getOrThrow().first { it.content == content }
        }
        val intent = Intent(app, ShareDetailsActivity::class.java).putExtra(StringDecoder.decodeString(""), post)
        val details = Robolectric.buildActivity(ShareDetailsActivity::class.java, intent).setup().get()
        idleUntil { details.findViewById<TextView>(R.id.content).text.toString() == content }
        return details
    }

    @Test
    fun shareDetailsShowAPostAndOpenItsImages() {
        val details = openPost("Two photos", 2)
        assertEquals("bob", details.findViewById<TextView>(R.id.username).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.created_at).text.endsWith("Pixel"))

        val grid = details.findViewById<GridImageView>(R.id.images)
        assertEquals(2, grid.imageCount)
        grid.getChildAt(1).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ImageReaderActivity::class.java.name, open.component!!.className)
        assertEquals((1..2).map { Drive.server.url() + "img/$it.png" }, open.getStringArrayListExtra(StringDecoder.decodeString("")))
        val reader = Robolectric.buildActivity(ImageReaderActivity::class.java, open).setup().get()
        assertEquals(View.VISIBLE, reader.imageView.visibility)
    }

    @Test
    fun aPostWithMoreThanNineImagesShowsTheFirstNine() {
        val grid = openPost("Ten photos", 10).findViewById<GridImageView>(R.id.images)
        assertEquals(9, grid.imageCount)
    }
}
