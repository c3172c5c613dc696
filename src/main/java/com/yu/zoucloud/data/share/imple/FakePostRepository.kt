/*
 * Implements PostRepository on top of a Retrofit ShareApi. Each call sends its arguments as a map
 * of strings and awaits the reply. runCatching turns a thrown error, or a status other than
 * success, into a failed Result. One client is built per instance and shared by all three calls.
 */
package com.yu.zoucloud.data.share.imple

import api.lanzou.ShareApi
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.share.PostRepository
import com.yu.zoucloud.data.share.SharePost
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Share posts from share/share.php; a status other than "success" comes back as a failure with
 * the server's message.
 */
class FakePostRepository : PostRepository {
    /**
     * The registered adapter lets Gson fill CharSequence-typed reply fields from a JSON value's
     * string form, because Gson cannot create that interface on its own.
     */
    private val shareApi: ShareApi = Retrofit.Builder()
        .baseUrl(ZouCouldApplication.HOST)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(
                    CharSequence::class.java,
                    JsonDeserializer { json, _, _ -> json.asString }).create()
            )
        )
        .build()
        .create(ShareApi::class.java)

    /**
     * Numbers go to the API as strings: page or id 3 is sent as "3".
     */
    override suspend fun getShareContent(id: Int): Result<CharSequence> = runCatching {
        val response = shareApi.getShareContent(mapOf("id" to id.toString())).await()
        if (response.status != "success") throw Throwable(response.message)
        response.content
    }

    override suspend fun getShareFiles(page: Int): Result<List<SharePost>> = runCatching {
        val response = shareApi.getShareInfo(mapOf("page" to page.toString())).await()
        if (response.status != "success") throw Throwable(response.message)
        response.data
    }

    override suspend fun submitShareFile(post: SharePost): Result<String> = runCatching {
        // Null images becomes an empty string, and several images become one comma-joined string,
        // so [a.jpg, b.jpg] gives "a.jpg,b.jpg". A null password is sent as an empty string.
        val params = mapOf(
            "username" to post.username,
            "content" to post.content.toString(),
            "model" to post.model,
            "images" to (post.images ?: emptyList()).joinToString(","),
            "file_url" to post.file_url,
            "file_name" to post.file_name,
            "file_pwd" to (post.file_pwd ?: ""),
            "file_size" to post.file_size
        )
        val response = shareApi.createShare(params).await()
        if (response.status != "success") throw Throwable(response.message)
        // On success, the server's own message is the result the caller receives.
        response.message
    }
}
