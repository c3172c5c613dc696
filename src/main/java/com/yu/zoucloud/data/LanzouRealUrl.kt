/*
 * Gson model: the JSON key zt fills status, while inf and url map directly.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouRealUrl(
    @SerializedName("zt") val status: Int,
    val inf: String,
    val url: String
)
