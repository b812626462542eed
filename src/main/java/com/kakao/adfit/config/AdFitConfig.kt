package com.kakao.adfit.config

import com.kakao.adfit.ads.media.AdFitVideoAutoPlayPolicy

/**
 * App-wide SDK settings.
 */
class AdFitConfig private constructor() {
    /**
     * When native ad videos may start playing by themselves.
     */
    @Volatile
    var videoAutoPlayPolicy: AdFitVideoAutoPlayPolicy = AdFitVideoAutoPlayPolicy.default()

    companion object {
        @JvmStatic
        val instance: AdFitConfig = AdFitConfig()
    }
}
