/*
 * Retrofit declarations of the HTTP calls made to the Lanzou endpoints. Each returns a Call that
 * the caller must execute or enqueue, and Gson reply types carry the parsed JSON. Paths are
 * relative to the Retrofit base URL. Most operations POST form fields to doupload.php with the
 * session in a cookie header, so the field map's contents decide which operation runs.
 */
package com.yu.zoucloud.api

import com.yu.zoucloud.data.LanzouFileResponse
import com.yu.zoucloud.data.LanzouFolderResponse
import com.yu.zoucloud.data.LanzouRealUrl
import com.yu.zoucloud.data.LanzouResponse
import com.yu.zoucloud.data.LanzouUploadFile
import com.yu.zoucloud.data.LanzouUrl
import com.yu.zoucloud.data.LoginFromState
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface LanzouService {
    /**
     * Header names differ in case from later methods ("cookie" vs "Cookie"), but HTTP treats them
     * alike.
     */
    @POST("mlogin.php")
    @FormUrlEncoded
    fun loginLanzou(@Header("cookie") cookie: String, @FieldMap fieldMap: Map<String, String>): Call<LoginFromState>

    @FormUrlEncoded
    @POST("doupload.php")
    fun getLanzouFiles(
        @Header("cookie") cookie: String,
        @FieldMap fieldMap: Map<String, Int>
    ): Call<LanzouResponse>

    /**
     * Fetches the login page as a raw body, not parsed JSON.
     */
    @GET("mlogin.php")
    fun getPhpSessionId(): Call<ResponseBody>

    /**
     * Not form-encoded: the caller supplies the complete request body.
     */
    @POST("fileup.php")
    fun uploadFile(@Header("Cookie") cookie: String, @Body requestBody: RequestBody): Call<LanzouUploadFile>

    @POST("doupload.php")
    @FormUrlEncoded
    fun setPasswordAndState(@Header("Cookie") cookie: String, @FieldMap fieldMap: Map<String, String>): Call<LanzouFileResponse>

    @POST("doupload.php")
    @FormUrlEncoded
    fun deleteFile(@Header("Cookie") cookie: String, @FieldMap params: Map<String, String>): Call<LanzouFileResponse>

    @POST("doupload.php")
    @FormUrlEncoded
    fun mkdirLanzouFolder(@Header("Cookie") cookie: String, @FieldMap fieldMap: Map<String, String>): Call<LanzouFileResponse>

    @POST("doupload.php")
    @FormUrlEncoded
    fun getLanzouFileUrl(
        @Header("Cookie") cookie: String,
        @FieldMap fieldMap: Map<String, String>,
    ): Call<LanzouUrl>

    /**
     * Sends a Referer header instead of a cookie, and goes to ajaxm.php.
     */
    @POST("ajaxm.php")
    @FormUrlEncoded
    fun getLanZouFile(
        @Header("Referer") url: String, @FieldMap params: Map<String, String>
    ): Call<LanzouRealUrl>

    /**
     * Sends task as its only form field, with no field map.
     */
    @POST("doupload.php")
    @FormUrlEncoded
    fun getFolderList(
        @Field("task") task: Int, @Header("Cookie") cookie: String
    ): Call<LanzouFolderResponse>

    @POST("doupload.php")
    @FormUrlEncoded
    fun moveFile(@Header("Cookie") cookie: String, @FieldMap fieldMap: Map<String, String>): Call<LanzouFileResponse>
}
