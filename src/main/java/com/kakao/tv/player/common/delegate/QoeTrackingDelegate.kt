/*
 * Measures playback quality from media3 analytics callbacks and player hooks, and reports each
 * measurement through Tracker.send. It reports only the event names enabled by setData(url,
 * events). Callbacks for state changes, seeks and ads update shared flags and timestamps.
 * Buffering before the first READY counts as initial delay, later buffering counts as rebuffering,
 * and the time from a user seek to READY is reported as seek time. Interval events fire from
 * onMediaTimeInterval, using the bandwidth and dropped-frame values gathered between calls.
 * setData must run first, because track sends nothing while url is null or empty.
 */
package com.kakao.tv.player.common.delegate

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.qoe.QoeEvent
import com.kakao.tv.player.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.media3.exoplayer.analytics.AnalyticsListener

internal class QoeTrackingDelegate : AnalyticsListener {

    companion object {
        private const val TAG = "QOETrackingDelegate"

        private const val EVENT_INITIAL_DELAY = "initial_delay"
        private const val EVENT_REBUFFERING = "rebuffering"
        private const val EVENT_RESOLUTION_CHANGE = "resolution_change"
        private const val EVENT_DISPLAY_SIZE_CHANGE = "display_size_change"
        private const val EVENT_PLAYBACK_FAIL = "playback_fail"
        private const val EVENT_SEEK = "seek"
        private const val EVENT_BANDWIDTH = "bandwidth"
        private const val EVENT_FRAME_DROP = "frame_drop"

        private const val TYPE_INTERVAL = "interval"

        private const val VALUE_INITIAL = "initial"
        private const val VALUE_MIDDLE = "middle"
    }

    /**
     * The reporting target: no event is sent until setData(url, events) gives a non-null url and a
     * non-null event list.
     */
    private var url: String? = null

    var resolution: String? = null
        private set

    /**
     * Flips to true at the first buffering end. It decides whether buffering counts as initial
     * delay or rebuffering, and whether a failure is labelled initial or middle.
     */
    private var isPrepared = false
    private var isSeekByUser = false
    private var isAdPlaying = false

    private var initialLoadStartTime: Long = 0L // 초기 프리롤 or 본영상 로딩 시작시간
    private var seekStartTime: Long = 0L // 사용자에 의한 seek 시작 시간
    private var reBufferStartTime: Long = 0L // 미디어 재생 중 버퍼링 시작 시간
    /**
     * Lets onPlaybackStateChanged ignore a repeated state, so a second BUFFERING report cannot
     * overwrite the start time.
     */
    private var lastPlaybackState = Player.STATE_IDLE

    private var bitrateEstimate: Long = 0L // 추적주기 별 비트레이트

    var droppedFrames: Int = 0 // 추적주기 별 frames dropped
        private set

    var displayWidth: Int = 0
        private set
    var displayHeight: Int = 0
        private set

    /**
     * Only containsKey is checked here, so a name being present is what enables its report.
     * intervalEvents maps each name to its period in milliseconds.
     */
    private val events = HashMap<String, MutableList<QoeEvent>>()
    private val intervalEvents = HashMap<String, Long>()
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private var trackDisplaySizeJob: Job? = null

    /**
     * putAll copies the map entries, so both delegates refer to the same event lists afterwards.
     */
    fun setData(other: QoeTrackingDelegate) {
        clear()
        this.url = other.url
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
        this.intervalEvents.putAll(other.intervalEvents)
    }

    /**
     * Clears first, so a null url or a null event list leaves the delegate empty and it reports
     * nothing.
     */
    fun setData(url: String?, qoeEvents: List<QoeEvent>?) {
        clear()

        if(qoeEvents == null){
            return
        }

        if(url == null){
            return
        }

        this.url = url

        // Interval times are in seconds and are stored in milliseconds, so a time of 10 is stored
        // as 10000. Entries with an empty name or a time of zero or less are skipped, and for a
        // duplicate name the last entry wins.
        qoeEvents.filter { it.type == TYPE_INTERVAL }.forEach {
            val name = it.name
            val time = it.time
            if(!name.isNullOrEmpty() && time != null && time > 0){
                intervalEvents[name] = time * 1000L
            }
        }

        qoeEvents.filter { it.type != TYPE_INTERVAL }.forEach {
            val name = it.name
            if(!name.isNullOrEmpty()){
                // run returns add's non-null Boolean, so the elvis branch runs only when no list
                // exists yet for that name.
                events[name]?.run {
                    add(it)
                } ?: apply {
                    events[name] = mutableListOf(it)
                }
            }
        }
    }

