/*
 * OkHttp request body that streams a file, or a content Uri when one is given, optionally starting
 * past skipByteSize bytes and capped at maxSendSize. contentLength and writeTo each open their own
 * stream from the same source. writeTo copies the data in chunks of at most 8192 bytes, flushing
 * after each one, and passes every change in whole percent to the callback as a ProgressInfo.
 */
package com.kakao.rocket.api

import android.net.Uri
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val mediaType: MediaType?,
    private val file: File?,
    private val uri: Uri?,
    private val skipByteSize: Long = 0L,
    private val maxSendSize: Long = -1L,
    private val onProgressInfo: ((ProgressInfo) -> Unit)?
) : RequestBody() {
    /**
     * Set from available() on the first contentLength call and reused afterwards; it stays -1
     * until then.
     */
    private var fileSize = -1L
    private var mPath: String? = null
    private var lastPercentage = 0

    constructor(
        mediaType: MediaType?,
        file: File?,
        uri: Uri?,
        onProgressInfo: ((ProgressInfo) -> Unit)?
    ) : this(mediaType, file, uri, 0L, -1L, onProgressInfo)

    private fun updateProgress(uploaded: Long, total: Long) {
        if (total <= 0) {
            Logger.e("Total should be greater than 0")
            return
        }
        // Integer percent, e.g. 250 of 1000 gives 25; the callback fires only when this differs
        // from the last value reported, so repeated values are dropped.
        val percentage = (100 * uploaded / total).toInt()
        if (percentage != lastPercentage) {
            lastPercentage = percentage
            onProgressInfo?.invoke(ProgressInfo(percent = percentage, totalSize = total, completedSize = uploaded))
        }
    }

    override fun contentLength(): Long {
        if (fileSize <= 0) {
            (uri?.let { GlobalApplication.getInstance().contentResolver.openInputStream(it) } ?: FileInputStream(file)).use {
                fileSize = it.available().toLong()
            }
        }
        // Counts the bytes after the skip, capped by a positive maxSendSize: size 1000 with skip
        // 200 gives 800, or 500 when maxSendSize is 500.
        return if (maxSendSize > 0) {
            (fileSize - skipByteSize).coerceAtMost(maxSendSize)
        } else {
            fileSize - skipByteSize
        }
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var maxLength = 8192
        val buf = ByteArray(maxLength)
        var finishedSize = 0L
        var fileLength = 0L
        val input = (uri?.let { GlobalApplication.getInstance().contentResolver.openInputStream(it) } ?: FileInputStream(file))
        fileLength = input.available().toLong()
        if (skipByteSize > 0L) {
            input.skip(skipByteSize)
        }
        input.use { stream ->
            var read = 0
            while (stream.read(buf, 0, maxLength).also { read = it } != -1) {
                sink.write(buf, 0, read)
                sink.flush()
                finishedSize += read.toLong()

                // Shrink the next read so no more than maxSendSize bytes are sent
                if (maxSendSize > 0L && (finishedSize + maxLength) > maxSendSize) {
                    // Example: with maxSendSize 10000, a first read of 8192 leaves 1808 for the
                    // next read; after that read maxLength becomes 0 and the loop stops.
                    maxLength = (maxSendSize - finishedSize).toInt()
                }
                // Skipped bytes count as already sent, so a resumed upload reports its percent of
                // the whole source.
                updateProgress(skipByteSize + finishedSize, fileLength)
                if (maxLength <= 0) {
                    break
                }
            }
        }
    }

    companion object {
        fun createForAllTypeImage(file: File?, uri: Uri?, onProgressInfo: ((ProgressInfo) -> Unit)?): ProgressRequestBody {
            return ProgressRequestBody(
                mediaType = "image/jpeg".toMediaTypeOrNull(),
                file = file,
                uri = uri,
                onProgressInfo = onProgressInfo
            )
        }
    }
}
