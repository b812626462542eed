/*
 * Holds the shared state of buffer-based bitrate rules and the BOLA-E style helpers that depend on
 * it. onProgressInfoUpdated feeds events into fields for buffer level, bandwidth, latency, segment
 * duration, placeholder, playback speed and config, and subclasses combine the quality helpers
 * built on those fields. Setting bitrateCandidates derives one logarithmic utility per candidate
 * plus gp and vp, which every buffer-based helper reads, so candidates must be set and non-empty
 * before those helpers run. The config should arrive before the candidates, because the setter
 * reads the stable buffer time only at that moment.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.loader.abr.Settings
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.AbrRule
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.tv.tool.util.L
import kotlin.math.ln
import kotlin.math.max

/**
 * ABR algorithm provides a switching policy for adaptive video streaming.
 */
abstract class AbrRuleBase : AbrRule {

    companion object {
        /**
         * Per-candidate share of the minimum top buffer target used in the bitrateCandidates
         * setter.
         */
        private const val MINIMUM_BUFFER_PER_LEVEL_SEC = 1.0
        /**
         * Base part of that target, and also the Vp scale used to derive gp and vp.
         */
        private const val MINIMUM_BUFFER_SEC = 4.0
    }

    protected var segmentDurationSec: Double = 2.0
    protected var placeholderSec: Double = 0.0
    /**
     * Set by SegmentDownloaded and cleared by updatePlaceholderBuffer once it has been used.
     */
    protected var lastSegmentDownloadedMs: Long = 0L
    protected var lastPlaceholderUpdatedMs: Long = 0L
    protected var networkBandwidthEstimateBps: Long = 0L
    protected var lastQuality: Int = 0
    protected var recentLatencyMs: Long = 0L // 최근 TimeToFirstByte 값
    protected var playbackSpeed: Float = 1f
    /**
     * 0 after a seek or an empty buffer, 1 once the buffer passes the stable time;
     * updateBufferLevel leaves it unchanged in between.
     */
    override var state: Int = 0

    // Current Settings
    private var config: AbrConfig = AbrConfig()

    protected val settings: Settings
        get() = config.kampAbrConfig

    protected val stableBufferedDurationMs: Long
        get() = settings.stableBufferTime * 1000L

    protected val bandwidthSafetyFactor
        get() = settings.bandwidthSafetyFactor

    protected val ibrSafetyFactor
        get() = settings.ibrSafetyFactor

    protected val useDeadTimeLatency
        get() = settings.useDeadTime

    /**
     * Indexed by quality; index 0 sets the utility baseline, so an empty list throws at value[0].
     */
    override var bitrateCandidates: List<Long> = emptyList()
        set(value) {

            val Vp = MINIMUM_BUFFER_SEC
            // 가장 낮은 비트레이트의 utility가 1이 되도록 맞춘다.
            val utilityShift = -ln(value[0].toDouble()) + 1.0
            // The top buffer target is the larger of the stable time and size + 4 s, so it always
            // exceeds Vp and the gp denominator stays positive.
            val maxBufferSec = max(
                stableBufferedDurationMs / 1000.0, value.size * MINIMUM_BUFFER_PER_LEVEL_SEC + MINIMUM_BUFFER_SEC
            )

            val utilityList = value.map {
                ln(it.toDouble()) + utilityShift
            }
            utilities = utilityList
            // For example, with [500k, 1M, 2M] bps and a 10 s stable time, the utilities are 1,
            // 1.69 and 2.39; gp = 1.39 / (10/4 - 1) ≈ 0.92; vp = 4 / 0.92 ≈ 4.33.
            gp = (utilityList[utilityList.lastIndex] - 1.0) / (maxBufferSec / Vp - 1.0)
            vp = Vp / gp
            // utilities, gp and vp are set before the backing field, and they are not recomputed
            // when the config changes later.
            field = value
        }

    /***
     * @property utilities
     * utility of each bitrate candidate
     **/
    private var utilities: List<Double> = emptyList()

    /***
     * utility offset
     **/
    protected var gp: Double = 0.0
    /***
     * buffer scale
     **/
    protected var vp: Double = 0.0

    protected val useIbr: Boolean = true

    /***
     * @property bufferLevelSec
     *
     * Buffered seconds of the video
     **/
    protected var bufferLevelSec: Double = 0.0

