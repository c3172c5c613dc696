package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

/**
 * One page of a shared folder's files: "zt" is the status, the files arrive under "text".
 */
data class LanZouFileGroup(
    @SerializedName("zt") val status: Int,
    @SerializedName("text") val fileInfo: List<File>
) {
    data class File(val icon: String, val id: String, val name: String, val size: String, val time: String)
}
