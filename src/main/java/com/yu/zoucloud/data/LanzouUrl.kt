/*
 * Gson reply with one file's info, where JSON "zt" is read as status.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouUrl (
    @SerializedName("zt") val status: Int,
    val info: LanzouFileInfo
)
