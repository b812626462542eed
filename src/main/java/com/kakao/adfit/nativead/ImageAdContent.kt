/*
 * Holds an image ad with its optional text and tracking event, and starts loading the ad bitmap
 * into its own ImageContainer on the main thread as soon as it is built. bitmap only asks that
 * container for the ad url without loading, while loadBitmap suspends on the container's load for
 * the same url.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import com.kakao.adfit.tracking.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 이미지 광고 데이터와 로딩된 이미지, 광고 트래킹을 관리한다.
 */
internal class ImageAdContent(
    context: Context,
    val imageAd: NativeAd.Image2,
    val metadata: NativeAd.Text?,
    override val event: AdEvent,
) : AdTracker() {
    private val imageCache = ImageContainer(context)
    val bitmap
        get() = imageCache.getBitmap(imageAd.url)

    constructor(context: Context, expandable: NativeAd.ImageAd, event: AdEvent) :
        this(context, expandable.image, expandable.text, event)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            loadBitmap()
        }
    }

    suspend fun loadBitmap(): Bitmap? = imageCache.loadBitmap(imageAd.url)
}