    /**
     * The stable check divides milliseconds by 1000 as a Long, so 10,500 ms compares as 10 s;
     * levels between zero and that value keep the previous state.
     */
    private fun updateBufferLevel(bufferLevel: Double) {

        bufferLevelSec = bufferLevel

        state = if (bufferLevel <= 0.0) {
            0
        } else if (bufferLevel > stableBufferedDurationMs / 1000) {
            1
        } else {
            state
        }
    }

    /**
     * Trims placeholderSec so that buffer plus placeholder does not exceed the max buffer for
     * quality. For example, buffer 12, placeholder 3 and max 14.33 leave 2.33; an excess larger
     * than the placeholder drops it to 0.
     */
    protected fun adjustPlaceHolderBuffer(quality: Int) {

        val delta = max(
            0.0, bufferLevelSec + placeholderSec - getMaxBufferForQuality(quality)
        )

        if (delta > 0.0) {

            if (delta > placeholderSec) {

                placeholderSec = 0.0
            } else {

                placeholderSec -= delta
            }
        }
    }

    protected fun filterInsufficientBufferRule(quality: Int): Int {

        val latencySeconds = recentLatencyMs / 1000.0

        var bestBitrateBps = 0L
        var newQuality = 0

        // Bits the network is expected to deliver before the buffer, less latency, runs out,
        // scaled by ibrSafetyFactor.
        var expectBandwidth = (networkBandwidthEstimateBps * (bufferLevelSec - latencySeconds) * ibrSafetyFactor)

        if (bufferLevelSec == 0.0) {

            newQuality = 0
            L.d("[ABR] change quality from ibr (empty buffer): quality=0")
            return newQuality
        }

        // Checked before the dead-time division by segmentDurationSec.
        if (segmentDurationSec == 0.0) {

            newQuality = 0
            L.d("[ABR] change quality from ibr (can not load a target duration): quality=0")
            return newQuality
        }

        var originalBitrate: Long

        if (useDeadTimeLatency) {

            // A latency longer than a whole segment leaves no usable time, so the lowest quality
            // is chosen.
            if (latencySeconds > segmentDurationSec) {

                newQuality = 0
                return newQuality
            }

            // 지연시간(dead time)이 세그먼트에서 차지하는 비율만큼 기대 대역폭을 줄인다.
            expectBandwidth *= (1 - (latencySeconds / segmentDurationSec))
        }

        var i = 0
        // Only indices up to the given quality are tried, so the result never exceeds it. A
        // candidate fits when one segment's bits fit in expectBandwidth, and 0 is kept if none
        // fits. For example, 4,000,000 bps, a 3 s buffer, 0.5 s latency and factor 0.9 give
        // 9,000,000 bits; with 2 s segments, a 2,000,000 bps candidate needs 4,000,000 and fits.
        while (i <= quality) {

            originalBitrate = bitrateCandidates[i]

            if ((expectBandwidth >= (originalBitrate * segmentDurationSec))) {

                // The <= lets an equal bitrate at a later index replace the earlier one.
                if (bestBitrateBps <= originalBitrate) {

                    bestBitrateBps = originalBitrate
                    newQuality = i
                }
            }
            i++
        }

        if (quality != newQuality) {

            L.d(
                "[ABR] change quality from ibr (selected bola level is high): quality=%d, exp_bitrate=%.3f, buffer_level=%.3f",
                newQuality, expectBandwidth, bufferLevelSec
            )
        }
        return newQuality
    }

    /***
     * Bola_E Functions
     */

    protected fun getMaxBufferForQuality(quality: Int): Double {

        // vp times (utility + gp) is the buffer level at which this quality's score drops to zero;
        // it throws if candidates were never set.
        return vp * (utilities[quality] + gp)
    }

    /**
     * Returns the buffer level above which quality beats every lower candidate with a smaller
     * utility. For each such i it solves score(quality) = score(i), which gives vp * (gp +
     * (b_q*u_i - b_i*u_q) / (b_q - b_i)), and keeps the largest result; quality 0 returns 0.
     */
    protected fun getMinBufferForQuality(quality: Int): Double {

        var minBuffer = 0.0
        val curBitrate = bitrateCandidates[quality]
        val curUtility = utilities[quality]

        for (i in 0 until quality) {

            if (utilities[i] < utilities[quality]) {

                val tarBitRate = bitrateCandidates[i]
                val tarUtility = utilities[i]
                val newVp = (curBitrate * tarUtility - tarBitRate * curUtility) / (curBitrate - tarBitRate).toDouble()
                minBuffer = max(minBuffer, vp * (gp + newVp))
            }
        }

        return minBuffer
    }

