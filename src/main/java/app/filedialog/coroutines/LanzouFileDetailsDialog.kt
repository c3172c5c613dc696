package app.filedialog.coroutines

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.LanzouFileDetailsBinding
import app.listeners.ActionClickListener
import app.listeners.StringDecoder.decodeString
import app.listeners2.ClickHandler
import app.util.AppResources
import app.util.ViewUtils

class LanzouFileDetailsDialog(
    val activity: AppCompatActivity,
    file: LanzouFile
) : ShareDialog(activity) {

    val binding: LanzouFileDetailsBinding
    val clipboardManager by lazy {
        activity.getSystemService(decodeString("")) as ClipboardManager
    }

    init {
        val inflate = activity.layoutInflater.inflate(2131427428, rootLayout, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireView(id: Int): View =
            ViewUtils.findChildViewById(inflate, id)
                ?: throw NullPointerException(
                    decodeString("") +
                        inflate.resources.getResourceName(id)
                )

        binding = LanzouFileDetailsBinding(
            inflate as LinearLayout,
            requireView(2131230835) as MaterialCheckBox,
            requireView(2131230858) as MaterialButton,
            requireView(2131230859) as MaterialButton,
            requireView(2131230860) as MaterialButton,
            requireView(2131230889) as TextView,
            requireView(2131230902) as EditText,
            requireView(2131230903) as EditText,
            requireView(2131230966) as MaterialButton,
            requireView(2131230965) as ImageView,
            requireView(2131231055) as TextView,
            requireView(2131231105) as MaterialButton,
            requireView(2131231138) as MaterialButton,
            requireView(2131231225) as TextView,
            requireView(2131231227) as TextView,
            requireView(2131231228) as TextView,
            requireView(2131231229) as TextView,
            requireView(2131231230) as TextView,
            requireView(2131231255) as TextView
        )
        fullHeight = true
        setHeaderVisible(true)
        description = file.name_all
        binding.nameText.text = file.name_all
        customView = binding.rootLayout
        addButton(decodeString(""))
        val lanzouRepository: LanzouRepository = (activity.application as ZouCouldApplication)
            .appContainer.lanzouRepository

        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                lanzouRepository.getLanzouFileUrl(file.fileId)
            }
            setHeaderVisible(false)
            result.exceptionOrNull()?.let {
                ViewUtils.showToast(it.message, 0, 1)
            }
            result.getOrNull()?.let {
                val size = file.size
                val time = file.time
                val downloadCount = file.downloadCount
                val describe = it.describe
                binding.infoText.text =
                    decodeString("")
                        .plus(size)
                        .plus(decodeString(""))
                        .plus(time)
                        .plus(decodeString(""))
                        .plus(downloadCount)
                        .plus(decodeString(""))
                        .plus(describe)
                val qrSize = ViewUtils.dpToPx(150)
                val url = it.url
                val fileId = it.f_id
                val urlText = url + "/" + fileId
                binding.urlText.setText(urlText)
                val needPwd = it.needPwd
                var bitmap: Bitmap? = null
                binding.checkBox.isChecked = needPwd == 1
                binding.pwdText.setText(it.pwd)
                val drawable = AppResources.DrawableLoader.load(activity, 2131558400)!!
                val iconBitmap = Bitmap.createBitmap(
                    120,
                    120,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(iconBitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                if (urlText != "") {
                    try {
                        val hints = HashMap<EncodeHintType?, Any?>()
                        hints[EncodeHintType.CHARACTER_SET] = decodeString("")
                        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                        val bitMatrix = QRCodeWriter().encode(urlText, BarcodeFormat.QR_CODE, qrSize, qrSize, hints)
                        val pixels = IntArray(qrSize * qrSize)
                        for (i in 0 until qrSize) {
                            for (y in 0 until qrSize) {
                                pixels[i * qrSize + y] = if (bitMatrix[y, i]) Color.BLACK else Color.WHITE
                            }
                        }
                        val qrBitmap = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888)
                        qrBitmap.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize)
                        if (qrBitmap.width != 0 && qrBitmap.height != 0) {
                            if (iconBitmap.width == 0 || iconBitmap.height == 0) {
                                bitmap = qrBitmap
                            } else {
                                // QR code with the app icon drawn in its centre
                                val combined = Bitmap.createBitmap(
                                    qrBitmap.width,
                                    qrBitmap.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                try {
                                    val canvas2 = Canvas(combined)
                                    canvas2.drawBitmap(qrBitmap, 0.0f, 0.0f, null)
                                    canvas2.drawBitmap(
                                        iconBitmap,
                                        (qrBitmap.width - iconBitmap.width) / 2.0f,
                                        (qrBitmap.height - iconBitmap.height) / 2.0f,
                                        null
                                    )
                                    canvas2.save()
                                    canvas2.restore()
                                    bitmap = combined
                                } catch (e: Exception) {
                                    e.stackTrace
                                }
                            }
                        }
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }
                }
                binding.imageView.setImageBitmap(bitmap)
                addButton(
                    decodeString(""),
                    listener = FileInfoListener(this@LanzouFileDetailsDialog, urlText, it, 0)
                )
                binding.button1.setOnClickListener(ClickHandler(this@LanzouFileDetailsDialog))
                binding.button.setOnClickListener(FileInfoListener(this@LanzouFileDetailsDialog, urlText, it, 1))
                binding.button3.setOnClickListener(ImageSaveListener(binding, this@LanzouFileDetailsDialog, file, 0))
                binding.button4.setOnClickListener(ImageSaveListener(binding, this@LanzouFileDetailsDialog, file, 1))
                binding.button2.setOnClickListener(ActionClickListener(this@LanzouFileDetailsDialog, binding))
                binding.button5.setOnClickListener(
                    FileOpListener(this@LanzouFileDetailsDialog, lanzouRepository, file, binding)
                )
            }
        }
    }

}
