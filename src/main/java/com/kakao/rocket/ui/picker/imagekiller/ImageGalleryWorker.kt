/*
 * Turns a GalleryParam into a decoded gallery bitmap for the ImageResizer pipeline, and stores
 * results in the Gallery kind of ImageCache. processBitmap first tries the media thumbnail looked
 * up by the item's id. It skips that step when best quality is preferred, or when no thumbnail
 * comes back, and then decodes a sampled bitmap from the item's uri and rotates it for EXIF
 * orientation. A thread interrupted by this point gets null; otherwise the bitmap is tagged as
 * high density before it is returned.
 */
package com.kakao.rocket.ui.picker.imagekiller

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics

import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils

/**
 * 갤러리용
 */
open class ImageGalleryWorker(context: Context, width: Int, height: Int) : ImageResizer<GalleryParam>(context, width, height) {
    init {
        // Runs at construction, so every instance starts out bound to the Gallery cache kind.
        setImageCache(ImageCache.getImageCache(ImageCache.CacheKind.Gallery))
    }

    override fun processBitmap(param: GalleryParam?): Bitmap? {
        if (param == null) {
            return null
        }

        // The load type is recorded before any decoding, so it is set even when this call later
        // returns null.
        setImageLoadedType(ImageLoadedType.FROM_GALLERY)

        val orientation = param.orientation()
        var bitmap: Bitmap? = null

        // The id-based thumbnail is only tried when best quality is not requested and the id is
        // positive. An id of 0 or less always goes to the full uri decode.
        if (!param.preferBestQuality) {
            val imageID = param.id
            if (imageID > 0) {
                bitmap = getThumbnailBitmapFromLocalImageID(param, orientation)
            }
        }

        if (bitmap == null) {
            val uri = param.uri()
            // A failed decode ends the whole call with null.
            val orgBitmap = ImageUtils.decodeSampledBitmapFromUri(uri, mImageWidth, mImageHeight) ?: return null
            bitmap = when (ImageUtils.needToConsiderExifOrientation(orientation)) {
                true -> {
                    val resizedBitmap: Bitmap? = ImageUtils.resizeBitmap(orgBitmap, orgBitmap.width, orgBitmap.height, orientation)
                    // resizeBitmap may hand back null or the same instance. The original is
                    // recycled only when a distinct new bitmap replaces it, because recycling the
                    // returned object would leave a dead bitmap.
                    if (resizedBitmap != null && resizedBitmap != orgBitmap) {
                        orgBitmap.recycle()
                        resizedBitmap
                    } else {
                        orgBitmap
                    }
                }

                else -> {
                    orgBitmap
                }
            }
        }

        // Checked after the decoding work so that a cancelled task yields null instead of a
        // result.
        if (Thread.currentThread().isInterrupted) {
            return null
        }

        bitmap?.apply {
            density = DisplayMetrics.DENSITY_HIGH
        }

        return bitmap
    }

    private fun getThumbnailBitmapFromLocalImageID(param: GalleryParam, orientation: Int): Bitmap? {
        return MediaUtils.getThumbnailBitmapFromLocalImageID(param.id, param.path, param.mimeType, orientation)
    }
}
