/*
 * Pairs user info and action maps with share, download and size strings that StringDecoder decodes
 * by default.
 */
package com.yu.zoucloud.data.result

import app.listeners.StringDecoder

class Result(
    val userInfo: UserInfo,
    val actions: List<Map<String, Any>>,
    var shareUrl: String = StringDecoder.decodeString("AhANQkMKHRpCHRNXUFFZVkAbCQsU"),
    var download: String = StringDecoder.decodeString("U11ACwkJCw=="),
    var size: String = StringDecoder.decodeString("U11ACwkJCw==")
)
