package com.kakao.adfit.ads.media

import com.kakao.adfit.config.AdFitConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class NativeAdVideoPlayPolicyTest {
    @After
    fun tearDown() {
        AdFitConfig.instance.videoAutoPlayPolicy = AdFitVideoAutoPlayPolicy.default()
    }

    private fun flags(): Pair<Boolean, Boolean> =
        NativeAdVideoPlayPolicy().let { it.autoPlayEnabled to it.wifiAutoPlayEnabled }

    @Test
    fun defaultsFollowTheAppPolicy() {
        assertEquals(false to true, flags())
        AdFitConfig.instance.videoAutoPlayPolicy = AdFitVideoAutoPlayPolicy.ALWAYS
        assertEquals(true to false, flags())
        AdFitConfig.instance.videoAutoPlayPolicy = AdFitVideoAutoPlayPolicy.NONE
        assertEquals(false to false, flags())
    }
}
