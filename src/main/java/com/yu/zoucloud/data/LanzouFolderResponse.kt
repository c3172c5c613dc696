/*
 * Gson maps JSON "zt" to status; info holds the listed folders.
 */
package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouFolderResponse(
    @SerializedName("zt") val status: Int,
    val info: List<LanzouFolder>
)
