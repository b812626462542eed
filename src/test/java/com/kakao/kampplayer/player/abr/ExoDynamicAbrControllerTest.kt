package com.kakao.kampplayer.player.abr

import androidx.media3.common.Format
import androidx.test.core.app.ApplicationProvider

import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.player.abr.kamp.ExoDynamicAbrController
import com.kakao.kampplayer.player.abr.util.InitialBandwidthInfo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The controller combines its rules into one quality index (0 = lowest bitrate) and applies the
 * cache floor and a forced quality on top.
 */
@RunWith(RobolectricTestRunner::class)
class ExoDynamicAbrControllerTest {

    private fun format(bitrate: Int, height: Int) = Format.Builder().setAverageBitrate(bitrate).setPeakBitrate(bitrate).setHeight(height).build()

    private fun controller(initialBandwidthBps: Long) =
        ExoDynamicAbrController(ApplicationProvider.getApplicationContext()).apply {
            InitialBandwidthInfo.lastBandwidthEstimate.set(initialBandwidthBps)
            // Track selection order: highest bitrate first.
            formats = listOf(format(2_000_000, 1080), format(1_000_000, 720), format(500_000, 360))
            config = AbrConfig()
        }

    @Test
    fun startsFromTheInitialBandwidthEstimate() {
        assertEquals(1, controller(initialBandwidthBps = 1_500_000).getQuality())
        assertEquals(2, controller(initialBandwidthBps = 5_000_000).getQuality())
        assertEquals(0, controller(initialBandwidthBps = 700_000).getQuality())
    }

    @Test
    fun cachedHigherQualityActsAsAFloor() {
        val controller = controller(initialBandwidthBps = 700_000)
        controller.cacheQualityFloor = 720
        assertEquals(1, controller.getQuality())
    }

    @Test
    fun forcedQualityBypassesTheRules() {
        val controller = controller(initialBandwidthBps = 700_000)
        controller.forceQuality.set(2)
        assertEquals(2, controller.getQuality())
    }
}
