/*
 * Declares the Retrofit endpoints for the Lanzou cloud service. Most operations are form-encoded
 * POSTs to one shared path. On that path, the task field or the caller-built map picks the action,
 * and a cookie header carries the session. Login, upload, real-address lookup and file-group
 * fetches use their own paths. Each method returns an unexecuted Call that the caller must execute
 * or enqueue.
 */
package api.lanzou

import com.yu.zoucloud.data.LanZouFileGroup
import com.yu.zoucloud.data.LanzouFileResponse
import com.yu.zoucloud.data.LanzouFolderResponse
import com.yu.zoucloud.data.LanzouRealUrl
import com.yu.zoucloud.data.LanzouResponse
import com.yu.zoucloud.data.LanzouUploadFile
import com.yu.zoucloud.data.LanzouUrl
import com.yu.zoucloud.data.LoginFromState
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Every path constant is relative, so Retrofit resolves it against the base URL; a leading slash
 * would resolve it against the host root instead.
 */
interface LanzouApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_LOGIN)
    fun login(
        @Header("cookie") cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LoginFromState>

    /**
     * Returns the raw page body and sends no cookie; the caller must read and close the
     * ResponseBody.
     */
    @GET(LANZOU_GET_LOGIN_FORM)
    fun getLoginPage(): Call<ResponseBody>

    /**
     * 删除文件或文件夹
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun deleteFileOrFolder(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>,
    ): Call<LanzouFileResponse>

    /**
     * Retrofit turns the Int map values into decimal text, so a value 1 is sent as the field text
     * 1.
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun getLanzouFiles(
        @Header("cookie") cookie: String,
        @FieldMap params: Map<String, Int>
    ): Call<LanzouResponse>

    /**
     * Sends exactly the task, shows and shownames fields instead of a caller-built map.
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun editPublisher(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @Field("task") task: Int,
        @Field("shows") shows: Int,
        @Field("shownames") shownames: String
    ): Call<LanzouFileResponse>

    /**
     * 设置文件夹密码
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun setFolderPassword(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LanzouFileResponse>

    /**
     * Same header and map shape as setFolderPassword; the map contents alone decide the request.
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun setPasswordAndState(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LanzouFileResponse>

    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun moveFile(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LanzouFileResponse>

    /**
     * The new and old passwords go out as the new_pwd and old_pwd form fields.
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun changePassword(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @Field("task") task: Int,
        @Field("new_pwd") newPassword: String,
        @Field("old_pwd") oldPassword: String
    ): Call<LanzouFileResponse>

    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun editFolder(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LanzouFileResponse>

    /**
     * Parameter names differ from wire names: title is sent as ubt and introduction as usm.
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun updateSettings(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @Field("task") task: Int,
        @Field("ubt") title: String,
        @Field("usm") introduction: String
    ): Call<LanzouFileResponse>

    /**
     * 获取文件描述信息
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun getFileDescribe(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @Field("task") task: Int,
        @Field("file_id") fileId: Int
    ): Call<LanzouFileResponse>

    /**
     * 更新文件描述信息
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun updateFileDescription(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @Field("task") task: Int,
        @Field("file_id") fileId: Int,
        @Field("desc") desc: String
    ): Call<LanzouFileResponse>

    /**
     * 获取文件分享地址
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun getLanzouFileUrl(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LanzouUrl>

    /**
     * Has no fixed path and no cookie header; the url argument supplies the path, and a full URL
     * there also replaces the base URL's host.
     */
    @FormUrlEncoded
    @POST
    fun fetchFileGroup(@Url url: String, @FieldMap params: Map<String, String>): Call<LanZouFileGroup>

    /**
     * 获取真实地址
     */
    @FormUrlEncoded
    @POST(LANZOU_GET_REAL_DOWNLOAD_ADDRESS)
    fun getRealUrl(
        @Header("Referer") shareUrl: String?,//文件分享链接
        @FieldMap params: Map<String, String>
    ): Call<LanzouRealUrl>

    /**
     * 上传文件
     */
    @POST(LANZOU_POST_UPLOAD)
    fun uploadFile(@Header(LANZOU_HEADER_COOKIE) cookie: String, @Body body: RequestBody)
            : Call<LanzouUploadFile>

    /**
     * 新建文件夹
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun mkdirLanzouFolder(
        @Header(LANZOU_HEADER_COOKIE) cookie: String,
        @FieldMap params: Map<String, String>
    ): Call<LanzouFileResponse>

    /**
     * 获取蓝奏云文件夹信息
     */
    @FormUrlEncoded
    @POST(LANZOU_POST_API)
    fun fetchFolderList(
        @Field("task") task: Int,
        @Header(LANZOU_HEADER_COOKIE) cookie: String
    ): Call<LanzouFolderResponse>

}

/** 蓝奏云系列API */
private const val LANZOU_GET_LOGIN_FORM = "mlogin.php" //get
/**
 * Same path as the login form; only the HTTP method tells the page fetch from the login post.
 */
private const val LANZOU_POST_LOGIN = "mlogin.php" //post
/**
 * Shared by most calls here, so the form fields, not the path, select the operation.
 */
private const val LANZOU_POST_API = "doupload.php"
/**
 * Used only by getRealUrl, which posts to it.
 */
private const val LANZOU_GET_REAL_DOWNLOAD_ADDRESS= "ajaxm.php" // post
private const val LANZOU_POST_UPLOAD= "fileup.php"

/**
 * HTTP header names are case-insensitive, so this and the lowercase cookie used by login and
 * getLanzouFiles reach the server as the same header.
 */
private const val LANZOU_HEADER_COOKIE="Cookie"
