package com.yu.zoucloud.data

/**
 * 文档
 *
 */
data class LanzouShareFile(
    /**
     * 文件id
     */
    val id: String,
    /**
     * 图标
     */
    val icon: String,
    /**
     * 文件名
     */
    val name: String,
    /**
     * 描述
     */
    val describe: String,

    var progress: Int = -1,

    var state: Int = -1
)
