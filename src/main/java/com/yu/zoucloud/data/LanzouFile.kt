package com.yu.zoucloud.data

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

data class LanzouFile(
    @SerializedName("icon") var extension: String? = null,
    @SerializedName("id") val fileId: Int = 0,
    var downloadId: Long = -1L,
    var name_all: String = "",
    var name: String = "",
    @SerializedName("fol_id") var folderId: Int? = null,
    @SerializedName("folder_des") var describe: String = "",
    @SerializedName("onof") var hasPwd: Int = 0,
    val size: String = "",
    val time: String = "",
    var image: Bitmap? = null,
    @SerializedName("downs") val downloadCount: Int = -1,
    var drawable: Drawable? = null,
    var filePath: String = "",
    var isSelected: Boolean = false,
    var progress: Int = -1,
    var state: Int = -1,
    var arg: String? = null
) {


}
