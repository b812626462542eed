/*
 * Builds still thumbnails for gallery video items, stores them in the Gallery cache and runs each
 * task on the IOTaskQueue thumbnail queue. processBitmap walks a fallback chain: the MediaStore
 * thumbnail for the video id, then ThumbnailUtils on the file path, then a sampled decode of the
 * item's uri, then MediaUtils.getThumbnailBitmapFromQ. It returns null only when all four yield
 * nothing. Whichever source succeeds, the bitmap is rotated for the item's orientation and tagged
 * as high density.
 */
package com.kakao.rocket.ui.picker.imagekiller

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.DisplayMetrics

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable

import java.util.concurrent.Future

class VideoGalleryWorker(context: Context, width: Int, height: Int) : ImageResizer<GalleryParam>(context, width, height) {
    init {
        setImageCache(ImageCache.getImageCache(ImageCache.CacheKind.Gallery))
    }

    override fun processBitmap(param: GalleryParam?): Bitmap? {
        if (param == null) return null

        setImageLoadedType(ImageLoadedType.FROM_GALLERY)

        // Each later step runs only if every earlier one returned null.
        var thumbnailBitmap: Bitmap? = getThumbnailBitmapFromLocalImageID(param.id)
        if (thumbnailBitmap == null) {
            val path: String = param.path
            // Falls back to extracting a frame directly from the video file at the stored path.
            thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(path, 1)
        }

        if (thumbnailBitmap == null) {
            val uri: Uri? = param.uri()
            // The uri decode is sampled to the worker's target size.
            thumbnailBitmap = ImageUtils.decodeSampledBitmapFromUri(uri, mImageWidth, mImageHeight)
            if (thumbnailBitmap == null) {
                // Last resort; it receives the target size, path, mime type and orientation. A
                // null here ends the call.
                thumbnailBitmap = MediaUtils.getThumbnailBitmapFromQ(uri, mImageWidth, mImageHeight, param.path, param.mimeType, param.orientation())
                if (thumbnailBitmap == null) {
                    return null
                }
            }
        }

        val orientation = param.orientation()
        // Rotation is applied to the result of every source in the chain, including the MediaStore
        // and ThumbnailUtils ones.
        if (ImageUtils.needToConsiderExifOrientation(orientation)) {
            val result = ImageUtils.resizeBitmap(thumbnailBitmap, thumbnailBitmap.width, thumbnailBitmap.height, orientation)
            // The original is recycled only when rotation produced a separate non-null bitmap.
            if (result != null && result != thumbnailBitmap) {
                thumbnailBitmap.recycle()
                thumbnailBitmap = result
            }
        }

        thumbnailBitmap.density = DisplayMetrics.DENSITY_HIGH

        return thumbnailBitmap
    }

    private fun getThumbnailBitmapFromLocalImageID(videoID: Long): Bitmap? {
        // Uses the application-wide content resolver, not the context passed to the constructor.
        val cr: ContentResolver = GlobalApplication.getInstance().contentResolver
        val bitmapFactoryOptions = BitmapFactory.Options()

        bitmapFactoryOptions.inDither = true
        bitmapFactoryOptions.inPurgeable = true
        // A sample size of 1 decodes at full resolution, with no subsampling.
        bitmapFactoryOptions.inSampleSize = 1 // full fit

        try {
            return MediaStore.Video.Thumbnails.getThumbnail(cr, videoID, MediaStore.Video.Thumbnails.MINI_KIND, bitmapFactoryOptions)
        } catch (e: OutOfMemoryError) {
            Logger.e("getThumbnailBitmapFromLocalImageID: OutOfMemoryError", e)
        }

        return null
    }

    /**
     * Uses the same thumbnail queue as ThumbnailGalleryWorker.
     */
    override fun startBitmapWorkerTask(imageResizerTask: BitmapWorkerTask<RecyclingBitmapDrawable>): Future<RecyclingBitmapDrawable?> {
        return IOTaskQueue.getInstance().addThumbnailTaskForResult(imageResizerTask, imageResizerTask)
    }
}
