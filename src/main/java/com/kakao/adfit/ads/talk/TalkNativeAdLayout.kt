package com.kakao.adfit.ads.talk

import android.view.ViewGroup

/**
 * The views a talk native ad (the bizboard) is bound to: the container, which takes the clicks and
 * whose exposure is tracked, and the media view that shows the ad's image.
 */
internal class TalkNativeAdLayout private constructor(
    val containerView: ViewGroup,
    val mediaAdView: TalkMediaAdView,
) {
    val name: String = "TalkNativeAdLayout@${hashCode()}"

    class Builder(private val containerView: ViewGroup) {
        private var mediaAdView: TalkMediaAdView? = null

        fun setMediaAdView(view: TalkMediaAdView): Builder {
            mediaAdView = view
            return this
        }

        fun build(): TalkNativeAdLayout =
            TalkNativeAdLayout(containerView, requireNotNull(mediaAdView) { "mediaAdView is not set." })
    }
}
