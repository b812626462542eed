/*
 * Reports playback quality measurements as JSON to a QOE URL through LoggingProvider, fed by
 * ExoPlayer AnalyticsListener callbacks and by calls from the player. An event is sent only when
 * isValidation passes, meaning url is non-blank and events holds that event name. Timed
 * measurements work in pairs: a start method records SystemClock.elapsedRealtime(), and the
 * matching stop method sends the elapsed milliseconds and resets the start time to 0. A start time
 * of 0 means no measurement is running.
 */
package com.kakao.tv.player.common.delegator

import android.content.Context
import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.gson.Gson
import com.kakao.tv.player.access.provider.LoggingProvider
import com.kakao.tv.player.models.qoe.QoeEvent
import com.kakao.tv.player.utils.isNull
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.PlayerLog
import com.google.android.exoplayer2.analytics.AnalyticsListener

class QOETrackingDelegator(
    private val context: Context,
    private val loggingProvider: LoggingProvider
) : AnalyticsListener {

    companion object {
        private const val TAG = "QOETrackingDelegator"
    }

    /**
     * The destination for every QOE log; sends use url!! only after isValidation has confirmed it
     * is non-blank.
     */
    private var url: String? = null

    /**
     * Only the presence of a key is checked; the QoeEvent lists themselves are never read.
     */
    private val events = HashMap<String, List<QoeEvent>>()
    /**
     * The current resolution, reported with bandwidth logs and as the previous value in
     * resolution_change.
     */
    private var resolution: String? = null
    /**
     * Stays true until the first onStopBuffering, so the initial buffering is never timed as
     * rebuffering.
     */
    private var isInitBuffer = true

    private var initialLoadStartTime = 0L
    private var reBufferStartTime = 0L
    private var seekStartTime = 0L

    private fun getConnectionType(): String {
        return when (NetworkUtils.getNetworkStatus(context)) {
            NetworkUtils.NetworkStatus.WIFI -> "wifi"
            NetworkUtils.NetworkStatus.MOBILE -> "wwan"
            else -> "none"
        }
    }

    private fun isValidation(event: String): Boolean {
        return !url.isNullOrBlank() && events.containsKey(event)
    }

    /**
     * Serializes the map with Gson into a flat JSON object, for example
     * {"event":"seek","numeric1":"350"}; key order follows the HashMap, not insertion order.
     */
    private fun sendQOELogging(log: HashMap<String, String>) {
        val logString = Gson().toJson(log)
        PlayerLog.i("[QOE]: $logString")
        loggingProvider.sendQOELogging(url!!, logString, TAG)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Sends the bitrate estimate directly, without the PlayerLog line that sendQOELogging
        // writes.
        if (!isValidation("bandwidth")) return
        val log = HashMap<String, String>()
        log["event"] = "bandwidth"
        log["numeric1"] = bitrateEstimate.toString()
        log["connectionType"] = getConnectionType()
        log["resolution"] = resolution ?: ""

        val event = Gson().toJson(log)
        loggingProvider.sendQOELogging(url!!, event, TAG)
    }

    fun onChangeVideoProfileByUser(resolution: String?) {
        if (!isValidation("resolution_change")) return
        val log = HashMap<String, String>()
        log["event"] = "resolution_change"
        log["resolution"] = resolution ?: ""
        // literal1 captures the old resolution before the field is overwritten below, so the log
        // carries both the old and the new value.
        log["literal1"] = this.resolution ?: ""

        this.resolution = resolution
        // Cancels any initial_delay measurement in progress, so onLoadCompleted sends nothing
        // until onInitLoadStarted runs again.
        this.initialLoadStartTime = 0L

        sendQOELogging(log)
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // Periods with zero dropped frames are ignored. This call uses the four-argument
        // sendQOELogging overload rather than a JSON payload.
        if (!isValidation("frame_drop") || droppedFrames == 0) return

        loggingProvider.sendQOELogging(
            url!!,
            "frame_drop",
            droppedFrames.toString(),
            TAG
        )
    }

    fun onInitLoadStarted() {
        if (!isValidation("initial_delay")) return
        this.initialLoadStartTime = SystemClock.elapsedRealtime()
    }

    fun onLoadCompleted() {
        // Does nothing unless onInitLoadStarted has set a start time since the last send or
        // cancel.
        if (!isValidation("initial_delay") || initialLoadStartTime == 0L) return
        val log = HashMap<String, String>()
        log["event"] = "initial_delay"
        log["numeric1"] = (SystemClock.elapsedRealtime() - initialLoadStartTime).toString()

        sendQOELogging(log)
        initialLoadStartTime = 0L
    }

    fun onPlayerError(error: ExoPlaybackException?, position: Long) {
        if (!isValidation("playback_fail") || error.isNull()) return
        val log = HashMap<String, String>()
        log["event"] = "playback_fail"
        // A failure at position 0 is reported as "initial"; any other position is reported as
        // "middle".
        log["literal1"] = if (position == 0L) "initial" else "middle"

        sendQOELogging(log)
    }

    fun onSeekStarted() {
        if (!isValidation("seek")) return
        this.seekStartTime = SystemClock.elapsedRealtime()
    }

    fun onSeekProcessed() {
        if (!isValidation("seek") || seekStartTime == 0L) return
        val log = HashMap<String, String>()
        log["event"] = "seek"
        log["numeric1"] = (SystemClock.elapsedRealtime() - seekStartTime).toString()

        sendQOELogging(log)
        seekStartTime = 0L
    }

    fun onStartBuffering() {
        if (!isValidation("rebuffering")) return
        // The first buffering period is not timed; only buffering after the first onStopBuffering
        // starts a rebuffer measurement.
        if (!isInitBuffer) {
            this.reBufferStartTime = SystemClock.elapsedRealtime()
        }
    }

    fun onStopBuffering() {
        if (!isValidation("rebuffering")) return
        // The first stop only clears the flag; reBufferStartTime is still 0 then, so nothing is
        // sent. After start at t=1000 and stop at t=1800, numeric1 is "800".
        if (isInitBuffer) {
            isInitBuffer = false
        }
        if (reBufferStartTime == 0L) return

        val log = HashMap<String, String>()
        log["event"] = "rebuffering"
        log["numeric1"] = (SystemClock.elapsedRealtime() - reBufferStartTime).toString()

        sendQOELogging(log)
        reBufferStartTime = 0L
    }

    // Stores nothing, so isValidation() never passes and no QOE log is sent.
    fun setData(url: String, resolution: String?, events: List<QoeEvent>?) {
    }
}
