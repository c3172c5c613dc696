/*
 * Wraps another OkHttp request body to report upload progress. Its content type and length come
 * from the wrapped body. writeTo sends the bytes through a forwarding sink that counts each write
 * and calls the listener before passing the bytes on.
 */
package com.yu.zoucloud.utils

import com.yu.zoucloud.interfaces.LanzouUploadListener

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * @Description 文件上传的requestBody
 */
class FileRequestBody(private val requestBody: RequestBody, internal val listener: LanzouUploadListener) :
    RequestBody() {

    /**
     * Adds up over every writeTo call on this instance and is never reset.
     */
    internal var mCurrentLength: Long = 0

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var progress = 0
        val forwardingSink = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                mCurrentLength += byteCount
                // Gives the percent of total written so far: 250 of 1000 bytes gives 25.
                progress = (mCurrentLength * 100 / total).toInt()
                listener.onUpload(progress, byteCount)
                super.write(source, byteCount)
            }
        }
        val bufferedSink = forwardingSink.buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing sends the last buffered bytes through the counting sink.
        bufferedSink.flush()
    }
}