    protected open fun getQualityFromBuffer(newLevel: Double): Int {

        // Any level at or below -1 means the current bufferLevelSec is used.
        val level = if (newLevel <= -1.0) bufferLevelSec else newLevel

        val scores = mutableListOf<Float>()
        var bestQuality = 0
        var bestScore = -1.0

        for (i in 0 until bitrateCandidates.size) {

            // Score is (vp*(utility+gp) - level) / bitrate; higher bitrates lose less per buffered
            // second, so they win as the level grows.
            val score = (vp * (utilities[i] + gp) - level) / bitrateCandidates[i].toDouble()
            scores.add(score.toFloat())

            // -1.0 marks that no score has been seen yet; the strict > keeps the lower index on
            // ties.
            if (bestScore == -1.0 || score > bestScore) {

                bestScore = score
                bestQuality = i
            }
        }
        // logging
        SharedAbrLog.data.scores = scores

        return bestQuality
    }

    /**
     * for place-hold buffer
     **/
    protected fun getQualityFromBufferPlaceholder() = getQualityFromBuffer(bufferLevelSec + placeholderSec)

    /**
     * Returns the highest index whose bitrate is strictly below bandwidthBps, falling back to 0,
     * and -1 only for an empty list; for example, [500k, 1M, 2M] at 1.5M bps gives 1.
     */
    open fun getQualityFromThroughput(bandwidthBps: Long = networkBandwidthEstimateBps): Int {

        for (i in bitrateCandidates.lastIndex downTo 0) {

            if (bitrateCandidates[i] < bandwidthBps || i <= 0) {

                return i
            }
        }

        return -1
    }

    /**
     * Adds the seconds since the last segment download, or else since the previous placeholder
     * update, clamped at 0. Clearing lastSegmentDownloadedMs makes the next call measure from this
     * update.
     */
    protected fun updatePlaceholderBuffer() {

        val currentTimeMs = System.currentTimeMillis()
        val newPlaceholderSec = max(
            0.0,
            when {
                lastSegmentDownloadedMs > 0L -> (currentTimeMs - lastSegmentDownloadedMs) * 0.001
                lastPlaceholderUpdatedMs > 0L -> (currentTimeMs - lastPlaceholderUpdatedMs) * 0.001
                else -> 0.0
            }
        )

        placeholderSec += newPlaceholderSec
        lastPlaceholderUpdatedMs = currentTimeMs

        lastSegmentDownloadedMs = 0
    }

    override fun onProgressInfoUpdated(progressInfo: AbrProgressInfo) {

        // Each event updates one field; SeekDone resets state to 0 until a buffer level above the
        // stable time is reported.
        when (val progressEvent = progressInfo.event) {

            ProgressEvent.SeekDone -> {

                L.d("[ABR] getQuality : Seek done")
                state = 0
            }

            ProgressEvent.NetworkThroughputUpdated -> {

                networkBandwidthEstimateBps = progressInfo.measuredBandwidthBps
            }

            ProgressEvent.SegmentDurationUpdated -> {

                // Milliseconds to seconds; a 0 here makes filterInsufficientBufferRule return 0.
                segmentDurationSec = progressInfo.segmentDurationMs / 1000.0
            }

            ProgressEvent.SegmentDownloaded -> {

                lastSegmentDownloadedMs = progressInfo.lastSegmentDownloadedTimeMs
            }

            ProgressEvent.LatencyUpdated -> {

                recentLatencyMs = progressInfo.timeToFirstByteMs
            }

            ProgressEvent.UpdatePlaceholderNeeded -> {

                // Each UpdatePlaceholderNeeded adds one full segment duration to the placeholder.
                placeholderSec += segmentDurationSec
                L.d("BolaERule QualityChanged: updated placeholderSec=$placeholderSec")
            }

            is ProgressEvent.BufferLevelUpdated -> {

                updateBufferLevel(progressEvent.bufferLevelSec)
            }

            is ProgressEvent.ConfigUpdated -> {

                // Settings getters read through config on each access, so they change at once,
                // while gp, vp and utilities keep their earlier values.
                config = progressEvent.config
            }

            is ProgressEvent.PlaybackSpeedChanged -> {

                playbackSpeed = progressEvent.playbackSpeed
            }

            else -> Unit
        }
    }
}
