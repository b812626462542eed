package com.kakao.kampplayer.player.abr

import android.os.SystemClock

import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.kampplayer.player.abr.kamp.rule.AbandonRule

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

import java.time.Duration

/**
 * The abandon rule decides, while a segment downloads, whether to drop it for a lower quality.
 */
@RunWith(RobolectricTestRunner::class)
class AbandonRuleTest {
    private val candidates = listOf(500_000L, 1_000_000L, 2_000_000L)

    /**
     * A 5 s buffer (steady state), then a download that started 2 s ago and has [downloaded] of
     * [size] bytes; the rule is asked twice so it holds two throughput samples.
     */
    private fun decide(downloaded: Long, size: Int): Int {
        val rule = AbandonRule().apply { bitrateCandidates = candidates }
        rule.onProgressInfoUpdated(AbrProgressInfo(event = ProgressEvent.BufferLevelUpdated(5.0)))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        rule.onProgressInfoUpdated(
            AbrProgressInfo(
                sizeBytes = size,
                downloadedBytes = downloaded,
                latestSampleInitTimeMs = SystemClock.elapsedRealtime() - 2_000,
            )
        )
        rule.getQuality()
        return rule.getQuality()
    }

    @Test
    fun keepsTheSegmentWhileTheBufferOutlastsItOrElseSwitchesToTheHighestQualityWhoseSegmentFits() {
        // 125,000 bytes in 2 s: about 320,000 bytes fit in the 5 s buffer, 175,000 remain.
        assertEquals(-1, decide(downloaded = 125_000, size = 300_000))
        // 875,000 bytes remain, more than the 320,000 the buffer covers: a 2 s segment of 1 Mbps
        // (250,000 bytes) fits, one of 2 Mbps (500,000 bytes) does not.
        assertEquals(1, decide(downloaded = 125_000, size = 1_000_000))
        // 10,000 bytes in 2 s cover about 25,600 bytes of buffer: not even 500 kbps fits, the lowest is taken.
        assertEquals(0, decide(downloaded = 10_000, size = 1_000_000))
    }

    @Test
    fun decidesNothingAtStartup() {
        val rule = AbandonRule().apply { bitrateCandidates = candidates }
        rule.onProgressInfoUpdated(AbrProgressInfo(sizeBytes = 1_000_000, downloadedBytes = 10_000))
        assertEquals(-1, rule.getQuality())
    }
}
