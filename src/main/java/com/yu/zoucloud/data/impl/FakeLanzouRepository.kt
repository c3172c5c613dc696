package com.yu.zoucloud.data.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.yu.zoucloud.R
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.utils.LanzouUtils
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouFileInfo
import com.yu.zoucloud.data.LanzouFolder
import com.yu.zoucloud.data.LanzouGroupFrom
import com.yu.zoucloud.data.LanzouNewFolder
import com.yu.zoucloud.data.LanzouPage
import com.yu.zoucloud.data.LanzouPassword
import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.data.LanzouUpload
import com.yu.zoucloud.data.LanzouUrl
import com.yu.zoucloud.data.LoginFrom

import java.io.File
import java.util.Objects
import java.util.regex.Pattern

import api.lanzou.LanzouApi

import app.listeners.StringDecoder

import app.download.CipherUtil
import app.download.LanzouUrlResolver
import app.download.PackageInfoHelper
import app.download.ProgressRequestBody

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.jsoup.Connection
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

import retrofit2.Retrofit
import retrofit2.await
import retrofit2.awaitResponse
import retrofit2.converter.gson.GsonConverterFactory

class FakeLanzouRepository : LanzouRepository {
    private var params: MutableMap<String, String>? = null
    private var cookie: String = ""
    private val lanzouService: LanzouApi = run {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ZouCouldApplication.HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(LanzouApi::class.java)
    }
    private val host: String = ZouCouldApplication.host("https://www.lanzoui.com/")
    private val fileHost: String = ZouCouldApplication.host("https://lanzoui.com/filemoreajax.php")
    private val downloadUri: Uri = "content://downloads/my_downloads".toUri().buildUpon()
        .appendQueryParameter("limit", "1")
        .build()

