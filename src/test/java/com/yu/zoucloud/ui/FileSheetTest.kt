/*
 * Drives the file details popup of a signed-in MainActivity under Robolectric and checks each of
 * its actions against Drive.server. openDetails opens the popup for a named row. The tests then
 * read its views through popupView, wait for results that arrive later with idleUntil, and read
 * the clipboard through clip. qrText turns the bitmap shown as a QR code back into text with
 * ZXing, so the shown share link and its QR code can be compared.
 */
package com.yu.zoucloud.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.yu.zoucloud.Drive
import com.yu.zoucloud.MainActivity
import com.yu.zoucloud.R
import com.yu.zoucloud.Screens.app
import com.yu.zoucloud.Screens.idleUntil
import com.yu.zoucloud.Screens.popupView
import com.yu.zoucloud.Screens.signIn
import com.yu.zoucloud.utils.BitmapUtils
import com.yu.zoucloud.utils.EncodingUtils
import com.yu.zoucloud.utils.LanzouUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** The file sheet and the file details: share link, QR code, direct link, download, password. */
@RunWith(RobolectricTestRunner::class)
class FileSheetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading Drive.server once before any test in the class means whatever its first
            // access does is done before the first test signs in.
            Drive.server
        }
    }

    /**
     * Read fresh on each use. It is null when the clipboard has no primary clip or its first item
     * has no text.
     */
    private val clip get() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    private fun openDetails(name: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var item: View
        // Only rows already attached to the RecyclerView are checked, and nothing is scrolled, so
        // the named file must be on the first screen of the list.
        idleUntil {
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name)?.text == name }?.also { item = it } != null
        }
        item.performClick()
        // Clicking the row opens a popup, and file_info in it opens the details that the tests
        // read.
        popupView<View>(R.id.file_info).performClick()
    }

    private fun qrText(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The stride equals the width, so pixels holds the rows one after another, which is the
        // layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // decode throws when it finds no QR code, and that fails the calling test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun detailsShareLinkQrCodeDirectLinkAndDownload() {
        val id = Drive.server.addFile(-1, "sheet.txt", "payload".toByteArray())
        signIn()
        // The description is saved before the popup opens, so the message line must end with it.
        runBlocking { app.appContainer.lanzouRepository.saveFileDescribe(id, "notes") }
        openDetails("sheet.txt")
        // The share link is filled in after the popup shows, so the field is read only once it is
        // non-empty.
        val link = popupView<EditText>(R.id.editText).let { e -> idleUntil { e.text.isNotEmpty() }; e.text.toString() }
        assertEquals(Drive.server.shareUrl(id), link)
        assertTrue(popupView<TextView>(R.id.tv_msg).text.endsWith("notes"))
        val qr = popupView<ImageView>(R.id.imageView).drawable as BitmapDrawable
        assertEquals(link, qrText(qr.bitmap))

        popupView<View>(R.id.copy2).performClick()
        assertEquals(link, clip)
        popupView<View>(R.id.copy).performClick()
        // copy fills the clipboard later. Waiting until the clipboard differs from the share link
        // skips the value that copy2 left there. The new text is a URL whose body is the file's
        // bytes.
        idleUntil { clip != link }
        assertEquals("payload", URL(clip).readText())

        popupView<View>(R.id.image_save).performClick()
        popupView<View>(R.id.save_all).performClick()
        val saved = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        // The two buttons each insert one image whose values include the file name, so exactly two
        // such inserts are expected.
        assertEquals(2, saved.count { it.contentValues.valueSet().any { v -> v.value == "sheet.txt" } })

        popupView<View>(R.id.done).performClick()
        lateinit var view: Intent
        // Waits for the done button to start an activity. The data of that intent is fetched and
        // must return the file's bytes.
        idleUntil { shadowOf(app).nextStartedActivity?.also { view = it } != null }
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("payload", URL(view.dataString).readText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrCodeDecodesWithItsLogoForAnyShareLink() {
        val logo = BitmapUtils.getBitmapForVector(app, R.mipmap.ic_launcher)
        // The fixed seed gives the same 12 links on every run. Each link ends in 7 characters
        // taken from the 36 letters and digits.
        val random = java.util.Random(7)
        repeat(12) {
            val link = "https://www.lanzoui.com/tp/i" + (1..7).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")
            // Each 150 by 150 code carries the launcher logo and must still decode to its own
            // link.
            assertEquals(link, qrText(EncodingUtils.createQRCode(link, 150, 150, logo)))
        }
    }

    @Test
    fun setCopyAndClearFilePassword() {
        Drive.server.addFile(-1, "locked.txt", "secret data".toByteArray())
        signIn()
        openDetails("locked.txt")
        val link = popupView<EditText>(R.id.editText).let { e -> idleUntil { e.text.isNotEmpty() }; e.text.toString() }
        // Ticking the checkbox turns the password on, and the text entered is the password to set.
        popupView<CheckBox>(R.id.checkbox).isChecked = true
        popupView<EditText>(R.id.editText2).setText("pw99")
        popupView<View>(R.id.copy_pwd).performClick()
        assertEquals("pw99", clip)
        popupView<View>(R.id.set_pwd).performClick()
        // Once the password is applied on the server, fetching without it fails, while fetching
        // with it still returns the bytes.
        idleUntil { runCatching { LanzouUtils.getLanZouFile(link) }.isFailure }
        assertEquals("secret data", URL(LanzouUtils.getLanZouFile(link, "pw99")).readText())

        popupView<CheckBox>(R.id.checkbox).isChecked = false
        // Unticking and saving again clears the password, so a fetch with no password succeeds
        // again.
        popupView<View>(R.id.set_pwd).performClick()
        idleUntil { runCatching { LanzouUtils.getLanZouFile(link) }.isSuccess }
    }
}
