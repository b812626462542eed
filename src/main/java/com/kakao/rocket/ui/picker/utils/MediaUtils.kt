package com.kakao.rocket.ui.picker.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import android.webkit.MimeTypeMap
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.editor.VideoTranscoder
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Media look-ups of the picker: file paths, sizes, MIME types, video metadata and thumbnails, for
 * both file paths and content URIs.
 */
object MediaUtils {

    /**
     * A file URI gives its path; a content URI gives the DATA column, or null when the provider has
     * none.
     */
    fun getImageFilePathFromUri(uri: Uri?): String? = getFilePathFromUri(uri)

    fun getVideoFilePathFromUri(uri: Uri?): String? = getFilePathFromUri(uri)

    /**
     * Without a readable path, the content is copied into the temp folder and that copy's path is
     * returned.
     */
    fun getVideoFilePathOrCopyFromUri(uri: Uri): String {
        val path = getVideoFilePathFromUri(uri)
        if (path != null && File(path).canRead()) {
            return path
        }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeTypeFromUri(GlobalApplication.getInstance(), uri))
        val outputFile = AppStorage.getExternalStorageTempFile(extension)
        GlobalApplication.getInstance().contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(outputFile).use { output -> input.copyTo(output) }
        }
        return outputFile.absolutePath
    }

    private fun getFilePathFromUri(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        return try {
            GlobalApplication.getInstance().contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) cursor.getString(index) else null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    /**
     * The resolver's type first, then the type of the path's extension, else an empty string.
     */
    fun getMimeTypeFromUri(context: Context, uri: Uri?): String {
        if (uri == null) {
            return ""
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri)?.let { return it }
        }
        val extension = FilenameUtils.getExtension(uri.path ?: "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    }

    /**
     * The extension of the URI string's MIME type, as getVideoFilePathOrCopyFromUri names its copy;
     * null when the type has none.
     */
    fun getExtension(context: Context, uriString: String): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeTypeFromUri(context, Uri.parse(uriString)))

    /**
     * Size in bytes of the video behind the URI string, 0 when it cannot be read.
     */
    fun getVideoFileSize(uriString: String): Long = AccessStorageApiHelper.getFileSize(Uri.parse(uriString))

    /**
     * True when the URI's MIME type is a GIF.
     */
    fun isGif(uri: Uri?): Boolean = getMimeTypeFromUri(GlobalApplication.getInstance(), uri).contains("gif", true)

    /**
     * A re-encoded video is at most the transcoding bit rate times its length; the smaller of that
     * and the source size is returned. An unknown bit rate (0) keeps the source size.
     */
    fun getMinimumVideoSizeApproximately(size: Long, bitRate: Long, durationSec: Int): Long {
        if (bitRate <= 0L || durationSec <= 0) {
            return size
        }
        val estimated = minOf(bitRate, VideoTranscoder.MAX_VIDEO_BIT_RATE.toLong()) * durationSec / 8
        return minOf(size, estimated)
    }

    /**
     * Length in seconds, or 0 when it cannot be read.
     */
    fun getVideoDuration(path: String?): Long = readMetadata({ it.setDataSource(path) }) {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.div(1000)
    } ?: 0L

    fun getVideoDuration(uri: Uri?): Long = readMetadata({ it.setDataSource(GlobalApplication.getInstance(), uri) }) {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.div(1000)
    } ?: 0L

    fun getBitRate(path: String?): Long = readMetadata({ it.setDataSource(path) }) {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull()
    } ?: 0L

    fun getBitRate(uri: Uri?): Long = readMetadata({ it.setDataSource(GlobalApplication.getInstance(), uri) }) {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull()
    } ?: 0L

    /**
     * Width and height as shown, so a video rotated by 90 or 270 degrees has them swapped.
     * (0, 0) when they cannot be read.
     */
    fun getResolution(path: String?): Pair<Int, Int> = readMetadata({ it.setDataSource(path) }) { retriever ->
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
        if (rotation == 90 || rotation == 270) Pair(height, width) else Pair(width, height)
    } ?: Pair(0, 0)

    /**
     * Opens a retriever with setUp, reads from it and releases it. Null when the source cannot be
     * opened or read.
     */
    private fun <T> readMetadata(setUp: (MediaMetadataRetriever) -> Unit, read: (MediaMetadataRetriever) -> T?): T? {
        val retriever = MediaMetadataRetriever()
        return try {
            setUp(retriever)
            read(retriever)
        } catch (e: Exception) {
            Logger.e(e)
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * The provider's thumbnail of the content URI, rotated by the orientation in degrees. A video
     * without one falls back to a frame of the file at path.
     */
    fun getThumbnailBitmapFromQ(uri: Uri?, width: Int, height: Int, path: String?, mimeType: String?, orientation: Int): Bitmap? {
        val bitmap = try {
            if (uri != null) GlobalApplication.getInstance().contentResolver.loadThumbnail(uri, Size(width, height), null) else null
        } catch (e: Exception) {
            Logger.e(e)
            null
        } ?: if (mimeType?.startsWith("video") == true && path != null) {
            readMetadata({ it.setDataSource(path) }) { it.frameAtTime }
        } else {
            null
        }
        return rotate(bitmap, orientation)
    }

    /**
     * A mini-kind thumbnail of the local image or video id (uriOrPath tells a video by its MIME
     * type), rotated by degree. Falls back to decoding the file when the store has none.
     */
    fun getThumbnailBitmapFromLocalImageID(id: Long, uriOrPath: String?, mimeType: String?, degree: Int): Bitmap? {
        val resolver = GlobalApplication.getInstance().contentResolver
        val isVideo = mimeType?.startsWith("video") == true
        val contentUri = if (isVideo) {
            android.content.ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        } else {
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }
        val bitmap = try {
            resolver.loadThumbnail(contentUri, Size(THUMBNAIL_SIZE, THUMBNAIL_SIZE), null)
        } catch (e: Exception) {
            null
        } ?: if (uriOrPath != null && !isVideo) {
            ImageUtils.createFitBitmap(Uri.parse(uriOrPath), THUMBNAIL_SIZE, THUMBNAIL_SIZE)
        } else {
            null
        }
        return rotate(bitmap, degree)
    }

    private fun rotate(bitmap: Bitmap?, degree: Int): Bitmap? {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap
        }
        val matrix = android.graphics.Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private const val THUMBNAIL_SIZE = 512

    object AccessStorageApiHelper {

        fun getFileSize(path: String?): Long {
            if (path.isNullOrEmpty()) {
                return 0L
            }
            if (path.startsWith(ContentResolver.SCHEME_CONTENT + ":")) {
                return getFileSize(Uri.parse(path))
            }
            return File(path).length()
        }

        fun getFileSize(uri: Uri?): Long {
            if (uri == null) {
                return 0L
            }
            if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
                return getFileSize(uri.path)
            }
            return try {
                GlobalApplication.getInstance().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
            } catch (e: Exception) {
                Logger.e(e)
                0L
            }
        }

        fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

        /**
         * A content URI exists when the resolver can open it; any other URI is checked by its path.
         */
        fun isFileExists(uri: Uri?): Boolean {
            if (uri == null) {
                return false
            }
            if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
                return isFileExists(uri.path)
            }
            return try {
                GlobalApplication.getInstance().contentResolver.openAssetFileDescriptor(uri, "r")?.use { true } ?: false
            } catch (e: Exception) {
                false
            }
        }

        fun getMimeTypeFromUri(context: Context, uri: Uri?): String = MediaUtils.getMimeTypeFromUri(context, uri)
    }
}
