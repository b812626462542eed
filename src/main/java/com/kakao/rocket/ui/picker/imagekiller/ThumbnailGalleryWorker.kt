/*
 * Specialises the gallery worker for small grid thumbnails. It switches to the GalleryThumbnail
 * cache and runs its tasks on the thumbnail queue of IOTaskQueue. processBitmap asks the param for
 * a thumbnail at the target size and then rescales it to mImageWidth by mImageHeight. If there is
 * no thumbnail, it decodes the file at param.path and applies EXIF rotation. Unlike the parent, it
 * neither sets the load type nor checks for thread interruption.
 */
package com.kakao.rocket.ui.picker.imagekiller

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics

import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable

import java.util.concurrent.Future

/**
 * 갤러리용 ImageWorker
 */
class ThumbnailGalleryWorker(context: Context, width: Int, height: Int) : ImageGalleryWorker(context, width, height) {
    init {
        // The parent's init runs first and sets the Gallery cache; this block then replaces it, so
        // the thumbnail cache is the one in effect.
        setImageCache(ImageCache.getImageCache(ImageCache.CacheKind.GalleryThumbnail))
    }

    override fun processBitmap(param: GalleryParam?): Bitmap? {
        if (param == null) {
            return null
        }

        var bitmap = param.thumbnailBitmap(mImageWidth, mImageHeight)
        if (bitmap == null) {
            // 썸네일이 없으면 파일에서 직접 디코딩한다.
            val uri = param.path.toFileUri()
            bitmap = ImageUtils.decodeSampledBitmapFromUri(uri, mImageWidth, mImageHeight) ?: return null
            val orientation = param.orientation()
            if (ImageUtils.needToConsiderExifOrientation(orientation)) {
                val resizedBitmap = ImageUtils.resizeBitmap(bitmap, bitmap.width, bitmap.height, orientation)
                if (resizedBitmap != null && resizedBitmap != bitmap) {
                    bitmap.recycle()
                    bitmap = resizedBitmap
                }
            }
        } else {
            // 썸네일 이미지를 mImageWidth, mImageHeight 크기로 resize 작업
            val resizedBitmap = bitmap.let { ImageUtils.resizeBitmap(it, mImageWidth, mImageHeight, 0) }
            // Same rule as the decode branch: recycle the old bitmap only when a different,
            // non-null bitmap replaces it.
            if (resizedBitmap != null && resizedBitmap != bitmap) {
                bitmap.recycle()
                bitmap = resizedBitmap
            }
        }

        bitmap.apply {
            density = DisplayMetrics.DENSITY_HIGH
        }

        return bitmap
    }

    /**
     * Overrides the task scheduling so these jobs go to the thumbnail queue and return its Future.
     */
    override fun startBitmapWorkerTask(imageResizerTask: BitmapWorkerTask<RecyclingBitmapDrawable>): Future<RecyclingBitmapDrawable?> {
        // 썸네일 작업 큐에서 실행한다.
        return IOTaskQueue.getInstance()
            .addThumbnailTaskForResult(imageResizerTask, imageResizerTask)
    }
}
