package com.kakao.rocket.ui.picker.imagekiller

import android.content.Context
import android.graphics.Bitmap

import com.kakao.rocket.ui.picker.utils.isDngImage
import com.kakao.rocket.util.MetricsUtils

/**
 * [ImageGalleryWorker] to fetch thumbnail bitmap for big image only.
 */
class BigImageGalleryWorker(context: Context, width: Int, height: Int) : ImageGalleryWorker(context, width, height) {
    /**
     * The display size is read lazily, on the first thumbnail check.
     */
    private val displayWidth by lazy { MetricsUtils.getDisplayWidth(context) }
    private val displayHeight by lazy { MetricsUtils.getDisplayHeight(context) }

    init {
        setImageCache(ImageCache.getImageCache(ImageCache.CacheKind.Gallery))
    }

    override fun processBitmap(param: GalleryParam?): Bitmap? {
        if (param == null || param.contentUri == null) return null
        // DNG images, or images larger than the display, go to the parent. All others yield null
        // here.
        return if (isNeedThumbnail(param)) super.processBitmap(param) else null
    }

    /**
     * 썸네일 지원이 필요한지 여부. 필요한 조건은 다음과 같음.
     *  - DNG 이미지는 꼭 지원이 필요함.
     *  - 디스플레이 해상도 보다 큰 이미지
     */
    private fun isNeedThumbnail(galleryParam: GalleryParam): Boolean {
        val isDng = isDngImage(galleryParam.path, galleryParam.mimeType)
        val size = galleryParam.sizeWithExif()
        // This compares pixel counts, not sides. For example, 4000x3000 = 12,000,000 exceeds
        // 1080x1920 = 2,073,600.
        val isBigImage = size.x * size.y > displayWidth * displayHeight
        return isDng || isBigImage
    }
}
