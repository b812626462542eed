/*
 * Builds a BizBoard ad on top of BaseNativeAd. The name depends on whether the NativeAd
 * auto-plays. The AdEvent assets call fire for media and image with a RequestLogger built from
 * this id, ad unit and dspId, and for clicks and imps with only the context. mediaInfo, videoInfo
 * and landingUrl2 start null and can be set only inside this class.
 */
package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.ad.AdEvent
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.ad.RequestLogger

internal class BizBoardNativeAd(
    context: Context,
    adUnitId: String,
    id: String,
    nativeAd: NativeAd,
    adInfo: AdInfo?,
    imageAsset: ImageAsset,
    initialMuted: Boolean,
) : BaseNativeAd(
    context,
    adUnitId,
    id,
    nativeAd,
    adInfo,
    imageAsset,
    initialMuted
) {

    override val name: String =
        if (nativeAd.isAutoPlay) "BizBoardHouseAd($adUnitId/$id)" else "BizBoardAd($adUnitId/$id)"

    override val assets = AdEvent(nativeAd).apply {
        val requestLogger = RequestLogger(
            context,
            requestId = id,
            tokenId = adUnitId,
            dspId = nativeAd.dspId
        )
        with(AdEvent) {
            // 미디어 이벤트
            media.fire(context, requestLogger)
            // 이미지 이벤트
            image.fire(context, requestLogger)
            // 트래킹 이벤트
            clicks.fire(context)
            imps.fire(context)
        }
    }

    override var mediaInfo: AdView? = null
        private set

    override var videoInfo: AdTracker? = null
        private set

    override var landingUrl2: String? = null
        private set

}
