/*
 * Shows the signed-in account's header and a fixed list of settings actions. Once the view exists
 * it fetches the account page on an IO dispatcher with the stored cookie and parses three text
 * values out of the HTML with Jsoup. A failure writes the exception message into the shared
 * progress layout, and tapping its empty view retries. The settings rows come from three parallel
 * arrays turned into maps for SettingAdapter, and a click listener dispatches on row position.
 * Clearing the "Lanzou" preferences, starting LoginActivity and finishing the activity is the
 * shared logout path.
 */
package com.yu.zoucloud.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.files.editOuterChainTask
import app.files.editPublisherTask
import app.files.editUserPasswordTask
import com.yu.zoucloud.R
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.databinding.FragmentMeBinding
import com.yu.zoucloud.databinding.LayoutProgressBinding
import com.yu.zoucloud.databinding.SettingEditPwdBinding
import com.yu.zoucloud.databinding.SettingExternalUrlBinding
import com.yu.zoucloud.databinding.SettingPostNameBinding
import com.yu.zoucloud.ui.activity.LoginActivity
import com.yu.zoucloud.ui.activity.SettingActivity
import com.yu.zoucloud.ui.adapter.SettingAdapter
import com.yu.zoucloud.ui.dialog.BasePopupWindow
import com.yu.zoucloud.utils.AppUtils
import com.yu.zoucloud.utils.UploadUtils
import com.yu.zoucloud.utils.getFileSize
import com.yu.zoucloud.utils.showToast
import com.yu.zoucloud.utils.toSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class MeFragment : Fragment() {
    private var _meBinding: FragmentMeBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView
     * clears the backing field.
     */
    private val meBinding get() = _meBinding!!
    /**
     * Binds against the current view's root, so it reads the progress views included in the same
     * layout; it is only valid between onCreateView and onDestroyView.
     */
    private val progressBinding: LayoutProgressBinding
        get() = LayoutProgressBinding.bind(meBinding.root)

    // 地址
    private val url = ZouCouldApplication.HOST + "myfile.php?item=1&v2"

    /**
     * One map per settings row, keyed "title", "subTitle" and "icon", in the same order as the
     * positions handled by the click listener.
     */
    private val mData: MutableList<Map<String, Any?>> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance() = MeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _meBinding = FragmentMeBinding.inflate(inflater, container, false)
        return meBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getUserData only launches a coroutine and returns, so the settings list is built before
        // the header data arrives.
        getUserData()
        getSettings()
        meBinding.listView.setOnItemClickListener { _, _, position, _ ->
            val app = requireActivity().application as ZouCouldApplication
            val repository = app.appContainer.lanzouRepository
            // Positions follow the order of the arrays in getSettings, so reordering those arrays
            // changes which action a row runs.
            when (position) {
                // The account's password: the current one in the window's edit, the new one in the card.
                0 -> BasePopupWindow(requireContext(), true).defaultSet().setTitle("修改密码").addEdit("原密码").run {
                    val pwd = SettingEditPwdBinding.inflate(layoutInflater, FrameLayout(requireContext()))
                    pwd.savePwd.setOnClickListener {
                        dismiss()
                        // This is the fragment's scope, not the view's, so the launched task is
                        // not cancelled when only the view is destroyed.
                        lifecycleScope.launch {
                            editUserPasswordTask(repository, pwd.password.text.toString(), getEdit(0).text.toString(), app) { reLogin() }
                        }
                    }
                    setContainer(pwd).show(view)
                }
                1 -> BasePopupWindow(requireContext(), true).defaultSet().setTitle("外链设置").run {
                    val link = SettingExternalUrlBinding.inflate(layoutInflater, FrameLayout(requireContext()))
                    link.saveDescribe.setOnClickListener {
                        dismiss()
                        lifecycleScope.launch {
                            editOuterChainTask(repository, link.title.text.toString(), link.describe.text.toString())
                        }
                    }
                    setContainer(link).show(view)
                }
                2 -> BasePopupWindow(requireContext(), true).defaultSet().setTitle("发布名称").run {
                    val publisher = SettingPostNameBinding.inflate(layoutInflater, FrameLayout(requireContext()))
                    publisher.saveName.setOnClickListener {
                        dismiss()
                        lifecycleScope.launch {
                            // The edited name is read when the save button is tapped, not when the
                            // popup opens.
                            editPublisherTask(repository, true, publisher.name.text.toString())
                        }
                    }
                    setContainer(publisher).show(view)
                }
                3 -> {
                    // deleteRecursively removes the cache directory itself along with its
                    // contents. The size shown in the subtitle was computed in getSettings and
                    // stays unchanged until the list is rebuilt.
                    requireContext().externalCacheDir!!.deleteRecursively()
                    showToast("缓存已清理完成")
                }
                4 -> openCoolApk()
                5 -> UploadUtils.checkUpdate(requireActivity() as AppCompatActivity, true)
                6 -> {
                    // This clears every key in the file, including the cookie that getDocument
                    // needs. Finishing the activity means Back cannot return to this screen.
                    requireContext().getSharedPreferences("Lanzou", Context.MODE_PRIVATE).edit()
                        .clear().apply()
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    requireActivity().finish()
                }
                7 -> startActivity(Intent(requireContext(), SettingActivity::class.java))
            }
        }
        // Retry path: the error text is hidden, the progress group is shown again, and the same
        // fetch runs.
        progressBinding.empty.setOnClickListener {
            progressBinding.error.visibility = View.INVISIBLE
            meBinding.groupProgress.visibility = View.VISIBLE
            getUserData()
        }
        meBinding.toggle.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            requireActivity().finish()
        }
    }

    private fun openCoolApk() {
        try {
            val url = "http://www.coolapk.com/u/1000000"
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // setPackage limits resolution to that single package. If it is absent, startActivity
            // throws and the catch below shows a toast instead.
            intent.setPackage("com.coolapk.market")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("打开浏览器搜索酷安下载吧，基佬社区")
        }
    }

    private fun getCacheInfo(): String {
        // Measures the whole external cache tree on the calling thread each time getSettings runs;
        // toSize formats the byte count.
        return requireContext().externalCacheDir!!.getFileSize().toSize()
    }

    private fun getSettings() {

        // 配置适配器
        val titles = arrayOf("修改密码", "外链设置", "发布名称", "清理缓存", "开发者", "检查更新", "退出登录", "关于抗揍云")
        // Index 0 is null, so the adapter receives a null "subTitle" for the password row.
        val subtitles = arrayOf(
            null, "标题和简介",
            "修改发布时候的名称",
            "清理软件上传文件时留下的缓存(" + getCacheInfo() + ")",
            "酷安关注@示例用户,反馈软件bug可私信", "当前版本: ${AppUtils.getVersionName()}",
            "将会清除你账号的登录信息", "第三方蓝奏云App,云上的日子你我一起抗揍"
        )
        val icons = arrayOf(
            R.drawable.ic_pwd,
            R.drawable.ic_link,
            R.drawable.ic_publisher,
            R.drawable.ic_clear_cache,
            R.drawable.ic_developer,
            R.drawable.ic_check_upload,
            R.drawable.ic_quit_login,
            R.mipmap.ic_launcher
        )
        // mData outlives the view, so a recreated view starts the rows over.
        mData.clear()
        // Only titles.indices is iterated, so subtitles and icons must have at least as many
        // entries, or indexing them throws.
        for (i in titles.indices) {
            mData.add(mapOf("title" to titles[i], "subTitle" to subtitles[i], "icon" to icons[i]))
        }
        meBinding.listView.adapter = SettingAdapter(mData)
    }

    /**
     * 通过手Q加入QQ群
     */
    @Suppress("unused")
    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            false
        }
    }

    private fun getUserData() {
        // The scope is tied to the view's lifecycle and ends with the view. viewLifecycleOwner
        // itself throws if it is read before onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null document means reLogin has already started LoginActivity, so the header
                // is left as it is.
                val doc = withContext(Dispatchers.IO) { getDocument() } ?: return@launch
                // selectFirst returns null when nothing matches. The chained call then throws and
                // lands in the catch below, just as a page layout change would.
                val header = doc.selectFirst("div.c_top")
                // ownText takes only the element's direct text and skips text inside its child
                // elements.
                val username = header.selectFirst("div.c_topr").ownText()
                val number = header.selectFirst("div.c_top1").text()
                val integral = header.selectFirst("div.c_top4").text()
                meBinding.apply {
                    tvUsername.text = username
                    tvNumber.text = number
                    tvIntegral.text = integral
                    groupProgress.visibility = View.INVISIBLE
                }
                progressBinding.error.visibility = View.INVISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                progressBinding.progressBar.visibility = View.INVISIBLE
                progressBinding.error.text = e.message
                Log.e("jdy", e.toString())
            }
        }
    }

    /**
     * Runs on the IO dispatcher from getUserData, and the get call below blocks until the response
     * has been downloaded and parsed.
     */
    internal fun getDocument(): Document? {
        var cookie = requireContext().getSharedPreferences("Lanzou", Context.MODE_PRIVATE)
            .getString("cookie", "")
        // Without a cookie reLogin starts LoginActivity and nothing is requested.
        if (cookie.isNullOrEmpty()) {
            reLogin()
            return null
        }
        // The stored string is sent verbatim as the Cookie header. No other session data
        // accompanies the request.
        return Jsoup.connect(url).header("Cookie", cookie).get()
    }

    /**
     * 清除登录信息并重新登录
     */
    private fun reLogin() {
        // clear empties the whole "Lanzou" file, not only the cookie. finish closes the host
        // activity so Back cannot return to the logged-out screen.
        requireContext().getSharedPreferences("Lanzou", Context.MODE_PRIVATE).edit().clear().apply()
        startActivity(Intent(requireContext(), LoginActivity::class.java))
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree. Any later access through meBinding throws until onCreateView
        // runs again.
        _meBinding = null
    }
}
