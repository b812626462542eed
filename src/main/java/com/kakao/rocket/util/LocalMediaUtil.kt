/*
 * Makes LocalImageMedia or LocalVideoMedia from local files, URIs or downloaded network images,
 * choosing by MediaType. getMediaType gets that type from getMimeType, which asks the app's
 * ContentResolver for content URIs and otherwise looks the extension up in MimeTypeMap. Missing or
 * empty MIME types become application/octet-stream. The create overloads differ mainly in how they
 * handle a type that is neither image nor video.
 */
package com.kakao.rocket.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalMedia
import com.kakao.rocket.model.LocalVideoMedia
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.google.common.net.MediaType
import java.io.File

object LocalMediaUtil {

    /**
     * A file whose type is neither image nor video still becomes LocalVideoMedia, so this overload
     * never throws or returns null because of the type.
     */
    @JvmStatic
    fun create(file: File): LocalMedia {
        val uri = Uri.fromFile(file)
        val mediaType = getMediaType(uri)
        return when {
            mediaType.`is`(MediaType.ANY_IMAGE_TYPE) -> LocalImageMedia(file, mediaType, Uri.fromFile(file))
            mediaType.`is`(MediaType.ANY_VIDEO_TYPE) -> LocalVideoMedia(file, mediaType, Uri.fromFile(file))
            else -> LocalVideoMedia(file, mediaType, Uri.fromFile(file))
        }
    }

    /**
     * Throws IllegalArgumentException for a type that is neither image nor video.
     */
    @JvmStatic
    fun create(file: File, mediaType: MediaType): LocalMedia {
        return when {
            mediaType.`is`(MediaType.ANY_IMAGE_TYPE) -> LocalImageMedia(file, mediaType, Uri.fromFile(file))
            mediaType.`is`(MediaType.ANY_VIDEO_TYPE) -> LocalVideoMedia(file, mediaType, Uri.fromFile(file))
            else -> throw IllegalArgumentException("unsupported media type")
        }
    }

    /**
     * The File is always built from uri.path, even for content URIs, and the original uri is kept
     * as is. Other types give null.
     */
    @JvmStatic
    fun create(uri: Uri): LocalMedia? {
        val mediaType = getMediaType(uri)
        return when {
            mediaType.`is`(MediaType.ANY_IMAGE_TYPE) -> LocalImageMedia(File(uri.path), mediaType, uri)
            mediaType.`is`(MediaType.ANY_VIDEO_TYPE) -> LocalVideoMedia(File(uri.path), mediaType, uri)
            else -> null
        }
    }

    @JvmStatic
    fun create(uri: Uri, mediaType: MediaType): LocalMedia? {
        return when {
            mediaType.`is`(MediaType.ANY_IMAGE_TYPE) -> LocalImageMedia(File(uri.path), mediaType, uri)
            mediaType.`is`(MediaType.ANY_VIDEO_TYPE) -> LocalVideoMedia(File(uri.path), mediaType, uri)
            else -> null
        }
    }

    /**
     * A URI that URLUtil does not count as a network URL throws at once, before any Single exists.
     * The Glide future is waited on from the io scheduler. The result is always image media, typed
     * from the source URI, so a URL with no known extension gets octet-stream.
     */
    @JvmStatic
    fun download(context: Context, uri: Uri): Single<LocalImageMedia> {
        if (!URLUtil.isNetworkUrl(uri.toString())) {
            throw IllegalArgumentException("not network uri")
        }
        return Single.fromFuture(Glide.with(context).load(uri).downloadOnly(0, 0))
                .map {
                    LocalImageMedia(it, getMediaType(uri), uri)
                }
                .subscribeOn(Schedulers.io())
    }

    /*
    Returns t mime-type for an url
     */
    fun getMimeType(uri: Uri): String? {
        // Only content URIs go to the ContentResolver, and its answer can be null.
        return if (uri.scheme != null && uri.scheme == ContentResolver.SCHEME_CONTENT) {
            GlobalApplication.instance.contentResolver.getType(uri)
        } else {
            // For a file URI ending in photo.JPG, the extension JPG is lower-cased to jpg before
            // the lookup.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (extension.isNotEmpty()) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
            } else {
                // When MimeTypeMap finds no extension, everything after the last dot of the whole
                // string is tried, lower-cased. A string with no dot gives the empty string.
                val url = uri.toString()
                val dotPos = url.lastIndexOf('.')
                if (dotPos >= 0) {
                    val ext = url.substring(dotPos + 1)
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
                } else {
                    ""
                }
            }
        }
    }

    /*
    Returns t mediatype for an uri
     */
    @JvmStatic
    fun getMediaType(uri: Uri): MediaType {
        val mimeType = getMimeType(uri)
        // A null or empty MIME type falls back to OCTET_STREAM, while a malformed non-empty one
        // makes MediaType.parse throw IllegalArgumentException.
        return if (mimeType.isNullOrEmpty()) MediaType.OCTET_STREAM else MediaType.parse(mimeType)
    }
}
