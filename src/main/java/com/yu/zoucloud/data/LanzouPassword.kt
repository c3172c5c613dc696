package com.yu.zoucloud.data

/**
 * isEnable is an Int flag, not a Boolean, so callers pass a number.
 */
class LanzouPassword(
    val fileId:Int, //当前文件ID
    val isEnable:Int, //是否启用密码
    val password:String //密码
)
