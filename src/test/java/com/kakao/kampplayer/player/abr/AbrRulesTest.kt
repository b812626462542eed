package com.kakao.kampplayer.player.abr

import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.kampplayer.player.abr.kamp.rule.BolaRule
import com.kakao.kampplayer.player.abr.kamp.rule.SmallBytesRule
import com.kakao.kampplayer.player.abr.kamp.rule.SwitchingLevelUpLimitRule
import com.kakao.kampplayer.player.abr.kamp.rule.ThroughputRule

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The quality rules of the player's own ABR, fed the progress events the controller sends.
 */
@RunWith(RobolectricTestRunner::class)
class AbrRulesTest {
    private val candidates = listOf(500_000L, 1_000_000L, 2_000_000L)

    private fun ThroughputRule.bandwidth(bps: Long) =
        onProgressInfoUpdated(AbrProgressInfo(measuredBandwidthBps = bps, event = ProgressEvent.NetworkThroughputUpdated))

    private fun ThroughputRule.buffer(seconds: Double) =
        onProgressInfoUpdated(AbrProgressInfo(event = ProgressEvent.BufferLevelUpdated(seconds)))

    @Test
    fun throughputRuleAtStartupPicksHighestBitrateBelowBandwidth() {
        // Without candidates it decides nothing.
        assertEquals(-1, ThroughputRule().getQuality())
        val rule = ThroughputRule().apply { bitrateCandidates = candidates }

        rule.bandwidth(1_500_000)
        assertEquals(1, rule.getQuality())
        rule.bandwidth(5_000_000)
        assertEquals(2, rule.getQuality())
        // Below every bitrate the lowest one is still chosen.
        rule.bandwidth(100_000)
        assertEquals(0, rule.getQuality())
    }

    @Test
    fun throughputRuleInSteadyStateDropsQualityTheBufferCannotCarry() {
        val rule = ThroughputRule().apply { bitrateCandidates = candidates }
        rule.bandwidth(3_000_000)
        // Above the stable buffer time (4 s) the rule turns steady.
        rule.buffer(5.0)
        assertEquals(1, rule.state)
        // 3 Mbps x 5 s x 0.9 carries a 2 s segment of the top bitrate.
        assertEquals(2, rule.getQuality())

        // Still steady with 1 s left: 3 Mbps x 1 s x 0.9 = 2.7 Mbit fits 2 s of 1 Mbps, not of 2 Mbps.
        rule.buffer(1.0)
        assertEquals(1, rule.state)
        assertEquals(1, rule.getQuality())

        // An empty buffer sends it back to startup, and a seek does as well.
        rule.buffer(0.0)
        assertEquals(0, rule.state)
        rule.buffer(5.0)
        rule.onProgressInfoUpdated(AbrProgressInfo(event = ProgressEvent.SeekDone))
        assertEquals(0, rule.state)
    }

    @Test
    fun bolaRuleStartsLowAndFollowsTheBufferWhenSteady() {
        val rule = BolaRule().apply { bitrateCandidates = candidates }
        assertEquals(0, rule.getQuality())

        fun atBuffer(seconds: Double): Int {
            rule.onProgressInfoUpdated(AbrProgressInfo(event = ProgressEvent.BufferLevelUpdated(seconds)))
            return rule.getQuality()
        }
        // Utilities 1, 1.69, 2.39 over a 7 s maximum buffer: the best score moves up with the buffer.
        assertEquals(1, atBuffer(5.0))
        assertEquals(2, atBuffer(11.0))
        assertEquals(0, atBuffer(1.0))
    }

    @Test
    fun switchingLevelUpLimitRuleCapsUpwardSteps() {
        val rule = SwitchingLevelUpLimitRule()
        assertEquals(-1, rule.getQuality())

        fun switch(prev: Int, cur: Int): Int {
            rule.onProgressInfoUpdated(AbrProgressInfo(event = ProgressEvent.QualityUpdated(prev, cur)))
            return rule.getQuality()
        }
        assertEquals(3, switch(1, 5))
        assertEquals(1, switch(0, 4))
        assertEquals(1, switch(0, 1))
        assertEquals(2, switch(4, 2))
        assertEquals(3, switch(1, 3))
    }

    @Test
    fun smallBytesRuleLiftsTheLowestLevelAfterASmallQuickSegment() {
        val rule = SmallBytesRule().apply { bitrateCandidates = listOf(1_000_000L, 2_000_000L, 4_000_000L) }

        fun after(prev: Int, cur: Int, bytes: Long, durationMs: Long = 200): Int {
            rule.onProgressInfoUpdated(
                AbrProgressInfo(
                    downloadedBytes = bytes,
                    lastSegmentDownloadedDurationMs = durationMs,
                    event = ProgressEvent.QualityUpdated(prev, cur),
                )
            )
            return rule.getQuality()
        }
        // At level 0, a segment of under half the lowest bitrate's bits lifts two levels,
        // under 0.7 of it one level, and more keeps the level.
        assertEquals(2, after(prev = 1, cur = 0, bytes = 50_000))
        assertEquals(1, after(prev = 1, cur = 0, bytes = 75_000))
        assertEquals(0, after(prev = 1, cur = 0, bytes = 100_000))
        // Coming down from level 2 or higher with less than the lowest bitrate's bits goes back up.
        assertEquals(2, after(prev = 2, cur = 0, bytes = 100_000))
        // A download slower than half a segment (1 s here), or a level above 0, decides nothing.
        assertEquals(-1, after(prev = 1, cur = 0, bytes = 50_000, durationMs = 1500))
        assertEquals(-1, after(prev = 0, cur = 1, bytes = 50_000))
    }
}
