/*
 * Lets callers read an image's thumbnail, EXIF orientation, URI and EXIF-aware size without
 * knowing whether it is reached by file path or by content URI. The first call to any accessor
 * picks a GalleryParamCompat strategy once, and every later call reuses it. The companion create
 * builds instances from a MediaItem, choosing the key by SDK level and the path by data-column
 * availability and URI scheme.
 */
package com.kakao.rocket.ui.picker.imagekiller

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build

import com.kakao.rocket.ui.picker.MediaColumnsCompat
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.defaultIfNullOrEmpty
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.util.MediaColumnCompat
import com.kakao.rocket.util.UriUtils

/**
 * This is a util class to hide whether its internal implementation is using Data column or content Uri instead.
 */
class GalleryParam private constructor(key: String?, val id: Long, val path: String =
    key.defaultIfNullOrEmpty(""), val contentUri: Uri? = path.toFileUri(),
    val mimeType: String? = null, val preferBestQuality: Boolean = false) :
    ImageWorker.LoadParam(key.defaultIfNullOrEmpty("")) {

    interface GalleryParamCompat {
        val galleryParam: GalleryParam
        val orientation: Int
        fun sizeWithExif(): Point
        /**
         * Both strategies inherit this method, which passes the content URI, path, mime type and
         * orientation to MediaUtils.
         */
        fun thumbnailBitmap(width: Int, height: Int): Bitmap? {
            return MediaUtils.getThumbnailBitmapFromQ(galleryParam.contentUri, width, height,
                galleryParam.path, galleryParam.mimeType, orientation)
        }
        fun uri(): Uri?
    }

    private class ContentUriBasedGalleryParam(override val galleryParam: GalleryParam) :
        GalleryParamCompat {
        /**
         * Read once, from the content URI, when the strategy is built.
         */
        override val orientation: Int = ImageUtils.getExifOrientation(galleryParam.contentUri)

        override fun uri(): Uri? {
            return galleryParam.contentUri
        }

        override fun sizeWithExif(): Point {
            return ImageUtils.getSizeWithExif(galleryParam.contentUri)
        }
    }

    private class FilePathBasedGalleryParam(override val galleryParam: GalleryParam) :
        GalleryParamCompat {
        /**
         * Read once, from the file path, when the strategy is built.
         */
        override val orientation: Int = ImageUtils.getExifOrientation(galleryParam.path)

        override fun uri(): Uri? {
            // Builds the URI from the path and ignores the stored contentUri.
            return galleryParam.path.toFileUri()
        }

        override fun sizeWithExif(): Point {
            return ImageUtils.getSizeWithExif(galleryParam.path)
        }
    }

    private val compat: GalleryParamCompat by lazy {
        // A blank path, or a path that parses to a content-scheme URI, always goes through the
        // content URI; so "" selects ContentUriBasedGalleryParam even where the data column is
        // available.
        val isInternalFile = path.isBlank() || UriUtils.isContentScheme(Uri.parse(path))
        if (MediaColumnCompat.dataColumnAvailable && !isInternalFile)
            FilePathBasedGalleryParam(this)
        else
            ContentUriBasedGalleryParam(this)
    }

    fun thumbnailBitmap(width: Int, height: Int): Bitmap? {
        return compat.thumbnailBitmap(width, height)
    }

    /**
     * Returns exif orientation
     */
    fun orientation(): Int {
        return compat.orientation
    }

    fun uri(): Uri? {
        return compat.uri()
    }

    /**
     * Returns image size with reference to the exif rotation degree
     */
    fun sizeWithExif(): Point {
        return compat.sizeWithExif()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(item: MediaItem, preferBestQuality: Boolean = false, useEdited: Boolean = false): GalleryParam {
            // An edited item is keyed and loaded only by its mediaPath, with id 0 and the default
            // contentUri built from that path.
            if (useEdited && item.isEditedState) {
                return create(item.mediaPath)
            }
            
            // On Android 11 and later the key is the content URI string, otherwise mediaPath; the
            // !! throws if that value is null.
            val key = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> item.originalContentUri.toString()
                else -> item.mediaPath
            }!!
            
            val path = when {
                MediaColumnsCompat.dataColumnAvailable -> item.mediaPath
                // A file-scheme URI supplies its own path, or the fixed string "not_required" when
                // it has none.
                UriUtils.isFileScheme(item.originalContentUri) -> item.originalContentUri.path ?: "not_required"
                else -> item.mediaPath
            }
            return GalleryParam(key, item.id, path, item.originalContentUri, item.mimeType, preferBestQuality)
        }
        
        fun create(path: String?): GalleryParam {
            // id is 0 and mimeType is null; path and contentUri come from the constructor
            // defaults, which are built from the given path.
            return GalleryParam(path, 0)
        }
    }
}
