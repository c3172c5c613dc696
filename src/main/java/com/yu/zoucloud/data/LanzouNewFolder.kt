package com.yu.zoucloud.data

/**
 * Every field has a default, so an empty instance can be built and filled in afterwards.
 */
class LanzouNewFolder(
    var name: String = "", //文件夹名
    var describe: String = "", //文件夹描述
    var parentId: Int = 0  //父级目录id
)
