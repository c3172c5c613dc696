/*
 * Gson list reply: the key zt fills status and the key text fills files.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouResponse(
    @SerializedName("zt") val status: Int,
    @SerializedName("text") val files: List<LanzouFile>
)
