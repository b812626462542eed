/*
 * Resolves picker media items to local file paths and turns them into the app's local media
 * objects or an upload part. getFullPathFromUri queries the item's content URI. It then either
 * scans that row for a "_data" column or uses the row's first value to find the matching
 * media-store row. When that fails, it falls back to the URI string itself or to an empty string.
 * The image and video converters use mediaPath for edited items and parse mimeType with a wildcard
 * default. toMultipartBody builds on the image conversion.
 */
package com.kakao.rocket.ui.picker.model

import com.google.common.net.MediaType as MediaType2
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.Build
import com.kakao.rocket.model.LocalDummyMedia
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.util.LocalMediaUtil
import com.kakao.rocket.util.Strings
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

private fun getFullPathFromUri(fileUri: Uri, mediaContentUri: Uri, mediaIdKey: String): String {
    var fullPath: String? = null
    var cursor: Cursor? = GlobalApplication.getInstance().contentResolver.query(fileUri, null, null, null, null)

    if (cursor != null && cursor.moveToFirst()) {
        // Column 0 of the first row picks the branch. If it is null, the row is searched for a
        // "_data" column. Otherwise it is treated as a media id and looked up in mediaContentUri.
        val imagePath = cursor.getString(0)

        if (imagePath == null) { // fallback using column name
            val columnCount = cursor.columnCount
            for (i in 0 until columnCount) {
                if ("_data".equals(cursor.getColumnName(i), ignoreCase = true)) {
                    fullPath = cursor.getString(i)
                    break
                }
            }
            cursor.close()
        } else {
            // The first cursor is closed before the variable is reassigned, so the finally block
            // below closes only the second query's cursor.
            cursor.close()
            try {
                val selectionArgs: Array<String>
                if (Build.isAtLeastQ()) {
                    val mediaIdProjection = arrayOf("instance_id", MediaStore.Files.FileColumns.DATA)
                    val selection = "instance_id = ? "
                    selectionArgs = arrayOf(imagePath)
                    cursor = GlobalApplication.getInstance().contentResolver.query(mediaContentUri, mediaIdProjection, selection, selectionArgs, null)

                    if (cursor != null && cursor.moveToFirst()) {
                        fullPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    }
                } else {
                    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                    val selection = mediaIdKey + " = ? "

                    // the media id is the part after the last ':'
                    selectionArgs = arrayOf(imagePath.substring(imagePath.lastIndexOf(":") + 1))
                    // For a value like "image:42" the selection argument is "42". A value with no
                    // colon is used whole, because lastIndexOf returns -1.
                    cursor = GlobalApplication.getInstance().contentResolver.query(mediaContentUri, projection, selection, selectionArgs, null)

                    if (cursor != null && cursor.moveToFirst()) {
                        fullPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    }
                }
            } finally {
                cursor?.close()
            }
        }
    } else {
        cursor?.close()
    }

    if (fullPath == null) {
        if (fileUri.toString().startsWith("file://")) {
            fullPath = fileUri.toString()
        } else {
            fullPath = ""
        }
    }
    return fullPath
}

fun getFullPathFromUriForImage(fileUri: Uri): String {
    return getFullPathFromUri(fileUri, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID)
}

fun getFullPathFromUriForVideo(fileUri: Uri): String {
    return getFullPathFromUri(fileUri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID)
}

/**
 * GIFs are measured through their URI string and other items through mediaPath. A ratio equal to
 * maxRatio is not abnormal.
 */
fun MediaItem.isAbnormalRatioItem(maxRatio: Int): Boolean {
    return if (isGif)
        ImageUtils.getAspectRatioByUriString(uri) > maxRatio
    else
        ImageUtils.getAspectRatio(mediaPath) > maxRatio
}

fun List<MediaItem>.hasGif(): Boolean {
    for (item in this) {
        if (item.isGif) {
            return true
        }
    }
    return false
}

fun MediaItem.toLocalDummyMedia(): LocalDummyMedia = LocalDummyMedia()

fun MediaItem.toLocalVideoMedia(): LocalVideoMedia? {
    // Edited items trust mediaPath. For other items, a blank lookup result or a thrown exception
    // both become null.
    val videoFileFullPath = if (isEditedState) {
        mediaPath
    } else {
        try {
            getFullPathFromUriForVideo(originalContentUri).let {
                if (it.isNotBlank()) it else null
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            null
        }
    }

    // A blank or null mimeType defaults to any video type. A MIME type that cannot be parsed makes
    // the whole conversion return null.
    val contentType: MediaType2 = try {
        if (Strings.isNotBlankOrNull(mimeType)) MediaType2.parse(mimeType!!) else MediaType2.ANY_VIDEO_TYPE
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        return null
    }
    // When no path was resolved, the content URI itself is handed to LocalMediaUtil.create.
    val fileUri = videoFileFullPath?.toFileUri() ?: originalContentUri

    return LocalMediaUtil.create(fileUri, contentType).let { localMedia ->
        (localMedia as? LocalVideoMedia)?.apply {
            videoId = this@toLocalVideoMedia.id
            if (videoFileFullPath == null) {
                file = null
            }
        }
    }
}

fun MediaItem.toLocalImageMedia(): LocalImageMedia? {
    // Unlike the video path, lookup exceptions propagate here, and an empty path is still
    // converted with toFileUri.
    val realFilePath = if (isEditedState) mediaPath else getFullPathFromUriForImage(originalContentUri)

    val mimetype: MediaType2 = try {
        if (Strings.isNotBlankOrNull(mimeType)) MediaType2.parse((mimeType!!)) else MediaType2.ANY_IMAGE_TYPE
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        return null
    }
    val types = realFilePath.toFileUri()
    return LocalMediaUtil.create(types, mimetype) as? LocalImageMedia
}

fun MediaItem.toMultipartBody(): MultipartBody.Part? {
    val media = toLocalImageMedia()
    val file = media?.file
    if (file != null) {
        // The extension is appended unless the name already ends with it, ignoring case.
        // "photo.JPG" with extension jpg stays as it is, while "photo" becomes "photo.jpg".
        val fileName = if (file.name.endsWith(".$extension", ignoreCase = true)) file.name else file.name + "." + extension
        val body = file.asRequestBody(mimeType?.toMediaType())
        return MultipartBody.Part.createFormData("files", fileName, body)
    }
    // Returns null when the image conversion fails or yields no file.
    return null
}
