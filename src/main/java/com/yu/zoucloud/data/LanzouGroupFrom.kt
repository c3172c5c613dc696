/*
 * Mutable query holding a url, a page starting at 1 and an optional pwd.
 */
package com.yu.zoucloud.data

data class LanzouGroupFrom(
    var url: String,
    var page: Int = 1,
    var pwd:String? = null
)
