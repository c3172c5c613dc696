/*
 * Shows a popup with one shared file's details: its size, upload time, download count,
 * description, share link, password and a QR code for the link. Construction shows a progress view
 * first, then fetches the file's link data from the app's repository on the IO dispatcher inside
 * the activity's lifecycleScope. Only a successful result fills the views and wires the copy,
 * save, download and password buttons, so they stay inert after a failed lookup. Network calls go
 * to IO and views are touched back on the main thread.
 */
package com.yu.zoucloud.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.yu.zoucloud.R
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouPassword
import com.yu.zoucloud.databinding.LayoutLanzouFileBinding
import com.yu.zoucloud.utils.BitmapUtils
import com.yu.zoucloud.utils.EncodingUtils
import com.yu.zoucloud.utils.LanzouUtils
import com.yu.zoucloud.utils.dp2px
import com.yu.zoucloud.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanzouFilePopupWindow(
    val context: AppCompatActivity,
    lanzouFile: LanzouFile
) : BasePopupWindow(context, false, true), View.OnClickListener {
    /**
     * Inflated at construction so that the init block can hand it to setContainer and every
     * handler below can read the current field values.
     */
    var viewBinding = LayoutLanzouFileBinding.inflate(context.layoutInflater)
    /**
     * Lazy, so the clipboard service is looked up only when the first copy action runs.
     */
    internal val clipboardManager: ClipboardManager by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    init {
        // The popup is configured, shows progress and gets its title and container before the
        // async lookup starts, so the user sees a loading state right away.
        defaultSet()
        showProgressView()
        setTitle(lanzouFile.name)
        viewBinding.name.text = lanzouFile.name
        setContainer(viewBinding)
        val lanzouRepository =
            (context.application as ZouCouldApplication).appContainer.lanzouRepository
        // Tied to the activity's lifecycleScope, so the lookup is cancelled when the activity is
        // destroyed, not when the popup is dismissed.
        context.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                lanzouRepository.getLanzouFileUrl(lanzouFile.fileId)
            }
            // Runs after the IO call returns, on both success and failure.
            hideProgressView()
            // A failed lookup hides the progress view and shows why. The text, QR code and every
            // click handler below are set up only when a result is present.
            result.exceptionOrNull()?.let { it.message.showToast() }
            result.getOrNull()?.apply {
                viewBinding.tvMsg.text = "文件大小: ${lanzouFile.size}\n" +
                        "文件上传时间: ${lanzouFile.time}\n" +
                        "文件下载次数: ${lanzouFile.downloadCount}\n" +
                        "文件描述: ${this.describe}"
                val width = 150.dp2px()
                val height = width
                // The share link joins the two fields with a slash, so url "base" and f_id "abc"
                // give "base/abc". It is used for the text field, the QR code and direct-link
                // resolution.
                val url = "${this.url}/${this.f_id}"
                viewBinding.editText.setText(url)
                // Only a needPwd of exactly 1 checks the box. Any other value leaves it unchecked.
                viewBinding.checkbox.isChecked = this.needPwd == 1
                viewBinding.editText2.setText(this.pwd)
                // Encodes the share link into a square QR bitmap 150dp on a side, with the
                // launcher icon passed in as a vector bitmap.
                val bitmap = EncodingUtils.createQRCode(
                    url, width, height,
                    BitmapUtils.getBitmapForVector(
                        context,
                        R.mipmap.ic_launcher
                    )
                )
                viewBinding.imageView.setImageBitmap(bitmap)
                // Copies whatever the text field holds at click time, so edits the user made are
                // what ends up on the clipboard.
                viewBinding.copy2.setOnClickListener {
                    "已复制分享链接".showToast()
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "lanzouUrl",
                            viewBinding.editText.text.toString()
                        )
                    )
                }
                // Resolves the direct link off the main thread. The password comes from the field
                // only when the fetched result has needPwd == 1; the checkbox is not consulted. An
                // empty result copies nothing and shows no message.
                viewBinding.copy.setOnClickListener {
                    context.lifecycleScope.launch {
                        try {
                            val realUrl = withContext(Dispatchers.IO) {
                                LanzouUtils.getLanZouFile(
                                    url,
                                    if (this@apply.needPwd == 1) {
                                        viewBinding.editText2.text.toString()
                                    } else {
                                        null
                                    }
                                )
                            }
                            if (realUrl.length > 0) {
                                "文件直链已复制".showToast()
                                clipboardManager.setPrimaryClip(
                                    ClipData.newPlainText(
                                        "lanzouRealUrl",
                                        realUrl
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.message.showToast()
                        }
                    }
                }
                // Uses getRealUrl, which turns failures into null, so a null or empty link shows
                // the failure toast instead of starting a view intent.
                setPrimaryButton("开始下载") {
                    context.lifecycleScope.launch {
                        val realUrl = withContext(Dispatchers.IO) {
                            getRealUrl(
                                url,
                                if (this@apply.needPwd == 1) {
                                    viewBinding.editText2.text.toString()
                                } else {
                                    null
                                }
                            )
                        }
                        if (!realUrl.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(realUrl))
                            context.startActivity(intent);
                        } else {
                            "获取下载信息失败".showToast()
                        }
                    }
                }
                // Saves only the QR image to the media store, titled with the file name.
                viewBinding.imageSave.setOnClickListener {
                    val bitmap = viewBinding.imageView.drawable.toBitmap()
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver, bitmap, lanzouFile.name, null
                    )
                }
                viewBinding.saveAll.setOnClickListener {
                    //将整个布局绘制为图片保存
                    val bitmap = viewBinding.root.drawToBitmap()
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver, bitmap, lanzouFile.name, null
                    )
                }
                viewBinding.copyPwd.setOnClickListener {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "lanzouPassword",
                            viewBinding.editText2.text.toString()
                        )
                    )
                }
                // Sends the checkbox as 1 or 0, together with the field's password. A non-null
                // success value is shown as the toast; otherwise the failure toast is shown.
                viewBinding.setPwd.setOnClickListener {
                    context.lifecycleScope.launch {
                        try {
                            val pwdRes = withContext(Dispatchers.IO) {
                                lanzouRepository.setLanzouPasswordAndState(
                                    LanzouPassword(
                                        lanzouFile.fileId,
                                        if (viewBinding.checkbox.isChecked) 1 else 0,
                                        viewBinding.editText2.text.toString()
                                    )
                                )
                            }
                            pwdRes.getOrNull()?.apply {
                                this.showToast()
                            } ?: "修改失败".showToast()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message.showToast()
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocking call that returns the resolved direct link, or null when resolution throws. The
     * primary button calls it only on the IO dispatcher.
     */
    internal fun getRealUrl(url: String, pwd: String?): String? {
        return try {
            LanzouUtils.getLanZouFile(url, pwd)
        } catch (e: Exception) {
            e.printStackTrace()
            return null;
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {

            }
        }
    }
}
