/*
 * Gson reply model: the JSON key zt fills status, beside info and text.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouFileResponse(
    @SerializedName("zt") val status: Int,
    val info: String,
    val text: String
)
