package app.ui.fragment

import android.content.Context
import android.content.Intent

import app.download.CipherUtil
import app.listeners.StringDecoder
import app.util.ViewUtils

import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.ui.activity.LoginActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.helper.HttpConnection

class GetUserDataContinuation(
    private val fragment: MeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val document = withContext(Dispatchers.IO) {
                var defaultMode = Context.MODE_PRIVATE

                // 获取SharedPreferences实例
                val sharedPreferences = ZouCouldApplication.context
                    .getSharedPreferences(StringDecoder.decodeString(""), defaultMode)

                // 读取已保存的加密字符串
                val serverAddress = sharedPreferences.getString(StringDecoder.decodeString(""), "")

                // 存储解密后的字符串
                var decryptedServerAddress = ""

                // 检查读取的值是否为空或空白
                if (!serverAddress.isNullOrBlank()) {

                    // 解密读取的值
                    decryptedServerAddress = CipherUtil.decrypt(
                        serverAddress,
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString("")
                    )
                }

                // 如果解密后的值为空，则清除SharedPreferences并重定向到登录页面
                if (decryptedServerAddress.isEmpty()) {
                    fragment.requireContext().getSharedPreferences(StringDecoder.decodeString(""), defaultMode)
                        .edit()
                        .clear()
                        .apply()

                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            LoginActivity::class.java
                        )
                    )

                    fragment.requireActivity().finish()
                    // 不再请求页面
                    return@withContext null
                }

                // 带上解密后的值请求页面
                val connection = Jsoup.connect(fragment.pageUrl) as HttpConnection
                (connection.a as HttpConnection.b_2).f(StringDecoder.decodeString(""), decryptedServerAddress)

                // 返回解析后的文档
                connection.d()
            } ?: return

            // 获取信息元素
            val infoElement = document.O(StringDecoder.decodeString(""))

            // 提取用户名、号码、积分等信息
            val username = infoElement.O(StringDecoder.decodeString("")).K()
            val number = infoElement.O(StringDecoder.decodeString("")).P()
            val credit = infoElement.O(StringDecoder.decodeString("")).P()
            fragment.userInfo.apply {
                this.username = username
                this.number = number
                this.integral = credit
            }

            // 获取两组元素，用于读取各项的属性值
            val userElements = document.I(StringDecoder.decodeString("")).a(StringDecoder.decodeString(""))
            val valueElements = document.I(StringDecoder.decodeString("")).a(StringDecoder.decodeString("")).a(StringDecoder.decodeString(""))

            // 取第一个带有该属性的元素的属性值
            fragment.email = valueElements.asSequence()
                .filter { element ->
                    element.n(StringDecoder.decodeString(""))
                }
                .map { element ->
                    element.d(StringDecoder.decodeString(""))
                }
                .firstOrNull() ?: ""

            // 更新分享链接
            fragment.result.shareUrl = document.I(StringDecoder.decodeString("")).b()
            // 提取存储信息并更新result对象
            val storageElements = document.I(StringDecoder.decodeString(""))
            fragment.result.download = storageElements[0].P();
            fragment.result.size = storageElements[1].P();

            if (userElements.size == 2) {
                val firstName = userElements[0].d(StringDecoder.decodeString(""))
                fragment.firstName = firstName;
                val lastName = userElements[1].d(StringDecoder.decodeString(""))
                fragment.lastName = lastName;
            }

            // 通知Adapter数据变化
            fragment.binding.content.adapter?.apply {
                notifyItemChanged(0)
                notifyItemChanged(2)
                notifyItemChanged(3)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(e.message)
        } finally {
            fragment.binding.root.isRefreshing = false
        }
    }
}
