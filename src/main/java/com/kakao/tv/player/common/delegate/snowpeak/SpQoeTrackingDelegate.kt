/*
 * Turns player callbacks into QoE tracking reports sent through Tracker to a URL template whose
 * placeholders are filled from Tracker's current values. setData splits the configured QoeEvent
 * list into timed interval events and change events keyed by name, and an event is reported only
 * when its name was configured. Playback-state changes drive the initial-delay, rebuffering and
 * seek timers, while the ad start and end callbacks suppress most reports in between. Bandwidth
 * and dropped-frame figures build up between callbacks and are reported on media-time ticks. clear
 * wipes the configured events, so setData must come before the callbacks for anything to be sent.
 */
package com.kakao.tv.player.common.delegate.snowpeak

import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.common.delegate.TrackingEvent
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.stat.QoeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SpQoeTrackingDelegate : TrackingDelegate.QoeTrackingDelegate() {

    companion object {
        private const val TAG = "QOETrackingDelegate"
        private const val TYPE_INTERVAL = "interval"
        private const val EVENT_RESOLUTION_CHANGE = "resolution_change"
        private const val EVENT_SEEK = "seek"
        private const val EVENT_REBUFFERING = "rebuffering"
        private const val EVENT_DISPLAY_SIZE_CHANGE = "display_size_change"
        private const val EVENT_FRAME_DROP = "frame_drop"
        private const val EVENT_INITIAL_DELAY = "initial_delay"
        private const val EVENT_PLAYBACK_FAIL = "playback_fail"
        private const val EVENT_BANDWIDTH = "bandwidth"
        private const val VALUE_INITIAL = "initial"
        private const val VALUE_MIDDLE = "middle"
    }


    private var isPrepared = false
    private var isSeekByUser = false
    private var isAdPlaying = false
    /**
     * Start timestamps; zero means no measurement is running, and the checks below rely on that.
     */
    private var initialLoadStartTime: Long = 0
    private var seekStartTime: Long = 0
    private var reBufferStartTime: Long = 0
    // 1 = idle playback state
    private var lastPlaybackState = 1

    var resolution: String? = null
        private set


    private var bitrateEstimate: Long = 0
    var droppedFrames: Int = 0
        private set
    var displayWidth: Int = 0
        internal set
    var displayHeight: Int = 0
        internal set
    private var trackDisplaySizeJob: Job? = null

    /**
     * Configured non-interval events grouped by name; only whether a key is present is checked
     * before reporting.
     */
    private val events = HashMap<String, MutableList<QoeEvent>>()
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Maps an interval event name to its period in milliseconds, which is matched against media
     * running time in onMediaTimeInterval.
     */
    private val intervalEvents = HashMap<String, Long>()

    /**
     * Clears first, then copies state from another delegate of this same class; for any other
     * subclass only the base data is taken.
     */
    override fun setData(other: TrackingDelegate<QoeEvent>) {
        clear()
        super.setData(other)
        (other as? SpQoeTrackingDelegate)?.let {
            isPrepared = it.isPrepared
            isSeekByUser = it.isSeekByUser
            isAdPlaying = it.isAdPlaying
            initialLoadStartTime = it.initialLoadStartTime
            seekStartTime = it.seekStartTime
            lastPlaybackState = it.lastPlaybackState
            resolution = it.resolution
            bitrateEstimate = it.bitrateEstimate
            droppedFrames = it.droppedFrames
            displayWidth = it.displayWidth
            displayHeight = it.displayHeight
            events.putAll(it.events)
            intervalEvents.putAll(it.intervalEvents)
        }
    }

    override fun setData(url: String?, events: List<QoeEvent>?) {
        clear()
        if (events != null && url != null) {
            super.setData(url, events)

            // An interval event needs a non-empty name and a positive time, which is multiplied by
            // 1000, so 10 becomes 10000 ms; a later duplicate name overwrites the earlier period.
            events
                .filter { it.type == TYPE_INTERVAL }
                .forEach { event ->
                    event.name?.takeIf { it.isNotEmpty() }?.let { name ->
                        event.time?.takeIf { time -> time > 0 }?.let { time ->
                            intervalEvents[name] = time * 1000L
                        }
                    }
                }

            // Other events are grouped by name, so a duplicate name is appended to the same list
            // rather than replacing it.
            events
                .filter { it.type != TYPE_INTERVAL }
                .forEach { event ->
                    event.name?.takeIf { it.isNotEmpty() }?.let { name ->
                        val eventList = this.events[name] ?: mutableListOf()
                        eventList.add(event)
                        this.events[name] = eventList
                    }
                }
        }
    }

    /**
     * Reports the initial load time as realtimeMs minus the buffering start, so a start of 1000
     * and a ready at 1800 give "800"; nothing is sent if no buffering began before ready.
     */
    private fun checkInitialDelay(realtimeMs: Long) {
        if (isAdPlaying || !events.containsKey(EVENT_INITIAL_DELAY)) return
        if (initialLoadStartTime > 0) {
            track(
                EVENT_INITIAL_DELAY,
                numeric1 = (realtimeMs - initialLoadStartTime).toString()
            )
        }
    }

    /**
     * Reports the rebuffering duration only while a rebuffer start time is recorded.
     */
    private fun checkReBufferingEnd(realtimeMs: Long) {
        if (isAdPlaying || !events.containsKey(EVENT_REBUFFERING) || reBufferStartTime <= 0) return
        track(
            EVENT_REBUFFERING,
            numeric1 = (realtimeMs - reBufferStartTime).toString()
        )
    }

    private fun checkResolutionChange(new: String, old: String, isAuto: Boolean) {
        if (!events.containsKey(EVENT_RESOLUTION_CHANGE)) return
        track(
            EVENT_RESOLUTION_CHANGE,
            literal1 = new,
            literal2 = old,
            literal3 = if (isAuto) "auto" else "manual"
        )
    }

    /**
     * Both ends of the seek duration use System.currentTimeMillis, matching seekStartTime from
     * onStartSeekByUser, not realtimeMs.
     */
    private fun checkSeek(realtimeMs: Long) {
        if (isAdPlaying) return
        if (isSeekByUser && events.containsKey(EVENT_SEEK)) {
            track(EVENT_SEEK, numeric1 = (realtimeMs - seekStartTime).toString())
        }
    }

    /**
     * Buffering during an ad or a user seek is ignored, so a seek stall is not reported as
     * rebuffering; the start time is zeroed after each report so a later ready cannot reuse it.
     */
    private fun onBufferingEnd(realtimeMs: Long) {
        if (isAdPlaying || isSeekByUser) return
        if (!isPrepared) {
            isPrepared = true
            checkInitialDelay(realtimeMs)
            initialLoadStartTime = 0
        } else {
            checkReBufferingEnd(realtimeMs)
            reBufferStartTime = 0
        }
    }

    private fun onBufferingStart(realtimeMs: Long) {
        if (isAdPlaying || isSeekByUser) return
        if (!isPrepared) {
            initialLoadStartTime = realtimeMs
        } else {
            reBufferStartTime = realtimeMs
        }
    }

    /**
     * Fills the placeholders at send time, so each report carries Tracker's values at that moment.
     */
    private fun String.replaceParameters(): String =
        this
            .replace("[[cdnp]]", Tracker.cdnProvider)
            .replace("[[cp]]", Tracker.cdnPath)
            .replace("[[prof]]", Tracker.profile)
            .replace("[[prot]]", Tracker.protocol)
            .replace("[[abr]]", Tracker.abr)

    private fun track(
        type: String,
        literal1: String? = null,
        literal2: String? = null,
        literal3: String? = null,
        literal4: String? = null,
        numeric1: String? = null,
        numeric2: String? = null,
        numeric3: String? = null,
        numeric4: String? = null
    ) {
        // Nothing is sent when no URL is set or the filled URL is empty.
        url?.replaceParameters()?.let { trackUrl ->
            if (trackUrl.isNotEmpty()) {
                Tracker.send(
                    TrackingEvent.QOE(
                        url = trackUrl,
                        event = type,
                        literal1 = literal1,
                        literal2 = literal2,
                        literal3 = literal3,
                        literal4 = literal4,
                        numeric1 = numeric1,
                        numeric2 = numeric2,
                        numeric3 = numeric3,
                        numeric4 = numeric4
                    )
                )
            }
        }
    }

    /**
     * Display size and any pending display-size job are not reset here.
     */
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

    override fun onBandwidthEstimate(
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Only the latest estimate is kept, and the bandwidth interval event reports it.
        this.bitrateEstimate = bitrateEstimate
    }

    override fun onChangeDisplaySize(width: Int, height: Int) {
        val oldWidth = displayWidth
        val oldHeight = displayHeight

        displayWidth = width
        displayHeight = height

        // Debounces: a change starts one 300 ms job, and changes during the delay start no other
        // job. The job reads the latest size but the old size captured at launch, so 100x100 to
        // 200x200 to 300x300 within 300 ms reports 300x300 against 100x100.
        if (events.containsKey(EVENT_DISPLAY_SIZE_CHANGE) &&
            (oldWidth != displayWidth || oldHeight != displayHeight) &&
            ((trackDisplaySizeJob?.isActive) != true)
        ) {
            trackDisplaySizeJob = mainScope.launch {
                delay(300)

                track(
                    EVENT_DISPLAY_SIZE_CHANGE,
                    numeric1 = displayWidth.toString(),
                    numeric2 = displayHeight.toString(),
                    numeric3 = oldWidth.toString(),
                    numeric4 = oldHeight.toString()
                )
                trackDisplaySizeJob = null
            }
        }
    }

    override fun onChangeVideoProfile(videoProfile: VideoProfile, adaptive: Boolean) {
        // Profiles not listed return early, leaving resolution unchanged and sending nothing.
        val newProfile = when (videoProfile) {
            VideoProfile.LOW -> "240p"
            VideoProfile.BASE -> "360p"
            VideoProfile.MAIN -> "480p"
            VideoProfile.HIGH -> "720p"
            VideoProfile.HIGH4 -> "1080p"
            VideoProfile.SUPER -> "1440p"
            VideoProfile.ULTRA -> "2160p"
            else -> return
        }

        // The first profile only records the resolution; a later different one reports new, old
        // and auto or manual, so 720p followed by an adaptive MAIN sends 480p, 720p, auto.
        resolution?.let {
            if (it != newProfile) {
                checkResolutionChange(
                    newProfile,
                    it,
                    adaptive
                )
            }
        }

        resolution = newProfile
    }

    override fun onDroppedVideoFrames(droppedFrames: Int, elapsedMs: Long) {
        // Counts build up until a frame_drop interval report resets them.
        if (isAdPlaying || droppedFrames == 0) return
        this.droppedFrames += droppedFrames
    }

    override fun onEndAdVideo() {
        isAdPlaying = false
    }

    override fun onMediaTimeInterval(runningTimeMs: Long) {
        if (runningTimeMs == 0L) return
        intervalEvents.forEach { (event, interval) ->
            if (runningTimeMs > interval && runningTimeMs % interval == 0L) {
                when (event) {
                    EVENT_BANDWIDTH -> {
                        track(EVENT_BANDWIDTH, numeric1 = bitrateEstimate.toString())
                    }
                    EVENT_FRAME_DROP -> {
                        if (droppedFrames > 0) {
                            track(EVENT_FRAME_DROP, numeric1 = droppedFrames.toString())
                            // Reset after reporting, so each report covers the frames dropped
                            // since the last one; with no drops nothing is sent.
                            droppedFrames = 0
                        }
                    }
                }
            }
        }
    }

    override fun onPlaybackStateChanged(realtimeMs: Long, state: Int) {
        // Repeated states are ignored, so a duplicate ready cannot report timings again.
        if (lastPlaybackState == state) return

        lastPlaybackState = state

        when (state) {
            // buffering
            2 -> {
                onBufferingStart(realtimeMs)
            }
            // ready
            3 -> {
                onBufferingEnd(realtimeMs)

                // onBufferingEnd skipped this ready because a seek was in progress, so the seek is
                // reported and its flags are cleared here instead.
                if (isSeekByUser) {
                    checkSeek(System.currentTimeMillis())
                    isSeekByUser = false
                    seekStartTime = 0
                }
            }
        }
    }

    override fun onPlayerError() {
        if (!isAdPlaying
            && events.containsKey(EVENT_PLAYBACK_FAIL)
        ) {
            // literal1 tells whether the failure came before the first ready ("initial") or after
            // it ("middle").
            track(
                EVENT_PLAYBACK_FAIL,
                if (isPrepared) VALUE_MIDDLE else VALUE_INITIAL
            )
        }
    }

    override fun onStartAdVideo() {
        isAdPlaying = true
        // A seek still in progress when an ad starts is dropped without a report.
        isSeekByUser = false
    }

    override fun onStartSeekByUser() {
        isSeekByUser = true
        // The next ready state ends this seek measurement.
        seekStartTime = System.currentTimeMillis()
    }
}
