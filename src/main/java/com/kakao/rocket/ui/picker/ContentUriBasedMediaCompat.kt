/*
 * Answers metadata, validation and stream requests for a picker item stored behind a content URI,
 * mostly through the item's original content URI. resolution() reads mediaPath instead, and
 * contentOrFileUri(), extension() and isGif() do so in the cases noted below. Failures surface as
 * sentinel results such as 2001, an empty string or a non-positive duration.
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
import com.kakao.rocket.ui.picker.utils.isBlankOrNull
import com.kakao.rocket.ui.picker.utils.toFileUri

import java.io.FileNotFoundException
import java.io.InputStream

import org.apache.commons.io.FilenameUtils

/**
 * EXTERNAL_CONTENT_URI 미디어를 처리하기 위한 클래스.
 */
class ContentUriBasedMediaCompat(
    private val item: MediaItem
) : MediaCompat {

    override fun orientation(): Int = ImageUtils.getExifOrientation(item.originalContentUri)

    /**
     * A duration of 0 or less marks the video as unusable.
     */
    override fun isInvalidVideo(): Boolean =
        MediaUtils.getVideoDuration(item.originalContentUri) <= 0

    override fun imageFormat(): ImageUtils.ImageFormat =
        ImageUtils.getImageFormat(item.originalContentUri, ImageUtils.ImageFormat.UNKNOWN)

    override fun isGif(): Boolean =
        item.mimeType.let {
            // Without a MIME type, this compares mediaPath's extension with the GIF extension,
            // ignoring case; otherwise it looks for that extension as a case-insensitive substring
            // of the MIME type.
            if (it.isBlankOrNull()) {
                ImageUtils.ImageFormat.GIF.extension.equalsIgnoreCase(FilenameUtils.getExtension(item.mediaPath))
            } else {
                it.contains(ImageUtils.ImageFormat.GIF.extension, true)
            }
        }

    // 2000: 성공, 2001: 파일 없음, 2002: 디코딩 불가
    override fun checkValidationImageForSending() = when {

        // Existence is checked first, so a missing file reports 2001 rather than 2002.
        !FileUtils.isFileExist(item.originalContentUri) -> 2001

        !ImageUtils.isDecodable(item.originalContentUri) -> 2002

        else -> 2000
    }

    /**
     * Selection skips the decode check, so an existing file that cannot be decoded still passes.
     */
    override fun checkValidationImageForSelection() = when {

        !FileUtils.isFileExist(item.originalContentUri) -> 2001

        else -> 2000
    }

    override fun resolution(): Pair<Int, Int> = MediaUtils.getResolution(item.mediaPath)

    /**
     * Throws FileNotFoundException when the content resolver cannot open the URI.
     */
    @Throws(FileNotFoundException::class)
    override fun inputStream(): InputStream? = GlobalApplication.instance.contentResolver.openInputStream(item.originalContentUri)

    override fun size() = MediaUtils.AccessStorageApiHelper.getFileSize(item.originalContentUri)

    override fun decodeUsingExifOrientation(): Bitmap? = ImageUtils.decodeStreamUsingExifOrientation(item.originalContentUri)

    /**
     * An edited item points at its saved file through mediaPath; an unedited one keeps its content
     * URI.
     */
    override fun contentOrFileUri(): Uri = if (item.isEditedState) {
        item.mediaPath.toFileUri()
    } else {
        item.originalContentUri
    }

    /**
     * The MIME type mapping wins when present; a null from either source becomes an empty string.
     */
    override fun extension(): String = with(item) {
        if (mimeType.isBlankOrNull()) {
            FilenameUtils.getExtension(mediaPath).orEmpty()
        } else {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType).orEmpty()
        }
    }

    override fun tryGetLastModifiedTimeString() = try {
        // dateModified is multiplied by 1000 because formatDateTime takes milliseconds; any
        // exception yields an empty string.
        DateUtils.formatDateTime(GlobalApplication.instance, item.dateModified * 1000, 81)
    } catch (e: Exception) {
        ""
    }

    override fun bitRate() = MediaUtils.getBitRate(item.originalContentUri)
}
