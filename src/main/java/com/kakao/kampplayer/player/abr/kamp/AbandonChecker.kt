/*
 * Watches one segment download and decides whether to abandon it for another quality. It clears
 * the abandon rule's throughput list and any earlier abandon decision, then waits out a grace
 * period if the buffer covers it. After that it loops until abandonCheckerJob stops: it reads the
 * buffer level, copies the listener's download counters into downloadProgress, and sends a buffer
 * update. It asks ruleAbandon for a quality only when the buffer is short and no abandon is
 * pending.
 */
package com.kakao.kampplayer.player.abr.kamp

import android.os.SystemClock
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.kampplayer.player.abr.util.ExoAbrExt
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.max

internal suspend fun abandonChecker(
    ctrl: ExoDynamicAbrController,
    uri: String,
    listener: ExoDynamicAbrController.ComponentListener
) {
    // The abandon rule starts each run with no throughput samples.
    ctrl.ruleAbandon.thrputListForSecondaryRule.clear()
    L.d(
        "[ABR] Abandon checker init. graceTime: ${ctrl.graceTimeThresholdMsForSecondaryRule}, " +
            "Url:${uri.substringAfterLast("/")}"
    )

    // Resets every field to its default, so a decision made for an earlier URI is not carried
    // over.
    if (ctrl.abandonInfo.needAbandon) {
        ctrl.abandonInfo = ctrl.abandonInfo.copy(needAbandon = false, targetSegmentUri = "", abandonQuality = -1)
    }

    // The main-thread read is limited to 500 ms; on timeout it uses the controller's cached
    // bufferedDurationMs instead.
    val bufferedDurationMs = withTimeoutOrNull(500) {
        ctrl.bufferedDurationMsOnMain()
    } ?: run {
        L.w("abandonChecker: Main thread 접근 타임아웃 발생 (init phase)")
        ctrl.bufferedDurationMs
    }
    // If the buffer is shorter than the grace time, checking starts at once with no wait.
    if (ctrl.graceTimeThresholdMsForSecondaryRule <= bufferedDurationMs) {
        ExoAbrExt.waitSuspend(ctrl.graceTimeThresholdMsForSecondaryRule)
    } else {
        L.d(
            "[ABR] graceTimeThreshold:${ctrl.graceTimeThresholdMsForSecondaryRule}" +
                " is larger than bufferedDurationMs:$bufferedDurationMs"
        )
    }

    L.d("[ABR] Abandon checker start")
    while (ctrl.abandonCheckerJob.isActive) {
        // On timeout this uses the buffer value read at start, not a fresh one.
        val newBufferedDurationMs = withTimeoutOrNull(500) {
            ctrl.newBufferedDurationMsOnMain(bufferedDurationMs)
        } ?: run {
            L.w("abandonChecker: Main thread 접근 타임아웃 발생 (loop phase)")
            bufferedDurationMs.toDouble()
        }
        ctrl.downloadProgress = ctrl.downloadProgress.copy(
            sizeBytes = listener.sizeBytes,
            downloadedBytes = listener.downloadedBytes,
            latestSampleInitTimeMs = listener.latestSampleInitTimeMs,
            timeToFirstByteMs = listener.timeToFirstByteMs
        )
        // The buffer level in the event is in seconds.
        ctrl.sendProgress(
            ctrl.downloadProgress.copy(
                event = ProgressEvent.BufferLevelUpdated(newBufferedDurationMs / 1000)
            )
        )
        // Buffer left in seconds once the time spent on the current download is taken off, scaled by playback speed
        val adjTimeToFirstByteMs = max(
            newBufferedDurationMs / 1000 -
                (SystemClock.elapsedRealtime() - listener.latestSampleInitTimeMs -
                    listener.timeToFirstByteMs) / 1000.0,
            0.0
        ) / ctrl.playbackSpeed

        // Example: 8000 ms buffered, 3000 ms since sample init and 500 ms time to first byte give
        // 8 - 2.5 = 5.5 s at speed 1. A stableBufferedDurationMs of 10000 becomes 10 through Long
        // division, so the rule runs. The rule is also skipped while an abandon is pending or the
        // last previous quality is 0 or less.
        if (adjTimeToFirstByteMs > ctrl.stableBufferedDurationMs / 1000 ||
            ctrl.abandonInfo.needAbandon ||
            (ctrl.prevQualitySampleQueue.isNotEmpty() && ctrl.prevQualitySampleQueue.last() <= 0)
        ) {
            ExoAbrExt.waitSuspend(ctrl.tickForSecondaryRuleMs)
            continue
        }

        // A result of -1 means keep the current quality. Otherwise the decision is tied to this
        // URI, and needAbandon blocks further rule calls until it is reset.
        ctrl.ruleAbandon.getQuality().takeIf { quality -> quality != -1 }?.let { newQuality ->
            ctrl.abandonInfo = ctrl.abandonInfo.copy(
                needAbandon = true,
                targetSegmentUri = uri,
                abandonQuality = newQuality
            )
            L.d("[ABR] Set Abandon to $newQuality, Now loading chunk uri:$uri, adjTtfb:${ctrl.downloadProgress.adjTimeToFirstByteMs}")
        }
        ExoAbrExt.waitSuspend(ctrl.tickForSecondaryRuleMs)
    }
}
