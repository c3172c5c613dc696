package com.yu.zoucloud.data.download

import android.graphics.drawable.Drawable

data class Download(
    val id: Long,
    var status: Int = 1,
    var icon: Drawable?,
    val name : String,
    var current : Long,
    var total : Long,
    val filePath : String?,
    val date : String
){
}
