package com.kakao.rocket.ui.picker.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.os.ParcelFileDescriptor
import androidx.annotation.IntDef
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.toast
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import org.apache.commons.io.IOUtils

object GooglePhotoShareUtils {
    /**
     * Chunk size for the copy loop; a full 4096-byte read is enough on its own to pass the
     * 3096-byte reporting threshold below.
     */
    private const val BUFFER_SIZE = 4 * 1024

    /**
     * 구글 포토 URI를 로컬 파일 URI로 변환한다. 클라우드 URI이면 임시 파일로 내려받는다.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun convertLocalFileToUri(
        googlePhotoUri: Uri,
        context: Context,
        isVideo: Boolean,
        downloadProgressHandler: ProgressHandler? = null,
        showToast: Boolean = true
    ): Uri {
        var file: File? = null
        val googlePhotoUriType = getGooglePhotoUriType(googlePhotoUri)
        if (googlePhotoUriType == URI_TYPE_GOOGLE_PHOTO_CLOUD) {
            if (showToast) {
                toast(R.string.message_for_read_file_from_3rdparty_app)
            }
            var pfd: ParcelFileDescriptor? = null
            var inputStream: InputStream? = null
            var outputStream: BufferedOutputStream? = null
            try {
                // Messages go to the handler's own Looper in send order, so CONNECTED, which
                // stores totalSize, is handled before any UPDATE.
                downloadProgressHandler?.apply { sendMessage(obtainMessage(ProgressHandler.MSG_PROGRESS_CONNECTING)) }
                pfd = context.contentResolver.openFileDescriptor(
                    googlePhotoUri,
                    "r"
                )
                val fd = pfd?.fileDescriptor
                downloadProgressHandler?.apply {
                    val message = obtainMessage(ProgressHandler.MSG_PROGRESS_CONNECTED)
                    message.obj = pfd?.statSize
                    sendMessage(message)
                }
                inputStream = BufferedInputStream(FileInputStream(fd))
                file = AppStorage.getExternalStorageTempFile()
                outputStream = BufferedOutputStream(FileOutputStream(file))
                val buf = ByteArray(BUFFER_SIZE)
                var len = 0
                var updated: Long = 0
                var total: Long = 0
                // Copies until read returns 0 or less (end of stream) or the thread's interrupt
                // flag is seen; Thread.interrupted also clears that flag.
                while ((inputStream.read(buf).also { len = it }) > 0 && !Thread.interrupted()) {
                    outputStream.write(buf, 0, len)
                    total += len.toLong()
                    val updateRatio = total - updated
                    // Reports only after more than 3096 bytes since the last report: reads of
                    // 4096, 4096 and 1000 send totals 4096 and 8192, and the trailing 1000 bytes
                    // are never reported before FINISH.
                    if (downloadProgressHandler != null && updateRatio > 3096) {
                        val message = downloadProgressHandler.obtainMessage(ProgressHandler.MSG_PROGRESS_UPDATE)
                        message.obj = total
                        downloadProgressHandler.sendMessage(message)
                        updated = total
                    }
                }
                if (downloadProgressHandler != null) {
                    val message = downloadProgressHandler.obtainMessage(ProgressHandler.MSG_PROGRESS_FINISH)
                    downloadProgressHandler.sendMessage(message)
                }
            } catch (e: Exception) {
                Logger.e("failed to fetch google image", e)
                throw IOException("failed to fetch google image", e)
            } finally {
                // Each close is guarded on its own, so a failure closing one stream neither skips
                // the others nor replaces the exception already in flight.
                runCatching { pfd?.close() }
                IOUtils.closeQuietly(inputStream)
                IOUtils.closeQuietly(outputStream)
            }
        } else {
           //local image
            runCatching {
                // Non-cloud URIs are not copied. Any exception from MediaUtils is only logged,
                // which leaves file null and leads to the "no file path" IOException below.
                val path: String? = if(isVideo) MediaUtils.getVideoFilePathFromUri(googlePhotoUri) else MediaUtils.getImageFilePathFromUri(googlePhotoUri)
                path?.run { file = File(this) }
            }.onFailure {
                Logger.d(it)
            }
        }

        val resultUri: Uri = Uri.fromFile(file ?: throw IOException("no file path for $googlePhotoUri"))
        Logger.dt(Logger.Tag.CONNECTION.tag(), "convert uri from file : $resultUri")
        return resultUri
    }

    @JvmStatic
    fun isGooglePhotoUri(uri: Uri?): Boolean {
        // Matches the authority either exactly or after the first '@', so an authority with a
        // prefix such as "0@" before the constant also counts; without an '@', substringAfter
        // returns the whole authority.
        return URI_AUTHORITY_GOOGLE_PHOTO == uri?.authority ||
                uri?.authority?.substringAfter("@") == URI_AUTHORITY_GOOGLE_PHOTO
    }

    /**
     * Source-only IntDef that lets lint restrict annotated Int values to the three URI_TYPE
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(URI_TYPE_NORMAL, URI_TYPE_GOOGLE_PHOTO_LOCAL, URI_TYPE_GOOGLE_PHOTO_CLOUD)
    annotation class GooglePhotoUriType

    @JvmStatic
    fun getGooglePhotoUriType(contentSchemeUri: Uri): Int {
        return if (isGooglePhotoUri(contentSchemeUri)) {
            // The pattern accepts single-digit segments, optionally negative, before "content":
            // "/-1/0/content/x" is LOCAL, but "/12/content/x" is CLOUD because 12 has two digits.
            if (LOCAL_CONTENT_PATH_PATTERN.matcher(contentSchemeUri.path)
                    .matches()) {
                Logger.dt(Logger.Tag.CONNECTION.tag(),
                    "google photo local uri, $contentSchemeUri")
                URI_TYPE_GOOGLE_PHOTO_LOCAL
            } else {
                Logger.dt(Logger.Tag.CONNECTION.tag(),
                    "google photo cloud uri, $contentSchemeUri")
                URI_TYPE_GOOGLE_PHOTO_CLOUD
            }
        } else {
            URI_TYPE_NORMAL
        }
    }

    const val URI_TYPE_NORMAL = 0
    const val URI_TYPE_GOOGLE_PHOTO_LOCAL = 1
    const val URI_TYPE_GOOGLE_PHOTO_CLOUD = 2
    private const val URI_AUTHORITY_GOOGLE_PHOTO = "com.google.android.apps.photos.contentprovider"

    // "^/(-?[0-9]/)*content.*"
    @NeedToCheck("정규 표현식이 맞는지")
    private val LOCAL_CONTENT_PATH_PATTERN = Pattern.compile("^/(-?[0-9]/)*content.*")

    /**
     * Handler() binds to the Looper of the thread that creates it, so progress callbacks run on
     * that thread, and that thread needs a Looper.
     */
    abstract class ProgressHandler : Handler() {

        protected abstract fun onDownloadInitialized()

        protected abstract fun onProgressUpdate(totalSize: Long, currentSize: Long)

        protected abstract fun onFinished()

        // Set by CONNECTED and passed with every UPDATE; it would still be 0 if an UPDATE arrived
        // first.
        protected var totalSize:Long = 0;

        companion object {
            const val MSG_PROGRESS_CONNECTING = 0
            const val MSG_PROGRESS_CONNECTED = 1
            const val MSG_PROGRESS_UPDATE = 2
            const val MSG_PROGRESS_FINISH = 3
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS_CONNECTING -> {
                    onDownloadInitialized()
                }
                MSG_PROGRESS_CONNECTED -> {
                    val totalSize = msg.obj as Long
                    this.totalSize = totalSize
                    onProgressUpdate(totalSize, 0)
                }
                MSG_PROGRESS_UPDATE -> {
                    onProgressUpdate(totalSize, (msg.obj as Long))
                }
                MSG_PROGRESS_FINISH -> {
                    onFinished()
                }
            }
        }
    }
}
