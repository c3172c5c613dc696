/*
 * Holds the uid and pwd strings of a login form.
 */
package com.yu.zoucloud.data

class LoginFrom(
    val uid: String, val pwd: String
)
