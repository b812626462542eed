/*
 * Turns a bitmap into a size-bounded thumbnail and stores it through ImageUtils under a key made
 * from an id plus a fixed suffix. createThumbnailCache builds the key, and createThumbnail fits
 * the image through ImageUtils.createCroppableFitBitmap using the max and min bounds. It then
 * stores the result and recycles any intermediate bitmap. The four bounds are read lazily from
 * dimension resources and kept in the object's fields. A stored value of zero, or densityChanged
 * being true, makes a getter read the resource again, and the setters can override the values.
 */
package com.kakao.rocket.ui.picker

import android.graphics.Bitmap
import android.graphics.Point

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepositoryException
import com.kakao.rocket.ui.picker.utils.ImageUtils

import java.io.File

object ThumbnailHelper {
    private val MESSAGE_THUMBNAIL_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    private const val MESSAGE_THUMBNAIL_QUALITY = 80
    private const val THUMBNAIL_CACHE_EXT = ".thumbnailcache"
    private var MAX_WIDTH = 0
    private var MAX_HEIGHT = 0
    private var MIN_WIDTH = 0
    private var MIN_HEIGHT = 0
    private var densityChanged = false

    private fun createThumbnail(key: String, category: String?, orgImage: Bitmap?): File? {
        // A null source gives null, as does a failed fit or a failed store.
        orgImage ?: return null
        var result: File? = null

        val thumbnail = createThumbnailBitmap(orgImage)

        if (thumbnail != null) {
            try {
                // The format is chosen from the thumbnail's alpha: a thumbnail with alpha is
                // stored as PNG, any other as JPEG.
                result = ImageUtils.set(key, category, thumbnail, if (thumbnail.hasAlpha()) Bitmap.CompressFormat.PNG else MESSAGE_THUMBNAIL_COMPRESS_FORMAT, MESSAGE_THUMBNAIL_QUALITY)
            } catch (e: ResourceRepositoryException) {
                Logger.e(e)
            } finally {
                // The identity check keeps the caller's orgImage from being recycled if the fit
                // step returned it unchanged.
                if (thumbnail !== orgImage) ImageUtils.recycle(thumbnail)
            }
        }

        return result
    }

    fun getCacheKey(id: String): String {
        // For example, id "abc" gives the key "abc.thumbnailcache".
        return id + THUMBNAIL_CACHE_EXT
    }

    private fun createThumbnailBitmap(orgImage: Bitmap?): Bitmap? {
        orgImage ?: return null
        val maxSize = maxSize
        return ImageUtils.createCroppableFitBitmap(orgImage, maxSize.x, maxSize.y, getMIN_WIDTH(), getMIN_HEIGHT())
    }

    fun createThumbnailCache(id: String, category: String?, orgImage: Bitmap): File? {
        return createThumbnail(getCacheKey(id), category, orgImage)
    }

    fun getMAX_WIDTH(): Int {
        // Zero marks the value as not loaded, so passing 0 to the setter also forces the next call
        // to read the resource again.
        return if (MAX_WIDTH == 0 || densityChanged) GlobalApplication.getInstance().resources.getDimensionPixelSize(com.kakao.rocket.R.dimen.chat_photo_max_width).also { MAX_WIDTH = it } else MAX_WIDTH
    }

    fun setMAX_WIDTH(maxWidth: Int) {
        MAX_WIDTH = maxWidth
    }

    fun getMAX_HEIGHT(): Int {
        return if (MAX_HEIGHT == 0 || densityChanged) GlobalApplication.getInstance().resources.getDimensionPixelSize(com.kakao.rocket.R.dimen.chat_photo_max_height).also { MAX_HEIGHT = it } else MAX_HEIGHT
    }

    fun setMAX_HEIGHT(maxHeight: Int) {
        MAX_HEIGHT = maxHeight
    }

    fun getMIN_WIDTH(): Int {
        return if (MIN_WIDTH == 0 || densityChanged) GlobalApplication.getInstance().resources.getDimensionPixelSize(com.kakao.rocket.R.dimen.chat_photo_min_width).also { MIN_WIDTH = it } else MIN_WIDTH
    }

    fun setMIN_WIDTH(minWidth: Int) {
        MIN_WIDTH = minWidth
    }

    fun getMIN_HEIGHT(): Int {
        return if (MIN_HEIGHT == 0 || densityChanged) GlobalApplication.getInstance().resources.getDimensionPixelSize(com.kakao.rocket.R.dimen.chat_photo_min_height).also { MIN_HEIGHT = it } else MIN_HEIGHT
    }

    fun setMIN_HEIGHT(minHeight: Int) {
        MIN_HEIGHT = minHeight
    }

    val maxSize: Point
        get() = Point(getMAX_WIDTH(), getMAX_HEIGHT())
}
