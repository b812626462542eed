/*
 * Decides, while a chunk is still downloading, whether to abandon it for another bitrate index.
 * Each getQuality call turns the bytes received so far into a throughput sample, averages all
 * stored samples, and compares the bytes still missing with what that average can deliver within
 * the current buffer. It returns -1 to keep the current index, 0 for the lowest, or the highest
 * index whose segment fits the latency-adjusted byte budget. onProgressInfoUpdated must store a
 * progress record first, since every download figure is read from lastProgressInfo; buffer level,
 * state, candidates and latency come from the inherited rule state.
 */
package com.kakao.kampplayer.player.abr.kamp.rule

import android.os.SystemClock
import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.tv.tool.util.L
import java.util.Collections

class AbandonRule : BolaERule() {

    companion object {
        private const val DEFAULT_SECONDARY_RULE_MIN_THROUGHPUT_SAMPLE_COUNT = 1
    }

    private var showLog: Boolean = false

    private fun logDebug(msg: String, vararg args: Any) {
        if (showLog) {
            L.d(msg, args)
        }
    }

    /**
     * getQuality judges only when there are more samples than this, so with the default of 1 at
     * least two calls that saw downloaded bytes are needed.
     */
    private var minSampleCountForSecondaryRule = DEFAULT_SECONDARY_RULE_MIN_THROUGHPUT_SAMPLE_COUNT
    /**
     * Latest record from onProgressInfoUpdated; the private getters below read it, so until the
     * first update they return the defaults of AbrProgressInfo().
     */
    private var lastProgressInfo: AbrProgressInfo = AbrProgressInfo()

    /**
     * Throughput samples in bits per millisecond, numerically kbit/s. Size reads and the snapshot
     * copy hold the list's own lock, because iterating a synchronized list needs that lock.
     */
    val thrputListForSecondaryRule: MutableList<Long> = Collections.synchronizedList(mutableListOf())

    private val downloadedBytes: Long
        get() = lastProgressInfo.downloadedBytes

    /**
     * Grace time in milliseconds, read from settings on every access.
     */
    private val graceTimeThresholdMsForSecondaryRule: Long
        get() = settings.abandonTimeloading.toLong()

    private val latestSampleInitTimeMs: Long
        get() = lastProgressInfo.latestSampleInitTimeMs

    private val sizeBytes
        get() = lastProgressInfo.sizeBytes

    private val timeToFirstByteMs
        get() = lastProgressInfo.timeToFirstByteMs

    private val totalDownloadSizeBytesEstimated
        get() = lastProgressInfo.totalDownloadSizeBytesEstimated

