/*
 * Adapts a parsed NativeAd, an optional AdInfo and a decoded ImageAsset into the values a
 * BizBoardContent view reads. Every field is computed once in the constructor, so later reads do
 * no work. Each report method forwards the provider to the matching channel of eventTracker, which
 * the class leaves abstract for a subclass to supply.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.kakao.adfit.common.AdInfo
import com.kakao.adfit.common.ClickRequest

internal abstract class BaseNativeAd(context: Context,
                                     adUnitId: String,
                                     id: String,
                                     nativeAd: NativeAd,
                                     adInfo: AdInfo?,
                                     imageAsset: ImageAsset,
                                     muted: Boolean) : BizBoardContent {

    final override val adUnitId: String = adUnitId

    val id: String = id

    final override val isMuted: Boolean = muted

    val description: String = nativeAd.dspId

    /**
     * Passing the context's resources lets the drawable scale the bitmap for the screen density.
     */
    final override val image: Drawable = BitmapDrawable(context.resources, imageAsset.bitmap)

    /**
     * Width and height come from imageAsset.image, not from the decoded bitmap.
     */
    final override val imageWidth: Int = imageAsset.image.width

    final override val imageHeight: Int = imageAsset.image.height

    /**
     * Stays null when the ad has no insets. For example, insets top 10, left 20, bottom 30, right
     * 40 give Rect(10, 20, 40, 60).
     */
    final override val clickArea: Rect? = nativeAd.insets?.let {
        Rect(it.top, it.left, it.top + it.bottom, it.left + it.right)
    }

    final override val title: CharSequence? = nativeAd.title

    final override val landingUrl: String = nativeAd.landingUrl

    final override val adInfoUrl: String = nativeAd.adInfoUrl

    final override val feedbackUrl: String = nativeAd.privacyText

    /**
     * Both stay null when no AdInfo was passed.
     */
    final override val expiresAt: Long? = adInfo?.expiresAt

    final override val aspectRatio: Float? = adInfo?.aspectRatio

    val isVideo: Boolean = nativeAd.autoPlay

    /**
     * The four report methods differ only in which eventTracker channel they use.
     */
    override fun reportImpression(provider: ClickRequest.Provider) {
        eventTracker.impression.track(provider)
    }

    override fun reportClick(provider: ClickRequest.Provider) {
        eventTracker.click.track(provider)
    }

    override fun reportExposure(provider: ClickRequest.Provider) {
        eventTracker.exposure.track(provider)
    }

    override fun reportVideoEvent(provider: ClickRequest.Provider) {
        eventTracker.video.track(provider)
    }

    /**
     * Nothing is freed at this level; a subclass can override this.
     */
    override fun release() {
    }
}
