/*
 * Gson login reply: JSON "zt" fills status, and info stays a string.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LoginFromState(
    @SerializedName("zt") val status: Int,
    val info: String
)
