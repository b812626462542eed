/*
 * Measures playback quality for a video player and reports it through Tracker as QOE events sent
 * to the configured url. setData(url, events) loads the configuration: interval entries become
 * periods in milliseconds, and other entries are grouped by name, so only configured names get
 * reported. Player callbacks update shared timing state. Buffering start/end pairs measure the
 * initial delay before the first ready state and rebuffering after it, and a user seek is timed
 * until the next ready state. Ad playback suppresses several of these. onMediaTimeInterval
 * periodically reports bandwidth and accumulated frame drops, and clear() resets the state before
 * new data is loaded.
 */
package com.kakao.tv.player.common.delegate.katz

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.common.delegate.TrackingEvent
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.stat.QoeEvent
import com.kakao.tv.player.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KatzQoeTrackingDelegate : TrackingDelegate.QoeTrackingDelegate() {

    companion object {
        private const val TAG = "KatzQoeTrackingDelegate"

        private const val VALUE_INITIAL = "initial"
        private const val VALUE_MIDDLE = "middle"

        private const val TYPE_INTERVAL = "interval"

        private const val EVENT_INITIAL_DELAY = "initial_delay"
        private const val EVENT_REBUFFERING = "rebuffering"
        private const val EVENT_PLAYBACK_FAIL = "playback_fail"
        private const val EVENT_SEEK = "seek"
        private const val EVENT_RESOLUTION_CHANGE = "resolution_change"
        private const val EVENT_DISPLAY_SIZE_CHANGE = "display_size_change"

        private const val EVENT_BANDWIDTH = "bandwidth"
        private const val EVENT_FRAME_DROP = "frame_drop"
    }

    /**
     * Runs the delayed display-size report on the main dispatcher.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Stays false until the first buffering end. It decides between initial delay and rebuffering,
     * and between "initial" and "middle" for playback failures.
     */
    private var isPrepared: Boolean = false
    private var isSeekByUser: Boolean = false
    private var isAdPlaying: Boolean = false

    /**
     * Zero means no initial load is being timed, and checkInitialDelay then sends nothing.
     */
    private var initialLoadStartTime: Long = 0

    private var seekStartTime: Long = 0

    private var reBufferStartTime: Long = 0

    // player state: 1 = idle, 2 = buffering, 3 = ready
    private var lastPlaybackState = 1

    var resolution: String? = null
        private set

    /**
     * Holds the latest estimate only; the bandwidth interval event reports it as is.
     */
    private var bitrateEstimate: Long = 0
    /**
     * Accumulates across callbacks and is reset to 0 only after a frame_drop report is sent.
     */
    var droppedFrames = 0
        private set
    var displayWidth = 0
        internal set
    var displayHeight = 0
        internal set

    /**
     * Non-null while a display-size report is pending, so at most one is scheduled at a time.
     */
    private var trackDisplaySizeJob: Job? = null

    /**
     * Maps event name to its configured entries. Only the presence of a key is checked before
     * tracking.
     */
    private val events = HashMap<String, MutableList<QoeEvent>>()
    /**
     * Maps interval event name to its period in milliseconds.
     */
    private val intervalEvents = HashMap<String, Long>()


    /**
     * Clears first, so keys from earlier data do not survive the copy. The lists in events are
     * shared with the other instance, not duplicated.
     */
    override fun setData(other: TrackingDelegate<QoeEvent>) {
        clear()
        super.setData(other)
        if (other is KatzQoeTrackingDelegate) {
            this.isPrepared = other.isPrepared
            this.isSeekByUser = other.isSeekByUser
            this.isAdPlaying = other.isAdPlaying

            this.initialLoadStartTime = other.initialLoadStartTime
            this.seekStartTime = other.seekStartTime
            this.lastPlaybackState = other.lastPlaybackState
            this.resolution = other.resolution

            this.bitrateEstimate = other.bitrateEstimate
            this.droppedFrames = other.droppedFrames
            this.displayWidth = other.displayWidth
            this.displayHeight = other.displayHeight

            this.events.putAll(other.events)
            intervalEvents.putAll(other.intervalEvents)
        }
    }

    /**
     * clear() runs before the null check, so a null url or event list leaves the delegate with no
     * configured events.
     */
    override fun setData(url: String?, events: List<QoeEvent>?) {
        clear()
        if (events == null || url == null) return

        super.setData(url, events)


        // 주기 이벤트
        events.filter { it.type == TYPE_INTERVAL }.forEach {
            it.name?.run {
                if (isNotEmpty()) {
                    // Only positive times are kept, converted from seconds to milliseconds. For
                    // example, time 5 becomes 5000, while 0 or null is dropped.
                    it.time?.takeIf { t -> t > 0 }?.let { t ->
                        intervalEvents[this] = t * 1000L
                    }
                }
            }
        }

        // 이벤트
        events.filter { it.type != TYPE_INTERVAL }.forEach {
            it.name?.run {
                if (isNotEmpty()) {
                    // Entries sharing a name are appended to one list, so duplicates are kept.
                    val list = this@KatzQoeTrackingDelegate.events[this] ?: mutableListOf()
                    list.add(it)
                    this@KatzQoeTrackingDelegate.events[this] = list
                }
            }
        }
    }


    /**
     * Elapsed time uses the same clock as onBufferingStart. For example, a start at 1000 and an
     * end at 3500 report "2500".
     */
    private fun checkInitialDelay(currentTime: Long) {
        if (isAdPlaying) return
        if (events.containsKey(EVENT_INITIAL_DELAY)) {
            if (initialLoadStartTime > 0) {
                track(EVENT_INITIAL_DELAY, (currentTime - initialLoadStartTime).toString())
            }
        }
    }

    private fun checkReBufferingEnd(currentTime: Long) {
        if (isAdPlaying) return
        if (events.containsKey(EVENT_REBUFFERING) && reBufferStartTime > 0) {
            track(EVENT_REBUFFERING, (currentTime - reBufferStartTime).toString())
        }
    }

    private fun checkResolutionChange(newResolution: String, oldResolution: String?, isAutoBitrate: Boolean) {
        if (events.containsKey(EVENT_RESOLUTION_CHANGE).not()) return
        track(
            EVENT_RESOLUTION_CHANGE,
            literal1 = oldResolution,
            literal2 = if (isAutoBitrate) "auto" else "manual",
            resolution = newResolution
        )
    }

    private fun checkSeek(currentTime: Long) {
        if (isAdPlaying) return
        // seekStartTime and the caller's time both come from System.currentTimeMillis, so the
        // difference is wall-clock milliseconds from the seek start until ready.
        if (isSeekByUser && events.containsKey(EVENT_SEEK)) {
            track(EVENT_SEEK, currentTime.minus(seekStartTime).toString())
        }
    }

    /**
     * Maps the network status to "wifi", "wwan" or "none" for the bandwidth event.
     */
    private fun getConnectionType(): String {
        val connectionType = NetworkUtils.getNetworkStatus(KakaoTVSDK.applicationContext).run {
            when (this) {
                NetworkUtils.NetworkStatus.WIFI -> "wifi"
                NetworkUtils.NetworkStatus.MOBILE -> "wwan"
                else -> "none"
            }
        }

        return connectionType
    }

    private fun onBufferingEnd(currentTime: Long) {

        // Buffering caused by a user seek is excluded, so it is counted as seek time instead of
        // rebuffering or initial delay.
        if (isAdPlaying || isSeekByUser) return

        if (isPrepared) {
            // 버퍼링 중 버퍼링 종료
            checkReBufferingEnd(currentTime)
            reBufferStartTime = 0
        } else {
            // 초기 지연 기록
            isPrepared = true
            checkInitialDelay(currentTime)
            initialLoadStartTime = 0
        }
    }

    /**
     * Records when buffering began: as the initial load before preparation, or as a rebuffer start
     * after it.
     */
    private fun onBufferingStart(currentTime: Long) {
        if (isAdPlaying || isSeekByUser) return
        if (isPrepared) {
            reBufferStartTime = currentTime
        } else {
            initialLoadStartTime = currentTime
        }
    }

    /**
     * Sends nothing when url is null or empty. Numeric values are passed as strings.
     */
    @Suppress("SameParameterValue")
    private fun track(
        event: String,
        numeric1: String? = null,
        numeric2: String? = null,
        literal1: String? = null,
        literal2: String? = null,
        resolution: String? = null,
        connectionType: String? = null
    ) {
        url?.let {
            if (it.isNotEmpty()) {
                Tracker.send(
                    TrackingEvent.QOE(
                        url = it,
                        event = event,
                        numeric1 = numeric1,
                        numeric2 = numeric2,
                        literal1 = literal1,
                        literal2 = literal2,
                        resolution = resolution,
                        connectionType = connectionType
                    )
                )
            }
        }
    }

    override fun clear() {
        super.clear()
        resolution = null
        isPrepared = false
        isSeekByUser = false
        isAdPlaying = false
        initialLoadStartTime = 0
        seekStartTime = 0
        reBufferStartTime = 0
        lastPlaybackState = 1
        bitrateEstimate = 0
        droppedFrames = 0

        events.clear()
        intervalEvents.clear()
    }

    override fun onBandwidthEstimate(totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        this.bitrateEstimate = bitrateEstimate
    }

    /**
     * A size change starts a 300 ms delayed send unless one is pending. Later changes within that
     * window only update the fields, which the job reads when it fires. For example, 100x200, then
     * 300x400, then 500x600 within 300 ms sends one event with "500" and "600".
     */
    override fun onChangeDisplaySize(width: Int, height: Int) {
        val oldWidth = displayWidth
        val oldHeight = displayHeight
        displayWidth = width
        displayHeight = height

        if (events.containsKey(EVENT_DISPLAY_SIZE_CHANGE)) {
            if (oldWidth == displayWidth && oldHeight == displayHeight) {
                // do nothing
            } else {
                if (trackDisplaySizeJob?.isActive == true) return

                trackDisplaySizeJob = mainScope.launch {
                    delay(300)
                    track(EVENT_DISPLAY_SIZE_CHANGE, displayWidth.toString(), displayHeight.toString())
                    trackDisplaySizeJob = null
                }
            }
        }
    }

    /**
     * Profiles outside the mapping return early and leave resolution unchanged.
     */
    override fun onChangeVideoProfile(videoProfile: VideoProfile, adaptive: Boolean) {
        val newResolution = when (videoProfile) {
            VideoProfile.LOW -> "240p"
            VideoProfile.BASE -> "360p"
            VideoProfile.MAIN -> "480p"
            VideoProfile.HIGH -> "720p"
            VideoProfile.HIGH4 -> "1080p"
            VideoProfile.SUPER -> "1440p"
            VideoProfile.ULTRA -> "2160p"
            else -> return
        }

        // No event is sent for the first profile, because resolution is still null. Switching from
        // 360p to 720p sends literal1 "360p" and resolution "720p".
        resolution?.takeIf { it != newResolution }?.let {
            checkResolutionChange(newResolution, resolution, adaptive)
        }
        resolution = newResolution

    }

    /**
     * The parameter shadows the field, so this.droppedFrames is the running total.
     */
    override fun onDroppedVideoFrames(droppedFrames: Int, elapsedMs: Long) {
        if (isAdPlaying) return
        if (droppedFrames == 0) return

        this.droppedFrames += droppedFrames
    }

    override fun onEndAdVideo() {
        isAdPlaying = false
    }

    /**
     * A period fires only on exact multiples strictly above the period. With 10000 ms, 20000 and
     * 30000 fire, but 10000 and 25000 do not.
     */
    override fun onMediaTimeInterval(runningTimeMs: Long) {
        if (runningTimeMs == 0L) return
        intervalEvents.forEach { (key, value) ->
            if (runningTimeMs > value && runningTimeMs % value == 0L) {
                when (key) {
                    EVENT_BANDWIDTH -> {
                        track(
                            EVENT_BANDWIDTH,
                            bitrateEstimate.toString(),
                            resolution = resolution,
                            connectionType = getConnectionType()
                        )
                    }

                    EVENT_FRAME_DROP -> {
                        // Nothing is sent when no frames were dropped since the last report.
                        if (droppedFrames > 0) {
                            track(EVENT_FRAME_DROP, droppedFrames.toString())
                            droppedFrames = 0
                        }
                    }
                }
            }
        }

    }

    /**
     * State 2 is buffering and 3 is ready. A repeated state is ignored, and other states only
     * update lastPlaybackState.
     */
    override fun onPlaybackStateChanged(realtimeMs: Long, state: Int) {
        if (lastPlaybackState == state) return
        lastPlaybackState = state
        when (state) {
            2 -> {
                onBufferingStart(realtimeMs)

            }

            3 -> {
                onBufferingEnd(realtimeMs)

                // Runs after onBufferingEnd, which skips seek buffering, and then closes the seek
                // so later buffering is measured normally again.
                if (isSeekByUser) {
                    checkSeek(System.currentTimeMillis())
                    isSeekByUser = false
                    seekStartTime = 0
                }
            }
        }
    }

    override fun onPlayerError() {
        if (isAdPlaying) return
        if (events.containsKey(EVENT_PLAYBACK_FAIL).not()) return
        // literal1 tells whether the failure happened before or after the first ready state.
        track(
            EVENT_PLAYBACK_FAIL,
            literal1 = if (isPrepared) VALUE_MIDDLE else VALUE_INITIAL,
        )
    }

    /**
     * Starting an ad drops any seek in progress, so no seek event is sent for it.
     */
    override fun onStartAdVideo() {
        isAdPlaying = true
        isSeekByUser = false
    }

    /**
     * The start uses wall-clock time, which matches the time checkSeek receives when the next
     * ready state arrives.
     */
    override fun onStartSeekByUser() {
        isSeekByUser = true
        seekStartTime = System.currentTimeMillis()
    }
}
