package com.yu.zoucloud.data

import com.google.gson.annotations.SerializedName

data class LanzouFileInfo(
    val pwd: String,
    val f_id: String,
    var folder_id: Int,
    val id: Int,
    var name: String,
    val name_all: String,
    val icon: String,
    val size: String,
    var time: String,
    val downs: Int,
    var describe: String="",
    @SerializedName("onof") val needPwd: Int,
    @SerializedName("is_newd") var url: String
) {
}