    private fun checkInitialDelay(endTime: Long){
        if(!isAdPlaying && events.containsKey(EVENT_INITIAL_DELAY) && initialLoadStartTime > 0){
            // With a start of 1000 and an end of 3500, the value sent is "2500". A start of 0
            // means no BUFFERING was seen first, so nothing is sent.
            val initialDelayTime = endTime - initialLoadStartTime
            track(EVENT_INITIAL_DELAY, initialDelayTime.toString())
        }
    }

    private fun checkReBufferingEnd(endTime: Long){
        if(!isAdPlaying && events.containsKey(EVENT_REBUFFERING) && reBufferStartTime > 0){
            val reBufferingTime = endTime - reBufferStartTime
            track(EVENT_REBUFFERING, reBufferingTime.toString())
        }
    }

    private fun checkResolutionChange(newResolution: String, preResolution: String?, isAutoChange: Boolean) {
        if(events.containsKey(EVENT_RESOLUTION_CHANGE)){
            // The previous resolution goes in the maxVideoProfile field, and the note records
            // whether the change was automatic.
            track(EVENT_RESOLUTION_CHANGE, videoProfile = newResolution, maxVideoProfile = preResolution,
                note = (if(isAutoChange) "auto" else "manual"))
        }
    }

    private fun checkSeek(endTime: Long){
        if(!isAdPlaying && isSeekByUser && events.containsKey(EVENT_SEEK)){
            // Both ends use System.currentTimeMillis, unlike buffering, which uses
            // eventTime.realtimeMs.
            val seekTime = endTime - seekStartTime
            track(EVENT_SEEK, seekTime.toString())
        }
    }

    private fun getConnectionType(): String{
        val context = KakaoTVSDK.applicationContext
        return when(NetworkUtils.getNetworkStatus(context)){
            // Every status other than WIFI or MOBILE is reported as "none".
            NetworkUtils.NetworkStatus.WIFI -> {
                "wifi"
            }
            NetworkUtils.NetworkStatus.MOBILE -> {
                "wwan"
            }
            else -> {
                "none"
            }
        }
    }

    private fun onBufferingEnd(endTime: Long){
        if(isAdPlaying){ return }

        // While a user seek is pending, its buffering belongs to the seek measurement and is not
        // counted as rebuffering.
        if(isSeekByUser){ return }

        if(isPrepared){
            checkReBufferingEnd(endTime)
            // Resetting the start to 0 makes the check in checkReBufferingEnd block a second
            // report until a new BUFFERING arrives.
            reBufferStartTime = 0
        } else {
            isPrepared = true
            checkInitialDelay(endTime)
            initialLoadStartTime = 0
        }
    }

    private fun onBufferingStart(startTime: Long){
        if(isAdPlaying){ return }

        if(isSeekByUser){ return }

        if(isPrepared){
            // The start time goes to the rebuffer slot or the initial-load slot, matching the
            // branch onBufferingEnd will take.
            reBufferStartTime = startTime
        } else {
            initialLoadStartTime = startTime
        }
    }

    private fun track(event: String,
                      videoTime1: String? = null,
                      videoTime2: String? = null,
                      maxVideoProfile: String? = null,
                      note: String? = null,
                      videoProfile:String? = null,
                      connectionType: String? = null) {
        url?.let {
            if(it.isNotEmpty()){
                // videoTime1 carries the measured value for most events; every other field is
                // optional.
                Tracker.send(TrackingEvent.QOE(it, event, videoTime1, videoTime2, maxVideoProfile, note, videoProfile, connectionType))
            }
        }
    }

    fun clear(){
        this.url = null
        this.resolution = null
        this.isPrepared = false
        this.isSeekByUser = false
        this.isAdPlaying = false
        this.initialLoadStartTime = 0L
        this.seekStartTime = 0L
        this.reBufferStartTime = 0L
        this.lastPlaybackState = Player.STATE_IDLE

        this.bitrateEstimate = 0L
        this.droppedFrames = 0

        this.events.clear()
        this.intervalEvents.clear()
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Only the latest estimate is kept, and it is sent by the bandwidth interval event.
        this.bitrateEstimate = bitrateEstimate
    }

