/*
 * Holds a status string, a message and CharSequence content from one response.
 */
package com.yu.zoucloud.data.share

data class ShareContentResponse(
    val status: String,
    val message: String,
    val content: CharSequence
)
