package com.kakao.rocket.ui.chat.viewholder

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation for chat thumbnails: the bitmap is cropped from its centre to exactly
 * width x height, the size the bubble was measured at (see ImageUtils.getAdjustedThumbnailSize).
 * The view holders pass it to loadImage, which also applies it to the placeholder. A size of 0 or
 * less leaves the bitmap as it is.
 */
class ImageSizeTransformation(private val width: Int, private val height: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (width <= 0 || height <= 0) return toTransform
        return TransformationUtils.centerCrop(pool, toTransform, width, height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array())
    }

    override fun equals(other: Any?): Boolean =
        other is ImageSizeTransformation && other.width == width && other.height == height

    override fun hashCode(): Int = (ID.hashCode() * 31 + width) * 31 + height

    private companion object {
        const val ID = "com.kakao.rocket.ui.chat.viewholder.ImageSizeTransformation"
        val ID_BYTES: ByteArray = ID.toByteArray(CHARSET)
    }
}
