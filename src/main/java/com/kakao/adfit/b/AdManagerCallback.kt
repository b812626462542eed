package com.kakao.adfit.b

import android.content.Context
import com.kakao.adfit.ad.AdHost
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.ads.ba.BannerAd
import com.kakao.adfit.exposure.ExposureConfig

/**
 * What a banner's [com.kakao.adfit.bizboard.AdManager] asks of its view: the view's state, a
 * banner to show, the exposure rule of a shown banner and the release of its web views.
 */
internal interface AdManagerCallback {
    fun getName(): String

    fun getContext(): Context

    fun isVisibleToUser(): Boolean

    fun isWindowVisible(): Boolean

    fun isWindowFocused(): Boolean

    fun isAttachedForExposure(): Boolean

    fun measuredWidth(): Int

    fun measuredHeight(): Int

    fun createClickRequest(): ClickRequest.Data

    fun onBannerReady(bannerAd: BannerAd)

    fun createExposureConfig(bannerAd: BannerAd, onExposed: () -> Unit, onViewable: () -> Unit): ExposureConfig

    fun releaseWebView()

    fun onHostListener(listener: AdHost.Callback)
}
