/*
 * Checks a remote JSON document for a version code higher than the installed app's and offers the
 * update. checkUpdate queues the request on OkHttp, whose callbacks run off the main thread, so
 * every toast and the dialog are posted with runOnUiThread. When the remote code is higher,
 * showUpdateDialog opens a popup. Its button resolves the link through LanzouUtils on the IO
 * dispatcher and hands the direct link to DownloadUtils. If anything throws, the original link is
 * opened in a browser instead.
 */
package com.yu.zoucloud.utils

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.lifecycleScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.ui.dialog.BasePopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

object UploadUtils {

    /**
     * 检查更新
     * @param isToast false悄悄检查,true显示反馈
     */
    @JvmStatic
    fun checkUpdate(activity: AppCompatActivity, isToast: Boolean = false) {
        // For example, with an installed code of 12, a remote "code" of 13 shows the dialog, while
        // a remote code of 12 counts as up to date.
        val versionCode = PackageInfoCompat.getLongVersionCode(
            activity.packageManager.getPackageInfo(
                activity.packageName,
                0
            )
        )
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
            .url(ZouCouldApplication.host("https://app-updates.example/lanzou"))
            .build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (isToast) activity.runOnUiThread { showToast(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                // A null body does nothing, even when isToast is true. The JSON must hold code,
                // url, name and content, because getInt and getString throw when a key is missing.
                response.body?.string()?.let {
                    // 获取更新信息
                    val jsonObject = JSONObject(it)
                    val code = jsonObject.getInt("code")
                    val url = jsonObject.getString("url")
                    val name = jsonObject.getString("name")
                    val content = jsonObject.getString("content")
                    if (code > versionCode) {
                        activity.runOnUiThread {
                            showToast("发现新版本")
                            showUpdateDialog(activity, name, content, url)
                        }
                    } else {
                        if (isToast) activity.runOnUiThread {
                            showToast("已是最新版本")
                        }
                    }
                }
            }
        })
    }

    private fun showUpdateDialog(
        activity: AppCompatActivity,
        versionName: String,
        content: String,
        loadUrl: String
    ) {
        BasePopupWindow(activity)
            .defaultSet()
            .setTitle("发现新版本 $versionName")
            .setMessage(content)
            .setPrimaryButton(text = "下载更新") {
                // lifecycleScope cancels this work if the activity is destroyed first; after
                // withContext, the code resumes on the main thread for the download and toast.
                activity.lifecycleScope.launch {
                    try {
                        val url = withContext(Dispatchers.IO) {
                            //解析蓝奏云链接得到 apk 直链
                            LanzouUtils.getLanZouFile(loadUrl)
                        }
                        DownloadUtils.startDownload(url, "抗揍云$versionName")
                        showToast("开始下载，留意通知栏进度")
                    } catch (e: Exception) {
                        // Anything thrown while resolving the link or starting the download falls
                        // back to viewing loadUrl in a browser; an empty loadUrl ends the
                        // coroutine with only the printed trace.
                        e.printStackTrace()
                        // 跳转系统浏览器
                        if (loadUrl.isEmpty()) {
                            return@launch
                        }
                        val uri = Uri.parse(loadUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    }
                }
            }.show(activity.window.decorView)
    }
}
