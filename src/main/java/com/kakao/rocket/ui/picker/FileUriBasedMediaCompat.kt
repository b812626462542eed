/*
 * Answers size, orientation, resolution, format and validity questions about a picked media item
 * by reading the file at its path. Most methods pass that path to shared image, media or file
 * helpers. The extension and timestamp methods fall back to an empty string when nothing can be
 * found. The validation methods return integer status codes.
 */
package com.kakao.rocket.ui.picker

import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateUtils
import android.webkit.MimeTypeMap
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.FileUtils
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.equalsIgnoreCase
import com.kakao.rocket.ui.picker.utils.toFileUri
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import com.kakao.rocket.extension.getExtension

class FileUriBasedMediaCompat(private val item: MediaItem) : MediaCompat {

    override fun size(): Long = MediaUtils.AccessStorageApiHelper.getFileSize(item.mediaPath)
    override fun orientation(): Int = ImageUtils.getExifOrientation(item.mediaPath)
    override fun resolution(): Pair<Int, Int> = MediaUtils.getResolution(item.mediaPath)
    override fun bitRate(): Long = MediaUtils.getBitRate(item.mediaPath)
    @Throws(FileNotFoundException::class)
    override fun inputStream(): InputStream = FileInputStream(File(item.mediaPath))
    /**
     * A null extension becomes "" first, so both null and blank go to the MIME lookup; for
     * example, an extensionless path with mimeType "image/jpeg" yields "jpg".
     */
    override fun extension(): String = item.mediaPath.getExtension()
        .let { ext ->
            if (ext == null) {
                ""
            } else {
                ext
            }
        }
        .let { ext ->
            if (ext.isBlank()) {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(item.mimeType) ?: ""
            } else {
                ext
            }
        }

    /**
     * Reads only the path's extension, without the MIME fallback that extension() uses.
     */
    override fun isGif() = ImageUtils.ImageFormat.GIF.extension.equalsIgnoreCase(item.mediaPath.getExtension())

    @Throws(IOException::class)
    override fun imageFormat(): ImageUtils.ImageFormat = ImageUtils.getImageFormat(item.mediaPath)
    override fun contentOrFileUri(): Uri = item.mediaPath.toFileUri()
    override fun decodeUsingExifOrientation(): Bitmap? = ImageUtils.decodeFileUsingExifOrientation(item.mediaPath)
    /**
     * Counts a video as invalid if its file is missing or its duration is zero or negative.
     */
    override fun isInvalidVideo(): Boolean = !FileUtils.isFileExist(item.mediaPath) || MediaUtils.getVideoDuration(item.mediaPath) <= 0

    // 2000: valid, 2001: file missing, 2002: not decodable
    override fun checkValidationImageForSending(): Int {
        // Existence is checked first, so decodability is tested only for a file that exists.
        return when {
            !FileUtils.isFileExist(item.mediaPath) -> 2001
            !ImageUtils.isDecodable(item.mediaPath) -> 2002
            else -> 2000
        }
    }

    /**
     * Selection checks only existence and never returns 2002.
     */
    override fun checkValidationImageForSelection(): Int {
        return when {
            !FileUtils.isFileExist(item.mediaPath) -> 2001
            else -> 2000
        }
    }

    override fun tryGetLastModifiedTimeString(): String {
        // A missing file or any exception while reading or formatting yields an empty string.
        return try {

            val file = File(item.mediaPath)
            if (FileUtils.isFileExist(file)) {
                // Formats with the application context and shows date and time on a 12-hour clock.
                DateUtils.formatDateTime(GlobalApplication.getInstance(), file.lastModified(), DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_TIME
                        or DateUtils.FORMAT_12HOUR)
            } else ""
        } catch (e: Exception) {
            ""
        }
    }
}
