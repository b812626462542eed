package com.kakao.kampplayer.player.abr

import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.kampplayer.player.abr.kamp.rule.BolaRule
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
    fun throughputRuleWithoutCandidatesDecidesNothing() {
        assertEquals(-1, ThroughputRule().getQuality())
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
}
