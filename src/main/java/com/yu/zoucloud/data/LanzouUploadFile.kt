/*
 * Gson upload reply: JSON "zt" becomes status, and "text" becomes the file entries.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouUploadFile(
    @SerializedName("zt") val status: Int,
    val info: String,
    @SerializedName("text") val fileInfo: List<LanzouFileInfo>
)
