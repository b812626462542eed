/*
 * Suggests stepping up from index 0 when the last segment downloaded quickly and was small next to
 * the lowest bitrate. onProgressInfoUpdated records the segment duration, the prev/cur quality
 * from QualityUpdated events and the latest progress info. getQuality reads these and returns -1
 * whenever it has no suggestion.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.AbrRule
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.tv.tool.util.L
import kotlin.math.max
import kotlin.math.min

class SmallBytesRule : AbrRule {
    override var bitrateCandidates: List<Long> = emptyList()
    override val state: Int = 1

    private var lastProgressInfo: AbrProgressInfo? = null
    /**
     * This default is used until a SegmentDurationUpdated event arrives.
     */
    private var segmentDurationSec: Double = 2.0

    /*
    * prevQuality, curQuality 실제 변경이 발생한 quality 기반으로 업데이트
    */
    private var prevQuality: Int = -1
    private var curQuality: Int = -1

    private fun getLowestBitrate(): Long {
        return bitrateCandidates.min()
    }

    private fun getOneStepHigherLevel(): Int {
        return if (bitrateCandidates.size > 1) {
            1
        } else {
            0
        }
    }

    /**
     * With three or more candidates this is 2, with two it is 1, otherwise 0.
     */
    private fun getTwoStepHigherLevel(): Int {
        return if (bitrateCandidates.size >= 3) {
            2
        } else if (bitrateCandidates.size == 2) {
            1
        } else {
            0
        }
    }

    /**
     * The rule only applies at index 0 with two or more candidates. The download must also finish
     * faster than min(1000 ms, half a segment), so 2 s segments give 1000 ms and 1.5 s segments
     * give 750 ms.
     */
    private fun isSmallBytes(): Boolean {
        return when {
            curQuality != 0 -> false
            bitrateCandidates.size <= 1 -> false
            lastProgressInfo == null -> false
            lastProgressInfo!!.lastSegmentDownloadedDurationMs >= min(
                1000.0,
                segmentDurationSec / 2 * 1000
            ) -> false
            else -> true
        }
    }

    override fun getQuality(): Int {
        return when {
            lastProgressInfo == null -> -1
            !isSmallBytes() -> -1
            curQuality == -1 || prevQuality == -1 -> -1
            else -> {
                val lowestBits: Long = getLowestBitrate()
                val downloadedBytes = lastProgressInfo!!.downloadedBytes
                // Bytes are turned into bits so they can be compared with the bitrate values.
                val downloadedBits = downloadedBytes*8


                L.d("[ABR] lowestBits: $lowestBits, downloadedBits:$downloadedBits")
                L.d("[ABR] is last download or current level:" +
                    "${prevQuality >= getTwoStepHigherLevel() && downloadedBits < lowestBits}")
                L.d("[ABR] is one step higher or current level:" +
                    "${downloadedBits > (0.5 * lowestBits) && downloadedBits < (0.7* lowestBits)}")
                L.d("[ABR] is two step higher or current level:" +
                    "${downloadedBits < (0.5 * lowestBits)}")
                // Order matters, because returning to a previous level of two or more is checked
                // before the size thresholds. For example, with lowestBits 400000, 150000 bits
                // suggests two steps up, 250000 one step, and 300000 keeps curQuality.
                when {
                    prevQuality >= getTwoStepHigherLevel() && downloadedBits < lowestBits -> max(curQuality, prevQuality)
                    downloadedBits < (0.5 * lowestBits) -> max(curQuality, getTwoStepHigherLevel())
                    downloadedBits < (0.7* lowestBits) -> max(curQuality, getOneStepHigherLevel())
                    else -> curQuality
                }
            }
        }
    }

    override fun onProgressInfoUpdated(progressInfo: AbrProgressInfo) {
        super.onProgressInfoUpdated(progressInfo)
        val event = progressInfo.event

        if (event is ProgressEvent.SegmentDurationUpdated) {
            // The duration arrives in milliseconds and feeds the isSmallBytes time limit.
            segmentDurationSec = progressInfo.segmentDurationMs / 1000.0
        } else if (event is ProgressEvent.QualityUpdated) {
            prevQuality = event.prev
            curQuality = event.cur
        }

        lastProgressInfo = progressInfo
    }
}
