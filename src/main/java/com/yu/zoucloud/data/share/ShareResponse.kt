package com.yu.zoucloud.data.share

/**
 * Share-post reply: status text, a message, and the posts it carries.
 */
data class ShareResponse(
    val status: String,
    val message: String,
    val data: List<SharePost>
)
