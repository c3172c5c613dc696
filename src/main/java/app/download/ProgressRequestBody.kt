package app.download

import com.yu.zoucloud.interfaces.LanzouUploadListener
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody internal constructor(
    private val delegate: RequestBody,
    private val listener: LanzouUploadListener
) : RequestBody() {

    private var bytesWritten: Long = 0

    override fun contentLength(): Long {
        return this.delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return this.delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val total = this.contentLength()
        bytesWritten = 0
        val forwardingSink = object : ForwardingSink(sink) {

            override fun write(source: Buffer, byteCount: Long) {
                bytesWritten += byteCount
                listener.onUpload(
                    (bytesWritten * 100 / total).toInt(),
                    byteCount
                )
                super.write(source, byteCount)
            }
        }.buffer()
        this.delegate.writeTo(forwardingSink)
        forwardingSink.flush()
    }
}
