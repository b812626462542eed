/*
 * Sets out what an ABR controller provides. It holds the buffer thresholds used by the secondary
 * abandon rule, mutable playback state, a forced quality kept in an AtomicInteger, the rule list,
 * and an abandon check for each loading URI.
 */
package com.kakao.kampplayer.player.abr.kamp.base

import androidx.media3.common.Format

import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.logger.abr.snowpeak.EventAbrLog
import com.kakao.kampplayer.logger.abr.snowpeak.PeriodAbrLog
import com.kakao.kampplayer.player.abr.CacheQualityFloorHolder

import java.util.concurrent.atomic.AtomicInteger

internal interface AbrController : CacheQualityFloorHolder {
    val stableBufferedDurationMs: Long
    val graceTimeThresholdMsForSecondaryRule: Long
    var forceQuality: AtomicInteger
    fun getQuality(): Int
    var config: AbrConfig
    var bufferedDurationMs: Long
    var segmentDurationMs: Long
    var playbackSpeed: Float
    var playerDelegate: PlayerDelegate?
    var formats: List<Format>
    override var cacheQualityFloor: Int
    val rules: List<AbrRule>
    fun shouldAbandon(loadingUri: String): Boolean
    fun onRebufferOccurred()

    /**
     * Gives the controller cumulative play, elapsed and rebuffer times and the buffer level. It
     * receives period logs and buffer-depletion event logs.
     */
    interface PlayerDelegate {
        val totalPlayTimeMs: Long
        val totalElapsedTimeMs: Long
        val totalReBufferTimeMs: Long
        val bufferedDurationMs: Long
        fun onLogUpdated(log: PeriodAbrLog)
        fun onBufferDepletion(logs: List<EventAbrLog>)
    }
}