    private fun checkDownload(
        lanzouFile: LanzouFile,
        name: String
    ) {
        val projection = arrayOf(
            "_id", "status", "current_bytes", "total_bytes", "_data", "lastmod"
        )
        val selection = "title = ?"
        val context = ZouCouldApplication.context
        val cursor = context.contentResolver.query(
            downloadUri, projection, selection, arrayOf(name),
            "lastmod desc"
        ) ?: return
        if (cursor.moveToFirst()) {
            val status =
                cursor.getInt(cursor.getColumnIndex("status"))
            val downloadId =
                cursor.getLong(cursor.getColumnIndex("_id"))
            lanzouFile.state = status
            lanzouFile.downloadId = downloadId
            when (status) {
                // download not finished yet: report its progress
                193, 197 -> {
                    val currentSize = cursor.getLong(
                        cursor
                            .getColumnIndex("current_bytes")
                    )
                    val totalSize = cursor.getLong(
                        cursor
                            .getColumnIndex("total_bytes")
                    )
                    if (totalSize > 0L) {
                        lanzouFile.progress = (currentSize * 100 / totalSize).toInt()
                    } else {
                        lanzouFile.progress = 0
                    }
                }
                // download finished
                200 -> {
                    val file = cursor.getString(
                        cursor
                            .getColumnIndex("_data")
                    )
                    val apk = File(file)
                    lanzouFile.filePath = file
                    if (apk.exists()) {
                        lanzouFile.state = 200
                        if (apk.extension == "apk") {
                            val info = PackageInfoHelper.getPackageInfo(file)
                            if (info != null) {
                                val appInfo = info.applicationInfo
                                appInfo.publicSourceDir = file
                                appInfo.sourceDir = file
                                lanzouFile.drawable =
                                    appInfo.loadIcon(context.packageManager)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        cursor.close()
    }

    /**
     * 得到文件真实名字和后缀 解决蓝奏云上传的文件 修改了真实后缀
     */
    private fun getFileRealNameAndExtension(lanzouFile: LanzouFile): LanzouFile? {
        val name = lanzouFile.name_all
        if (!name.endsWith(".apk")) {
            return null
        }
        val matchResult = Regex("(.+)\\.(jpg|png|mp4|mp3|webp|gif)\\.apk").find(name) ?: return null
        val extension = matchResult.groupValues[2]
        lanzouFile.extension = extension
        lanzouFile.name_all = matchResult.groupValues[1] + '.' + extension
        return lanzouFile
    }

    private suspend fun getLanzouFilesForFile(task: Int, pg: Int = -1, params: MutableMap<String, Int>): List<LanzouFile> {
        params["task"] = task
        params["pg"] = pg
        val response = lanzouService.getLanzouFiles(cookie, params).await()
        if (response.status == 0 && pg != -1) {
            throw Throwable("加载文件出错了")
        }
        return response.files
    }

    private fun getRecyclerFile(files: MutableList<LanzouFile>) {
        val connection: Connection = Jsoup.connect(ZouCouldApplication.HOST + "/mydisk.php?item=recycle&action=files")
        connection.header("Cookie", this.cookie)
        connection.header("User-Agent", "Android")
        val document: Document = connection.get()
        val elements = document.getElementsByTag("tr")
        if (elements.isNotEmpty()) {
            elements.removeAt(0)
            elements.removeAt(elements.size - 1)
            for (index in elements.size - 1 downTo 0) {
                val tds = elements[index].select("td")
                val elementA = tds[3].selectFirst("a")
                val filename = tds[0].selectFirst("a").text()
                val itemUrl = ZouCouldApplication.HOST + "/" + elementA.attr("href")

                val itemId: String = itemUrl.substring(itemUrl.indexOf("id=")+3)
                val isFile = itemUrl.contains("file_id")
                val time = tds[2].text()
                val folderId = if (!isFile) itemId.toInt() else null
                val fileId = if (isFile) itemId.toInt() else 0
                val extension = if(!isFile) null else filename.substring(filename.lastIndexOf(".")+1)
                files.add(LanzouFile(extension = extension, fileId = fileId, name = filename, folderId = folderId, time = time))
            }
            // newest first; folders keep their place
            files.sortWith { f1, f2 ->
                if (f2.folderId == null) {
                    val t1 = f1.time.replace("-", "").toInt()
                    val t2 = f2.time.replace("-", "").toInt()
                    if (t2 > t1) 1 else -1
                } else {
                    0
                }
            }
            processData(files)
        }
    }

    private fun processData(files: MutableList<LanzouFile>) {
        files.forEach { file ->
            getFileRealNameAndExtension(file)
            file.drawable = getFileIcon(file.name_all, file.extension)
            if (file.folderId == null) {
                if (file.fileId == -2) {
                    checkDownload(file, file.name_all)
                } else {
                    checkDownload(file, LanzouUrlResolver.insertSuffix(file.name_all, file.fileId.toString()))
                }
            } else {
                val regex = "([\\[|\\]])"
                file.describe = Pattern.compile(regex).matcher(file.describe).replaceAll("")
            }
        }
    }

    override suspend fun deleteFileOrFolder(file: LanzouFile): Result<LanzouFile> {
        return try {
            val folder = file.folderId != null
            val idKey = if (folder) "folder_id" else "file_id"
            val idValue = if (folder) file.folderId.toString() else file.fileId.toString()
            val task = if (folder) "3" else "6"
            val params = mapOf(idKey to idValue, "task" to task)
            val result = lanzouService.deleteFileOrFolder(cookie, params).await()
            if (result.status == 1) Result.success(file) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun editFolder(folderId: Int, name: String, describe: String): Result<String> {
        return try {
            val params = mapOf(
                "task" to "4",
                "folder_id" to folderId.toString(),
                "folder_name" to name,
                "folder_description" to describe
            )
            val result = lanzouService.editFolder(cookie, params).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun editFolderPassword(isEnable: Int, password: String, folderId: Int): Result<String> {
        return try {
            val params = mapOf(
                "task" to "16",
                "shows" to isEnable.toString(),
                "shownames" to password,
                "folder_id" to folderId.toString()
            )
            val result = lanzouService.setFolderPassword(cookie, params).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun editOuterChain(title: String, introduction: String): Result<String> {
        return try {
            val result = lanzouService.updateSettings(cookie, 10, title, introduction).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun editPublisher(isShown: Boolean, name: String): Result<String> {
        return try {
            val value = if (isShown) 1 else 0
            val result = lanzouService.editPublisher(
                cookie, 15, value, name
            ).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun editUserPassword(newPassword: String, oldPassword: String): Result<String> {
        return try {
            val result = lanzouService.changePassword(cookie, 8, newPassword, oldPassword).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun getFileDescribe(fileId: Int): Result<String> {
        return try {
            val result = lanzouService.getFileDescribe(cookie, 12, fileId).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override fun getFileIcon(fileName: String, extension: String?): Drawable {
        val ic = if (extension == null) {
            when (fileName) {
                "回收站" -> R.drawable.ic_file_recycle
                "我的收藏" -> R.drawable.ic_file_favorite
                else -> R.drawable.ic_folder
            }
        } else {
            when (extension) {
                "aac" -> R.drawable.ic_file_music
                "flac" -> R.drawable.ic_file_music
                "mp3" -> R.drawable.ic_file_music
                "apk" -> R.drawable.ic_file_apk
                "zip" -> R.drawable.ic_file_zip
                "mp4" -> R.drawable.ic_file_video
                else -> R.drawable.ic_file_other
            }
        }
        return ContextCompat.getDrawable(ZouCouldApplication.context, ic)!!
    }

    override suspend fun getFolderList(folderId: Int): Result<List<LanzouFolder>> {
        return try {
            val folders = lanzouService.fetchFolderList(19, cookie).await()
            if (folders.status == 1) Result.success(folders.info) else Result.failure(Throwable("得到列表出错了"))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun getLanzouFileUrl(fileId: Int): Result<LanzouFileInfo> {
        return try {
            val params = mapOf("task" to "22", "file_id" to fileId.toString())
            val lanzouUrl: LanzouUrl = lanzouService.getLanzouFileUrl(cookie, params).await()
            val shareUrl = lanzouUrl.info.url + "/" + lanzouUrl.info.f_id
            lanzouUrl.info.describe = LanzouUtils.getLanzouFileDescribe(shareUrl)?: "没有填写描述信息"
            if (lanzouUrl.status == 1) Result.success(lanzouUrl.info) else Result.failure(Throwable("status error"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getLanzouFiles(page: LanzouPage): Result<List<LanzouFile>> {
        return try {
            if (cookie.isEmpty()) {
                val sharedPreferences = ZouCouldApplication.context
                    .getSharedPreferences(StringDecoder.decodeString(""), Context.MODE_PRIVATE)
                val key = StringDecoder.decodeString("")
                val encrypted = sharedPreferences.getString(key, "")
                val secret = if (encrypted != null && !encrypted.isBlank()) {
                    val cipherKey = StringDecoder.decodeString("")
                    val cipherIv = StringDecoder.decodeString("")
                    val decrypted = CipherUtil.decrypt(encrypted, cipherKey, cipherIv)
                    StringDecoder.decodeString("")
                    decrypted
                } else {
                    ""
                }
                cookie = secret

                if (secret.isBlank()) {
                    throw RuntimeException("请重新进行登录")
                }
            }
            val fId = page.folderId
            val pg = page.page
            val lanzFiles = ArrayList<LanzouFile>()
            if (fId < -1 && pg > 1) {
                // The recycle bin and the favourites come as one page; there is no next one.
            } else if (fId == -2 && pg == 1) {
                // 回收站处理
                getRecyclerFile(lanzFiles)
            } else if (fId == -3 && pg == 1) {
                // 收藏处理
                processData(lanzFiles)
            } else {
                val params = mutableMapOf("folder_id" to fId)
                if (pg == 1) {
                    lanzFiles.addAll(getLanzouFilesForFile(47, params = params))
                }
                lanzFiles.addAll(getLanzouFilesForFile(5, pg, params))
                if (fId == -1 && pg == 1) {
                    lanzFiles.add(0, LanzouFile(name_all = "回收站", name = "回收站", folderId = -2, describe = "删除文件可在此恢复"))
                    lanzFiles.add(1, LanzouFile(name_all = "我的收藏", name = "我的收藏", folderId = -3, describe = "本地文件收藏"))
                }
                processData(lanzFiles)
            }
            Result.success(lanzFiles)
        } catch (e: Throwable) {
            // A refused page is thrown as a Throwable above; it is a failed result too.
            Result.failure(e)
        }
    }

    override suspend fun getLanzouGroupFile(from: LanzouGroupFrom): Result<List<LanzouFile>> {
        return try {
            if (params == null || from.page == 1) {
                params = LanzouUrlResolver.fetchFileParams(from.url)?.toMutableMap()
            }
            if (params == null) {
                return Result.failure(Throwable("获取文件信息失败,可能密码错误"))
            }
            params!!["pg"] = from.page.toString()
            from.pwd?.let { params!!["pwd"] = it }
            val result = lanzouService.fetchFileGroup(fileHost, params!!).await()
            if (result.status == 1) {
                Result.success(result.fileInfo.map {
                    LanzouFile(extension = it.icon, fileId = -2, name_all = LanzouUrlResolver.insertSuffix(it.name, it.id),
                        describe = host + it.id, size = it.size, time = it.time)
                }.also { processData(it as MutableList<LanzouFile>) })
            } else {
                Result.failure(Throwable("获取文件信息失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun loginLanzou(from: LoginFrom): Result<String> {
        return try {
            var session: String? = null
            val response = lanzouService.getLoginPage().awaitResponse()
            if (response.isSuccessful) {
                session = response.raw().header("set-cookie")?.split(";")?.get(0)
            } else {
                throw RuntimeException("登录出错了 sessionId未获取")
            }
            if (session != null) {
                val params = mutableMapOf(
                    "task" to "3",
                    "uid" to from.uid,
                    "pwd" to from.pwd,
                )
                val loginResponse = lanzouService.login(session, params).awaitResponse()
                val fromState = loginResponse.body() ?: throw RuntimeException("登录失败了")
                if (fromState.status == 1) {
                    val phpsession = loginResponse.raw().header("set-cookie")?.split(";")?.get(0)
                        ?: throw RuntimeException("登录失败了")
                    val result = "$session;$phpsession"
                    cookie = result
                    Result.success(result)
                } else {
                    Result.failure(Throwable(fromState.info))
                }
            } else {
                throw RuntimeException("登录出错了 sessionId未获取")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(Throwable("登录错误"))
        }
    }

    override suspend fun mkdirLanzouFolder(folder: LanzouNewFolder): Result<String> {
        return try {
            val name = folder.name
            val describe = folder.describe
            val parentId = folder.parentId
            val params = mapOf(
                "task" to "2",
                "folder_name" to name,
                "folder_description" to describe,
                "parent_id" to parentId.toString()
            )
            val result = lanzouService.mkdirLanzouFolder(cookie, params).await()
            if (result.status == 1) Result.success(result.text) else Result.failure(Throwable("status error."))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun moveLanzouFile(file: LanzouFile): Result<Int> {
        return try {
            if (file.fileId == 0) return Result.failure(Throwable("文件夹不支持移动"))
            val params = mapOf(
                "task" to "20",
                "folder_id" to file.folderId.toString(),
                "file_id" to file.fileId.toString()
            )
            val callResult = lanzouService.moveFile(cookie, params).await()
            if (callResult.status == 1) {
                Result.success(file.folderId!!)
            } else {
                Result.failure(Throwable(callResult.info))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override fun restoreLanzouFile(file: LanzouFile?, restore: Boolean): Result<LanzouFile?> {
        return try {
            val params = mutableMapOf<String, String>()
            if (file == null) { // 操作多个文件
                params["action"] = if (restore) "restore_all" else "delete_all"
            } else {
                val actionSuffix = if (restore) "_restore" else "_delete_complete"// 恢复还是彻底删除
                val prefix = if (file.folderId != null) "folder" else "file" // 文件还是文件夹
                val id = if (file.folderId != null) file.folderId else file.fileId //id
                params["action"] = prefix + actionSuffix
                params[prefix + "_id"] = id.toString()
            }
            val url = ZouCouldApplication.HOST + "mydisk.php?item=recycle"
            val request = Jsoup.connect(url)
            request.header("Cookie", this@FakeLanzouRepository.cookie)
            request.data(params)
            val doc = request.get()
            var form = doc.getElementsByClass("container")
            val elements = if(form.size > 0) form[0] else null
            val container = Objects.requireNonNull(elements)!!
            form = container.getElementsByAttributeValue("type", "hidden")
            val connection = Jsoup.connect(ZouCouldApplication.HOST + "mydisk.php?item=recycle")
            connection.header("Cookie", this@FakeLanzouRepository.cookie)
            for (element in form) {
                connection.data(element.attr("name"), element.attr("value"))
            }
            connection.request().method(Connection.Method.POST)
            connection.execute().parse()
            Result.success(file)
        }catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun saveFileDescribe(fileId: Int, describe: String): Result<String> {
        return try {
            val result = lanzouService.updateFileDescription(cookie, 11, fileId, describe).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun setLanzouPasswordAndState(password: LanzouPassword): Result<String> {
        return try {
            val params = mapOf(
                "task" to "23",
                "file_id" to password.fileId.toString(),
                "shows" to password.isEnable.toString(),
                "shownames" to password.password
            )
            val result = lanzouService.setPasswordAndState(cookie, params).await()
            if (result.status == 1) Result.success(result.info) else Result.failure(Throwable(result.info))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun uploadLanzouFile(upload: LanzouUpload): Result<LanzouFile> {
        return try {
            val file = upload.file
            val folderId = upload.folderId
            val multiPart = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                addFormDataPart("task", "1")
                addFormDataPart("folder_id", folderId.toString())
                addPart(
                    MultipartBody.Part.createFormData(
                        "upload_file", file.name,
                        file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                    )
                )
            }.build()
            val body = ProgressRequestBody(multiPart, upload.listener)
            val result = lanzouService.uploadFile(cookie, body).await()
            if (result.status == 1) {
                val info = result.fileInfo[0]
                Result.success(
                    LanzouFile(extension = info.icon, fileId = info.id, name_all = info.name_all, hasPwd = info.needPwd,
                        size = info.size, time = info.time)
                        .also { getFileRealNameAndExtension(it)
                            it.drawable = getFileIcon(it.name_all, it.extension)}
                )
            } else {
                Result.failure(Throwable(result.info))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
