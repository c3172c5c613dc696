package app.download

import api.lanzou.LanzouApi
import app.listeners.StringDecoder
import com.yu.zoucloud.data.LanzouRealUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 蓝奏云URL解析器
 */
object LanzouUrlResolver {
    private val baseUrl =
        StringDecoder.decodeString("")
    private val downloadPrefix =
        StringDecoder.decodeString("")
    private val commonHeaderValue =
        StringDecoder.decodeString("")
    private val pageExtraHeaderValue =
        StringDecoder.decodeString("")
    private val pageHeaderValue =
        StringDecoder.decodeString("")

    /**
     * 在文件名中插入后缀，找不到插入位置时追加在末尾
     */
    fun insertSuffix(fileName: String, suffix: String): String {
        val index = fileName.indexOf(StringDecoder.decodeString(""))
        return if (index != -1) {
            val buffer = StringBuffer(fileName)
            buffer.insert(index, StringDecoder.decodeString("") + suffix)
            buffer.toString()
        } else {
            fileName + "_" + suffix
        }
    }

    /**
     * 判断是否为合法的分享URL
     */
    fun isValidShareUrl(url: String): Boolean {
        val pattern =
            Pattern.compile(StringDecoder.decodeString(""))
        return pattern.matcher(url).matches()
    }

    /**
     * 标准化URL（修正格式）
     */
    fun normalizeUrl(url: String): String {
        return if (url.contains(StringDecoder.decodeString(""))) {
            url.replace(
                StringDecoder.decodeString(""),
                StringDecoder.decodeString("")
            )
        } else {
            val buffer = StringBuffer(url)
            val insertIndex = url.indexOf(StringDecoder.decodeString(""))
            if (insertIndex == -1) throw RuntimeException(StringDecoder.decodeString(""))
            buffer.insert(insertIndex + 5, StringDecoder.decodeString(""))
            buffer.toString().replace(
                StringDecoder.decodeString(""),
                StringDecoder.decodeString("")
            )
        }
    }

    /**
     * 构建OkHttpClient
     */
    private fun buildHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 请求网页并获取响应内容
     */
    private fun fetchPage(url: String, shareUrl: String): Response {
        val client = buildHttpClient()
        val request = Request.Builder()
            .addHeader(StringDecoder.decodeString(""), commonHeaderValue)
            .addHeader(StringDecoder.decodeString(""), pageHeaderValue)
            .addHeader(StringDecoder.decodeString(""), shareUrl)
            .addHeader(StringDecoder.decodeString(""), pageExtraHeaderValue)
            .url(url)
            .build()
        return client.newCall(request).execute()
    }

    /**
     * 从页面提取直链
     * @param url 分享链接
     * @param password 分享密码
     * @param ignoreValidation 是否跳过URL验证
     */
    fun resolveDirectUrl(
        url: String,
        password: String? = null,
        ignoreValidation: Boolean = false
    ): String {

        if (!ignoreValidation && !isValidShareUrl(url)) {
            throw RuntimeException(
                StringDecoder.decodeString(
                    ""
                )
            )
        }

        val normalizedUrl = normalizeUrl(url)
        val response = fetchPage(normalizedUrl, url)
        val html = response.body?.string()
            ?: throw IOException(StringDecoder.decodeString(""))

        if (password.isNullOrBlank()) {
            val pattern = Regex(StringDecoder.decodeString(""))
            val match = pattern.find(html)
                ?: throw RuntimeException(StringDecoder.decodeString(""))
            return downloadPrefix + match.groupValues[1]
        } else {
            val pattern = Regex(StringDecoder.decodeString(""))
            val match = pattern.find(html)
                ?: throw RuntimeException(StringDecoder.decodeString(""))
            val capturedValue = match.groupValues[1]

            val params = hashMapOf(
                StringDecoder.decodeString("") to capturedValue,
                StringDecoder.decodeString("") to password,
                StringDecoder.decodeString("") to StringDecoder.decodeString("")
            )

            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val service = retrofit.create(LanzouApi::class.java)
            val realUrlResponse = service.getRealUrl(normalizedUrl, params).execute()
            val lanzouRealUrl: LanzouRealUrl = realUrlResponse.body()
                ?: throw IOException(StringDecoder.decodeString(""))

            if (lanzouRealUrl.status == 1) {
                return downloadPrefix + lanzouRealUrl.url
            } else {
                throw IOException(StringDecoder.decodeString(""))
            }
        }
    }

    /**
     * 从文件页提取签名
     * @param url 文件页URL
     * @return 提取到的签名，未匹配时返回null
     */
    fun extractSignature(url: String): String? {
        if (!isValidShareUrl(url)) {
            throw RuntimeException(
                StringDecoder.decodeString(
                    ""
                )
            )
        }

        val normalizedUrl = normalizeUrl(url)
        val response = fetchPage(normalizedUrl, "")
        val html = response.body?.string()
            ?: throw IOException(StringDecoder.decodeString(""))

        val pattern = Regex(StringDecoder.decodeString(""))
        val match = pattern.find(html)

        return match?.groupValues?.get(1)
    }

    /**
     * 解析蓝奏云分享链接，获取最终下载直链
     * @param url 分享链接
     * @param password 分享密码
     * @param ignoreValidation 是否跳过URL验证
     */
    fun resolveFinalUrl(url: String, password: String? = null, ignoreValidation: Boolean = false): String {
        val directUrl = resolveDirectUrl(url, password, ignoreValidation)
        val response = fetchPage(directUrl, "")
        response.close()
        return response.header(StringDecoder.decodeString(""))
            ?: throw IOException(StringDecoder.decodeString(""))
    }

    /**
     * 获取文件参数
     * @param url 文件页URL
     * @return 文件参数Map，失败返回null
     */
    fun fetchFileParams(url: String): Map<String, String>? {
        try {
            val request = Request.Builder()
                .addHeader(StringDecoder.decodeString(""), commonHeaderValue)
                .url(url)
                .build()

            val client = buildHttpClient()
            val response = client.newCall(request).execute()
            val html = response.body?.string() ?: return null

            val valuesPattern = Regex(StringDecoder.decodeString(""))
            val namesPattern = Regex(StringDecoder.decodeString(""))
            val namesMatch = namesPattern.find(html)
            val valuesMatch = valuesPattern.find(html)
            if (valuesMatch != null && namesMatch != null) {
                // 用前一次匹配到的两部分拼出第三个正则
                val key = namesMatch.groupValues[1]
                val value = namesMatch.groupValues[2]
                val valuePairPattern =
                    Regex(StringDecoder.decodeString("") + key + StringDecoder.decodeString("") + value + StringDecoder.decodeString(""))
                val pairMatch = valuePairPattern.find(html)
                if (pairMatch != null) {
                    return mapOf(
                        Pair(StringDecoder.decodeString(""), pairMatch.groupValues[1]),
                        Pair(StringDecoder.decodeString(""), pairMatch.groupValues[2]),
                        Pair(
                            StringDecoder.decodeString(""),
                            StringDecoder.decodeString("")
                        ),
                        Pair(StringDecoder.decodeString(""), StringDecoder.decodeString("")),
                        Pair(StringDecoder.decodeString(""), StringDecoder.decodeString("")),
                        Pair(StringDecoder.decodeString(""), valuesMatch.groupValues[1]),
                        Pair(StringDecoder.decodeString(""), valuesMatch.groupValues[2])
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
