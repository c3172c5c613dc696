/*
 * User name, number and points are held as mutable strings, and each is empty by default.
 */
package com.yu.zoucloud.data.result

class UserInfo(
    var username: String = "",
    var number: String = "",
    var integral: String = ""
)
