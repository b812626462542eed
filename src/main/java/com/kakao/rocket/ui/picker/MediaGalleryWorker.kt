/*
 * Sends each MediaItem image load to one of three lazily created ImageResizer workers, each sized
 * size by size. Full loads use the big-image worker when the media type is 0 and the video worker
 * otherwise. Previews use the thumbnail worker when the type is 0 and the same video worker
 * otherwise. A positive duration turns on fade-in for the big-image and video workers only, so
 * thumbnails never fade. Callers receive only the success flag from each load.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.widget.ImageView
import com.kakao.rocket.ui.picker.imagekiller.BigImageGalleryWorker
import com.kakao.rocket.ui.picker.imagekiller.GalleryParam
import com.kakao.rocket.ui.picker.imagekiller.ImageResizer
import com.kakao.rocket.ui.picker.imagekiller.ImageWorker
import com.kakao.rocket.ui.picker.imagekiller.ThumbnailGalleryWorker
import com.kakao.rocket.ui.picker.imagekiller.VideoGalleryWorker
import com.kakao.rocket.ui.picker.model.MediaItem

/**
 * Loads images of [MediaItem]s into image views.
 */
class MediaGalleryWorker(context: Context, size: Int, duration: Int = 0) {

    private val thumbnailGalleryWorker: ImageResizer<GalleryParam> by lazy { ThumbnailGalleryWorker(context, size, size) }
    private val imageGalleryWorker: ImageResizer<GalleryParam> by lazy {
        BigImageGalleryWorker(context, size, size).also {
            // The default duration of 0 leaves fade-in off, and a negative value does too.
            if (0 < duration) {
                it.setFadeInDuration(duration)
                it.setImageFadeIn(true)
            }
        }
    }
    private val videoGalleryWorker: ImageResizer<GalleryParam> by lazy {
        VideoGalleryWorker(context, size, size).also {
            if (0 < duration) {
                it.setFadeInDuration(duration)
                it.setImageFadeIn(true)
            }
        }
    }

    /**
     * Reading all three properties creates any worker not built yet, so calling this once
     * constructs every worker.
     */
    fun setSize(width: Int, height: Int) {
        thumbnailGalleryWorker.setImageSize(width, height)
        imageGalleryWorker.setImageSize(width, height)
        videoGalleryWorker.setImageSize(width, height)
    }

    /**
     * The param is built without preferQuality. Cancelling goes through ImageWorker for each view,
     * not through a particular worker.
     */
    fun cancel(mediaItem: MediaItem, vararg imageViews: ImageView) {
        val galleryParam = GalleryParam.create(mediaItem)
        imageViews.forEach {
            ImageWorker.cancelCurrentWork(galleryParam, it)
        }
    }

    /**
     * Loads the image of [mediaItem] into [imageView]; [preferQuality] asks for a higher quality image.
     */
    fun loadImage(mediaItem: MediaItem, preferQuality: Boolean, imageView: ImageView, callback: ((Boolean) -> Unit)? = null) {
        val galleryParam = GalleryParam.create(mediaItem, preferQuality)
        // media type 0 is an image
        if (mediaItem.mediaType == 0) {
            // The worker callback has three arguments, and only the middle success flag is
            // forwarded.
            imageGalleryWorker.loadImage(galleryParam, imageView) { _, isSuccess, _ -> callback?.invoke(isSuccess) }
        } else {
            videoGalleryWorker.loadImage(galleryParam, imageView) { _, isSuccess, _ -> callback?.invoke(isSuccess) }
        }
    }

    /**
     * Loads a thumbnail-sized preview of [mediaItem] into [imageView].
     */
    fun loadPreview(mediaItem: MediaItem, imageView: ImageView, callback: ((Boolean) -> Unit)? = null) {
        val galleryParam = GalleryParam.create(mediaItem)
        if (mediaItem.mediaType == 0) {
            thumbnailGalleryWorker.loadImage(galleryParam, imageView) { _, isSuccess, _ -> callback?.invoke(isSuccess) }
        } else {
            // Any media type other than 0 uses the video worker, so video previews share the fade
            // settings of full video loads.
            videoGalleryWorker.loadImage(galleryParam, imageView) { _, isSuccess, _ -> callback?.invoke(isSuccess) }
        }
    }

}