    fun onChangeDisplaySize(width: Int, height: Int){
        this.displayWidth = width
        this.displayHeight = height

        if (!events.containsKey(EVENT_DISPLAY_SIZE_CHANGE)) return

        // This debounces changes: later calls within 300 ms only update the size fields. For
        // example, 1080x1920 followed by 1920x1080 inside the window sends a single report of
        // "1920" and "1080".
        if(trackDisplaySizeJob?.isActive == true){
            return
        }

        // Report the latest size once the display size has settled
        trackDisplaySizeJob = mainScope.launch {
            delay(300)
            track(EVENT_DISPLAY_SIZE_CHANGE, displayWidth.toString(), displayHeight.toString())
            trackDisplaySizeJob = null
        }
    }

    fun onChangeVideoProfile(videoProfile: VideoProfile, isAutoChange: Boolean) {
        // Profiles without a label return early and leave resolution unchanged.
        val newResolution: String = when (videoProfile) {
            VideoProfile.LOW -> "240p"
            VideoProfile.BASE -> "360p"
            VideoProfile.MAIN -> "480p"
            VideoProfile.HIGH -> "720p"
            VideoProfile.HIGH4 -> "1080p"
            VideoProfile.SUPER -> "1440p"
            VideoProfile.ULTRA -> "2160p"
            else -> return
        }

        // The first profile only sets resolution, and a report is sent only when the label
        // actually differs.
        resolution?.let {
            if (it != newResolution) {
                checkResolutionChange(newResolution, it, isAutoChange)
            }
        }
        resolution = newResolution
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // Non-zero counts are summed outside ads until a frame_drop report resets the total.
        droppedFrames.let {
            if(isAdPlaying){ return }

            if(it != 0){
                this.droppedFrames += it
            }
        }
    }

    fun onEndAdVideo(){
        isAdPlaying = false
    }

    fun onMediaTimeInterval(playTime: Long){
        if(playTime == 0L){
            return
        }

        // The interval fires only when playTime is an exact multiple above the period. With an
        // interval of 10000, it fires at 20000 and 30000 but not at 10000 or 15000. Names other
        // than bandwidth and frame_drop are ignored.
        intervalEvents.forEach { (event, interval)  ->
            if(playTime > interval && playTime % interval == 0L ){
                when(event){
                    EVENT_BANDWIDTH -> {
                        track(EVENT_BANDWIDTH, bitrateEstimate.toString(), videoProfile = resolution, connectionType = getConnectionType())
                    }
                    EVENT_FRAME_DROP -> {
                        // A frame_drop report is skipped when no frames were dropped, and the
                        // counter is reset after each report.
                        if(droppedFrames > 0){
                            track(EVENT_FRAME_DROP, droppedFrames.toString())
                            droppedFrames = 0
                        }
                    }
                }
            }
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        if(lastPlaybackState == state){
            return
        }

        lastPlaybackState = state

        when(state){
            // BUFFERING starts timing and READY ends it; all other states are only recorded.
            Player.STATE_BUFFERING -> {
                onBufferingStart(eventTime.realtimeMs)
            }
            Player.STATE_READY -> {
                onBufferingEnd(eventTime.realtimeMs)

                // onBufferingEnd returned early because the seek flag was still set. Clearing the
                // flag here lets the next buffering be timed normally.
                if(isSeekByUser){
                    checkSeek(System.currentTimeMillis())
                    isSeekByUser = false
                    seekStartTime = 0L
                }
            }
            else -> {
            }
        }
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        if(isAdPlaying){ return }

        // The phase goes in maxVideoProfile: initial before the first buffering end, middle after
        // it.
        if(events.containsKey(EVENT_PLAYBACK_FAIL)){
            val time = if(isPrepared) VALUE_MIDDLE else VALUE_INITIAL
            track(EVENT_PLAYBACK_FAIL, maxVideoProfile = time)
        }
    }

    fun onStartAdVideo(){
        isAdPlaying = true
        // Starting an ad drops any pending user-seek measurement.
        isSeekByUser = false
    }

    fun onStartSeekByUser(){
        isSeekByUser = true
        // Buffering from here until the next READY is excluded from initial-delay and rebuffering
        // timing.
        seekStartTime = System.currentTimeMillis()
    }
}
