/*
 * Turns a share-page link into a direct download link. Both public fetchers first check the link
 * with isLanZouUrl, rewrite it with resetUrl so the path carries "tp/", and read the page HTML
 * through getResponse. Without a password, a regex pulls a path fragment from the page. With a
 * password, a regex pulls a sign value, which is sent with the password through the Retrofit
 * service, and the service's reply carries the fragment. Either fragment is appended to the
 * download host and requested with redirects off, so the direct link is read from the Location
 * header of that reply.
 */
package com.yu.zoucloud.utils

import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.api.LanzouService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * @Describe 获取蓝奏云直链
 **/

object LanzouUtils {

    private const val USER_AGENT =
        " Mozilla/5.0 (Linux; U; Android 11; zh-cn; Redmi K20 Pro Build/RKQ1.200826.002) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/79.0.3945.147 " +
                "Mobile Safari/537.36 XiaoMi/MiuiBrowser/14.8.12"
    private const val ACCEPT =
        "text/html,application/xhtml+xml,application/xml;q=0.9," +
                "image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9"
    private const val ACCEPT_LANGUAGE =
        "zh-CN,zh;q=0.9,en;q=0.8,en-GB;q=0.7,en-US;q=0.6"
    /**
     * The download host ends in "/", so fragments parsed from the page or reply are concatenated
     * straight onto it.
     */
    private val LANZOU_DOWNLOAD_HOST = ZouCouldApplication.host("https://vip.d0.baidupan.com/file/")
    private val HOST = ZouCouldApplication.host("https://www.lanzoui.com/")

    /**
     * 获取蓝奏云链接直链
     * @param url 蓝奏云链接
     * @return
     */
    fun getLanZouFile(url: String, pwd: String? = null): String {

        // The link is rejected before any network traffic is sent.
        if (!isLanZouUrl(url)) throw RuntimeException("url 不是蓝奏云链接")

        val lanzouTypeUrl = resetUrl(url)

        val html = getHtml(lanzouTypeUrl) ?: throw IOException("请求发送错误")

        // A null or blank pwd takes the page-regex path and any other value takes the
        // sign-and-password path; each branch's last expression, the Location header, is the
        // return value.
        return if (pwd.isNullOrBlank()) {
            //讲 `var downloads = 'xxx'` `xxx` 为真实直链的一部分
            val realUrlPatternRegex = Regex("var downloads = '(.+)'; //var sts")
            val realUrlResult =
                realUrlPatternRegex.find(html) ?: throw RuntimeException("解析错误, 可能有密码或文件不存在")

            // The single capture group becomes downloads; the greedy group runs to the last "';
            // //var sts" on that line.
            val (downloads) = realUrlResult.destructured

            val response = getResponse(LANZOU_DOWNLOAD_HOST + downloads)
            // Redirects are disabled in getOkHttpClient, so this reply is the redirect itself and
            // its Location header is the direct link; a reply without one throws.
            response.header("Location") ?: throw IOException("无法得到地址")
        } else {
            //讲 `data : { 'action':'downprocess','sign':'xxx','p':pwd` 获取关键 `xxx`
            val lanzouRealUrlRegex = Regex("data : [{] 'action':'downprocess','sign':'(.*?)','p':pwd")

            val signMatch = lanzouRealUrlRegex.find(html)
                ?: throw RuntimeException("网页解析错误, 可能没密码或文件不存在")

            // The lazy group stops at the first "','p':pwd", so sign holds only the quoted value.
            val (sign) = signMatch.destructured

            val parameterMap = hashMapOf(
                "action" to "downprocess",
                "sign" to sign,
                "p" to pwd
            )

            val service = getNetWorkService()

            val lanzouResponse = service.getLanZouFile(lanzouTypeUrl, parameterMap)

            //解析出最后地址
            val realUrl = lanzouResponse.execute().body() ?: throw IOException("无法取得数据")

            // Any status other than 1 is treated as a rejected password, so realUrl.url is used
            // only after a success.
            if (realUrl.status != 1) throw IOException("可能密码错误")

            val response = getResponse(LANZOU_DOWNLOAD_HOST + realUrl.url)

            response.header("Location") ?: throw IOException("无法得到地址")
        }

    }

    /**
     * 获取蓝奏云链接描述
     */
    fun getLanzouFileDescribe(url: String): String? {
        if (!isLanZouUrl(url)) throw RuntimeException("url 不是蓝奏云链接")
        //获取html页面
        val html = getHtml(resetUrl(url)) ?: throw IOException("请求发送错误")

        // The description must sit on the line right after the opening div, because '.' does not
        // cross newlines, and the lazy group stops at the first "</div>"; no match returns null
        // instead of throwing.
        val descr = Regex("div class=\"mdo\">\n(.*?)</div>").find(html)?.destructured
        return descr?.component1()
    }

    /**
     * 从下标i开始将"tp/"插入url中
     * @param url 蓝奏云链接
     * @return
     */
    private fun insertTp(url: String): String {
        val baseUrl = StringBuffer(url)
        val i =
            url.lastIndexOf(".com/") + 5
        if (i == -1) throw RuntimeException("url not is lanzou url")
        return baseUrl.insert(i, "tp/").toString()
    }


    /**
     * 将蓝奏云网页链接重新设置
     * @param url 蓝奏云链接
     * @return
     * 不是 `https://xxx.com/tp/xxx`
     * 就将 `https://xxx.com/xxx` 转成 `https://xxx.com/tp/xxx`
     */
    private fun resetUrl(url: String): String {
        // A URL that already contains "com/tp/" is returned unchanged, so calling this twice on
        // the same link gives the same result.
        return if (!url.contains("com/tp/")) {
            insertTp(url)
        } else {
            url
        }
    }


    /**
     * 判断是否为蓝奏云链接
     * @param url 链接
     * @return
     */
    fun isLanZouUrl(url: String) =
        Regex("^(http://|https://)(.*).?lanzou[ixs].com/(.+)").matches(url)


    /**
     * 获取网页响应, 用于读取重定向的 Location
     */
    private fun getResponse(url: String): Response {
        val request: Request = Request.Builder()
            .addHeader("User-Agent", USER_AGENT)
            .addHeader("Accept", ACCEPT)
            .addHeader("Accept-Language", ACCEPT_LANGUAGE)
            .url(url)
            .build()
        // execute blocks the calling thread, so callers must stay off the main thread, as
        // UploadUtils does with Dispatchers.IO.
        return getOkHttpClient().newCall(request).execute()
    }

    private fun getHtml(url: String): String? {
        // string() reads the whole body; a missing body yields null, which both callers turn into
        // an IOException.
        return getResponse(url).body?.string()
    }


    /**
     * 获取自定义的 OkHttpClient
     */
    private fun getOkHttpClient() = OkHttpClient.Builder()
        .followSslRedirects(false) //是否允许https重定向
        .followRedirects(false)    //是否允许重定向
        .callTimeout(10L, TimeUnit.SECONDS)
        .connectTimeout(10L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .build()

    private fun getNetWorkService(): LanzouService  {
        // The service shares the non-redirecting client, and Gson maps the reply onto an object
        // exposing status and url.
        val retrofit = Retrofit.Builder()
            .baseUrl(HOST)
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(LanzouService::class.java)
    }


}
