/*
 * Drives tracking for one live ad at a time. loadVastData parses VAST text through the repository,
 * gives the first ad and creative to the tracker, and reports impression and start. It then starts
 * a 500 ms timer that reports progress from the stored position and duration. The timer completes
 * the ad when the position reaches the duration, or releases it once the position has stayed
 * unchanged for 3000 ms. The isActivity flag gates every tracking event, so release clears it
 * along with the other fields and the tracker, and pause and resume stop and restart the timer.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.util.toMillis
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.math.abs

internal class AdManagerLive(
    private val coroutineScope: CoroutineScope,
    private val repository: AdRepository,
    private val tracker: AdTracker,
) {
    /**
     * Set only after a VAST model loads; while false, every tracking event method below does
     * nothing.
     */
    private var isActivity: Boolean = false
    private var clickThroughUrl: String? = null
    private var clickTrackingUrl: String? = null
    private var currentAdCount: Int = 0
    private var currentAdDuration: String? = null
    /**
     * -1 marks that no ad is loaded; release resets both this and the position to -1.
     */
    private var currentDurationMs: Long = -1L
    private var currentPositionMs: Long = -1L
    private var currentUniqueId: String? = null
    /**
     * Milliseconds the position has stayed unchanged, grown by 500 on each timer tick; at 3000 the
     * timer releases the ad.
     */
    private var timeout: Long = 0L
    private var prevPositionMs: Long = -1L
    private var message: String? = null

    private var timerTask: Timer? = null

    /**
     * Receives the click-through and click-tracking URLs when an ad loads, and (null, null) once
     * on release.
     */
    private var onActionData: (suspend (String?, String?) -> Unit)? = null
    private var onComplete: (suspend () -> Unit)? = null

    private fun onCompleteAdForTracking() {
        if (isActivity) {
            tracker.onComplete()
        }
    }

    private fun onImpressionAdForTracking() {
        if (isActivity) {
            // The declared ad duration differs from the actual one by more than a second
            if (abs(currentAdDuration.toMillis() - currentDurationMs) > 1000L) {
                tracker.onError("202")
            }
            tracker.onImpression()
        }
    }

    private fun onProgressAdForTracking(positionMs: Long, durationMs: Long) {
        if (isActivity) {
            tracker.onProgress(positionMs, durationMs)
        }
    }

    private fun onStartAdForTracking() {
        if (isActivity) {
            tracker.onStart()
        }
    }

    private fun startTimerTask() {
        // Cancels any running timer first, so only one ticks at a time, even when resume is called
        // twice.
        stopTimerTask()

        timerTask = timer(name = currentUniqueId, initialDelay = 0L, period = 500L) {
            // The position has not moved for three seconds
            if (timeout >= 3000L) {
                release()
                return@timer
            }

            if (currentDurationMs <= currentPositionMs) {
                onCompleteAdForTracking()
                release()

                // Cleared before launching, so the completion callback runs at most once even if
                // another tick or loadVastData reads it.
                val completed = onComplete
                onComplete = null

                completed?.let { coroutineScope.launch { it.invoke() } }
                return@timer
            }

            onProgressAdForTracking(currentPositionMs, currentDurationMs)

            // Example: with the position stuck at 5000, six unchanged ticks give 500, 1000, up to
            // 3000, and the next tick releases.
            timeout = if (prevPositionMs == currentPositionMs) timeout + 500L else 0L
            prevPositionMs = currentPositionMs
        }
    }

    private fun stopTimerTask() {
        timerTask?.cancel()
        timerTask = null
    }

    suspend fun loadVastData(
        vastData: String,
        uniqueId: String,
        durationMs: Long,
        elapsedMs: Long,
        actionData: (suspend (String?, String?) -> Unit)? = null,
        completed: (suspend () -> Unit)? = null,
    ) {
        try {
            currentPositionMs = elapsedMs

            this.onActionData = actionData
            this.onComplete = completed
            // An ad that has already elapsed, such as elapsedMs 30000 with durationMs 30000, is
            // reported complete at once instead of loaded.
            if (durationMs <= elapsedMs) {
                onCompleteAdForTracking()
                release()
                this.onComplete?.invoke()
                this.onComplete = null
                return
            }

            // The same id, ignoring case, means this ad is already loaded, so only the position
            // set above changes.
            if (uniqueId.equals(currentUniqueId, true)) {
                return
            }

            currentUniqueId = uniqueId
            currentDurationMs = durationMs

            val model = withContext(context = Dispatchers.IO) {
                // The [MESSAGE] placeholder is filled from setMessage when a message has been set.
                repository.loadVastData(message?.let { vastData.replace("[MESSAGE]", it) } ?: vastData)
            }

            // An empty model returns early and leaves isActivity false, so no tracking happens.
            val ad = model.vastAdModels.firstOrNull() ?: return
            val creative = ad.creatives.firstOrNull()
            val creativeExtension = creative?.creativeExtensions?.firstOrNull()

            tracker.setVastModel(ad, creative, creativeExtension)

            isActivity = true
            currentAdCount = model.vastAdModels.size
            currentAdDuration = creative?.linear?.duration
            clickThroughUrl = creative?.linear?.clickThroughUrl
            clickTrackingUrl = creative?.linear?.clickTrackingUrls?.firstOrNull()

            actionData?.invoke(clickThroughUrl, clickTrackingUrl)

            onImpressionAdForTracking()
            onStartAdForTracking()

            startTimerTask()
        } catch (e: KTVAdException) {
            L.e(e)

            release()
        }
    }

    fun onClickAdMoreForTracking() {
        if (isActivity) {
            tracker.onClickAdMore()
        }
    }

    fun onClickAdUnMuteForTracking() {
        if (isActivity) {
            tracker.onClickAdUnMute()
        }
    }

    fun onErrorAdForTracking(error: String) {
        if (isActivity) {
            tracker.onError(error)
        }
    }

    fun onPauseAdForTracking() {
        if (isActivity) {
            tracker.onPause()
            stopTimerTask()
        }
    }

    fun onResumeAdForTracking() {
        if (isActivity) {
            tracker.onResume()
            startTimerTask()
        }
    }

    fun release() {
        coroutineScope.launch {
            onActionData?.invoke(null, null)
            onActionData = null
        }

        stopTimerTask()

        isActivity = false
        currentAdCount = 0
        currentAdDuration = null
        currentDurationMs = -1L
        prevPositionMs = -1L
        currentPositionMs = -1L
        currentUniqueId = null
        clickThroughUrl = null
        clickTrackingUrl = null
        timeout = 0L
        message = null

        tracker.clear()
    }

    /**
     * Takes effect only if called before loadVastData; release clears it.
     */
    fun setMessage(value: String) {
        message = value
    }
}
