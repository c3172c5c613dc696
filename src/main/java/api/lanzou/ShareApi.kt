/*
 * Declares Retrofit calls to one share endpoint: two GETs whose parameters go in the query string
 * and one form-encoded POST, each returning an unexecuted Call.
 */
package api.lanzou

import com.yu.zoucloud.data.share.ShareContentResponse
import com.yu.zoucloud.data.share.ShareResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ShareApi {

    @GET(SHARE_GET)
    fun getShareInfo(@QueryMap params: Map<String, String>): Call<ShareResponse>

    @FormUrlEncoded
    @POST(SHARE_POST)
    fun createShare(@FieldMap params: Map<String, String>): Call<ShareResponse>

    @GET(SHARE_GET)
    fun getShareContent(@QueryMap params: Map<String, String>): Call<ShareContentResponse>
}

private const val SHARE_GET = "share/share.php"
/**
 * Same path as SHARE_GET; only the HTTP method differs.
 */
private const val SHARE_POST = "share/share.php"