    /**
     * Returns -1 when state is 0 (after a seek or an empty buffer) or when there are no
     * candidates, and also whenever none of the checks below calls for a switch.
     */
    override fun getQuality(): Int {
        if (state == 0) {
            return -1
        }

        if (bitrateCandidates.isEmpty()) {
            return -1
        }

        logDebug("[ABR] Abandon checker is running.. bufferLevel:$bufferLevelSec")

        // Time spent receiving body bytes: now minus the sample start minus time to first byte, so
        // connection latency does not lower the sample.
        val elapsedTimeMs = (SystemClock.elapsedRealtime() - latestSampleInitTimeMs - timeToFirstByteMs).toDouble()

        val threadInputListSize = synchronized(thrputListForSecondaryRule) { thrputListForSecondaryRule.size }
        logDebug("[ABR] Abandon checker, stable:${stableBufferedDurationMs / 1000}, throughputList.Size:${threadInputListSize}")
        // 현재 다운로드 중인 청크로부터 처리량 샘플을 구한다.
        val downloaded = downloadedBytes
        if (downloaded > 0 && elapsedTimeMs > 0) {
            // 8 * bytes / ms gives bits per ms; for example, 250,000 bytes in 1,000 ms yields
            // 2,000.
            val bandwidthSample = Math.rint(
                (8 * downloaded).toDouble() / elapsedTimeMs
            ).toLong()
            synchronized(thrputListForSecondaryRule) { thrputListForSecondaryRule.add(bandwidthSample) }
        }

        // limit 1: 여유시간의 지속/만료여부 판단
        val remainingGraceTimeThresholdSec =
            (graceTimeThresholdMsForSecondaryRule - elapsedTimeMs) / 1000
        var bytesTotal = sizeBytes
        // When the chunk size is unknown (0), the estimated total download size stands in for it.
        if (bytesTotal == 0) {
            bytesTotal = totalDownloadSizeBytesEstimated
            logDebug("[ABR] Abandon 'sizeBytes' is replaced with estimation, $bytesTotal")
        }

        logDebug("[ABR] remainingGraceTimeThresholdSec:$remainingGraceTimeThresholdSec, elapsedTimeMs:$elapsedTimeMs, downloaded:$downloaded, sizeBytes:$bytesTotal")

        // limit 2: 처리량 샘플이 충분하고, 남은 여유시간이 버퍼보다 길거나 이미 만료된 경우에만 판단한다.
        val thrputArray = synchronized(thrputListForSecondaryRule) { thrputListForSecondaryRule.toList() }
        // Needs more than minSampleCountForSecondaryRule samples, and judges only while the grace
        // time still exceeds the buffer or has already run out; in between, no decision is made.
        if (thrputArray.size > minSampleCountForSecondaryRule
            && (remainingGraceTimeThresholdSec > bufferLevelSec || remainingGraceTimeThresholdSec <= 0)
        ) {
            val averageThrput = if (thrputArray.isEmpty()) 0.0 else Math.rint(thrputArray.average())
            // limit 3: 평균 처리량이 구해진 경우
            if (averageThrput > 0) {
                // Bytes still missing from the current chunk.
                val remainingBytes = bytesTotal - downloaded
                // 현재 버퍼 동안 평균 처리량으로 받을 수 있는 바이트 수 (지연시간 반영 여부에 따라 두 가지)
                val netSpeedToByteSec =
                    (bufferLevelSec - recentLatencyMs / 1000.0) * averageThrput * 1024.0 / 8.0
                // Buffer seconds times average kbit/s times 1024/8 gives bytes; for example, 4 s
                // at 2,000 gives 1,024,000 bytes, so a chunk missing 800,000 bytes is kept.
                // netSpeedToByteSec first subtracts latency seconds from the buffer and goes
                // negative once latency exceeds the buffer.
                val totalEstimatedBytesWithCurrentBandwidth = bufferLevelSec * averageThrput * 1024.0 / 8.0
                // Lowest candidate bitrate times segment seconds, scaled up by 1 plus latency
                // seconds.
                val estimatedMinQualitySize =
                    (bitrateCandidates.firstOrNull() ?: 0L) * segmentDurationSec * (1 + (recentLatencyMs / 1000.0))

                logDebug("[ABR] remainingBytes:$remainingBytes, estimatedOtherBytesTotal:$netSpeedToByteSec, estimatedOtherBytesTotalWithoutLatency:$totalEstimatedBytesWithCurrentBandwidth, recentLatency:$recentLatencyMs, estimatedMinQualityBytes:$estimatedMinQualitySize, segmentDurationSec:$segmentDurationSec")
                // 현재 속도대로 다운로드를 유지해도 되면 그대로 간다.
                if (totalEstimatedBytesWithCurrentBandwidth > remainingBytes) {
                    logDebug("[ABR] Abandon 결과: 현재 인덱스 유지")
                    return -1
                }
                // A negative budget means no switch can finish before the buffer empties, so the
                // lowest quality is returned when its estimate is below the remaining bytes.
                if (netSpeedToByteSec < 0 && estimatedMinQualitySize < remainingBytes) {
                    logDebug("[ABR] Abandon 결과: 스위칭해도 무조건 버퍼링 발생, 최저화질 리턴")
                    return 0
                }
                if (remainingBytes > netSpeedToByteSec) {
                    logDebug("[ABR] Abandon 결과: 스위칭하는게 유리")

                    var idx: Int? = null
                    // 높은 화질부터 내려가며, 버퍼 안에 받을 수 있는 첫 인덱스를 찾는다.
                    for (i in bitrateCandidates.lastIndex downTo 0) {
                        // Bytes for one segment at candidate i are bitrate times segment seconds
                        // divided by 8. The first index from the top that is below the budget
                        // wins; otherwise 0 is used.
                        val averageRadioSize = (bitrateCandidates.getOrNull(i) ?: 0L) * segmentDurationSec / 8.0

                        if (averageRadioSize < netSpeedToByteSec) {
                            idx = i
                            logDebug("[ABR] Abandon 결과: Set index:$i, estimateBytesAtIndex:$averageRadioSize, estimatedOtherBytesTotal:$netSpeedToByteSec")
                            break
                        } else {
                            logDebug("[ABR] Abandon 결과: Not set index:$i, estimateBytesAtIndex:$averageRadioSize, estimatedOtherBytesTotal:$netSpeedToByteSec")
                        }
                    }

                    if (idx == null) {
                        idx = 0
                        logDebug("[ABR] Abandon 결과: 스위칭하는게 유리하지만 인덱스를 찾지 못함. 최저화질로 설정")
                    }
                    return idx
                }
                logDebug("[ABR] Abandon 결과: 스위칭하는게 유리하지않음.")
                logDebug("[ABR] remainingBytes:$remainingBytes, estimateBytesAtIndex:$netSpeedToByteSec")
            }
        }
        // Reached with too few samples, a grace window between zero and the buffer level, a zero
        // average, or remaining bytes within the latency-adjusted budget.
        return -1
    }

    override fun onProgressInfoUpdated(progressInfo: AbrProgressInfo) {

        // Stored before the superclass handles the event, so the next getQuality reads this
        // record's download figures.
        lastProgressInfo = progressInfo

        super.onProgressInfoUpdated(progressInfo)
    }
}
