/*
 * Wraps one KampPlayer for the KakaoTV player. It builds a new player or borrows one from the SDK
 * pool, prepares a one-item play list and forwards playback controls. It turns player events into
 * callbacks on a presenter listener and into calls on optional QoE, PVT and ABR tracking
 * delegates. Every player call goes through the nullable currentPlayer, so initMediaPlayer must
 * run first; until then those calls do nothing. Shared state includes the video track list, the
 * media formats, the prepare timestamp used to measure time to ready, and a timer that reports
 * media time only while playWhenReady is true.
 */
package com.kakao.tv.player.player

import android.content.Context
import com.kakao.kampplayer.common.MediaFormat
import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.player.KampPlayer
import com.kakao.kampplayer.player.PlayList
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.player.enums.SeekingMethod
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.player.event.AbrEvent
import com.kakao.kampplayer.player.event.AudioEvent
import com.kakao.kampplayer.player.event.DefaultEvent
import com.kakao.kampplayer.player.event.MetadataEvent
import com.kakao.kampplayer.player.event.PlayerEvent
import com.kakao.kampplayer.player.event.SourceEvent
import com.kakao.kampplayer.player.event.StateEvent
import com.kakao.kampplayer.player.event.SubtitleEvent
import com.kakao.kampplayer.player.event.TrackEvent
import com.kakao.kampplayer.player.event.VideoEvent
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.Size
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.listener.KampPlayerPresenterListener
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.utils.timer.TimerTask
import com.kakao.tv.tool.util.L
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Registers itself as the player's listener in initMediaPlayer, so onPlayerEvent and onPlayerError
 * receive events from the player held in currentPlayer; subclasses may override prepare, start and
 * the open state getters.
 */
open class KampPlayerManager(
    appContext: Context
) : KampPlayer.Listener {
    /**
     * Kept after release so retry can prepare the same item again.
     */
    protected var playbackItem: PlaybackItem? = null
    /**
     * Wall-clock milliseconds taken at prepare; reset to -1 on release.
     */
    private var startedTime = -1L
    /**
     * Zero means ready has not yet been reached since the last prepare or retry; the ready branch
     * uses it as a one-shot guard for onPrepared.
     */
    private var readyElapsedTime = 0L // ready 상태 진입하는데 걸린 시간

    private var timerTask: TimerTask? = null

    // MediaTime Group
    private var mediaTimeInterval: Long = 500

    /**
     * Only ever 0 or 1 through soundOn and soundOff; start and retry reapply it to the player.
     */
    private var currentVolume = 1f
    private var subtitleLanguageCode = "off"
    /**
     * Last pixel ratio seen in a VideoSizeChanged event.
     */
    private var pixelWidthHeightRatio = 1.0f
    /**
     * Last display aspect ratio; it is left unchanged when an event reports a height of 0.
     */
    private var videoAspectRatio = 1.0f
    /**
     * Players are built from the application context rather than from the context passed in.
     */
    private val appContext = appContext.applicationContext
    /**
     * Position captured in release and used by retry to resume; it stays 0 until the first
     * release.
     */
    protected var startPosition = 0L
    private var audioFormat: MediaFormat? = null
    private var videoFormat: MediaFormat? = null
    /**
     * Decides in release whether the player goes back to the pool or is freed directly.
     */
    private var isPooledPlayer = false

    var currentPlayer: KampPlayer? = null

    /**
     * videoTrackList hands out this same mutable instance as a read-only List, so holders of it
     * see later rebuilds and clears.
     */
    private val _videoTrackList: MutableList<VideoTrack> = mutableListOf()
    val videoTrackList: List<VideoTrack>
        get() = _videoTrackList

    /**
     * The setter pushes the config to the current player at once, and prepare applies it again, so
     * a value set before initMediaPlayer still takes effect.
     */
    internal var abrConfig: AbrConfig = AbrConfig()
        set(value) {
            currentPlayer?.abrConfig = value
            field = value
        }

    protected var listener: KampPlayerPresenterListener? = null

    /**
     * Bits per millisecond of the last video segment load, set in SourceLoadCompleted.
     */
    internal var throughput: Long = 0

    // 로거 관련 수집
    internal var spQoeTrackingDelegate: TrackingDelegate.QoeTrackingDelegate? = null
    internal var spPvtTrackingDelegate: TrackingDelegate.PvtTrackingDelegate? = null
    internal var spAbrTrackingDelegate: TrackingDelegate.AbrTrackingDelegate? = null

    /**
     * The katz delegates receive the same QoE and PVT calls as the sp ones, but there is no katz
     * ABR delegate, so ABR logs go only to spAbrTrackingDelegate.
     */
    internal var katzQoeTrackingDelegate: TrackingDelegate.QoeTrackingDelegate? = null
    internal var katzPvtTrackingDelegate: TrackingDelegate.PvtTrackingDelegate? = null

    /**
     * Told when the media-time timer starts or stops.
     */
    private var timerTaskListener: OnTimerTaskListener? = null

    /**
     * This getter and those below fall back to 0, 0f or false while no player is held.
     */
    val bufferedPosition: Long
        get() = currentPlayer?.bufferedPositionMs ?: 0L

    val currentPosition: Long
        get() = currentPlayer?.currentPositionMs ?: 0L

    val duration: Long
        get() = currentPlayer?.durationMs ?: 0L

    var repeatMode: Int
        get() = currentPlayer?.playbackRepeatMode ?: 0
        set(value) {
            currentPlayer?.playbackRepeatMode = value
        }

    var speed: Float
        get() = currentPlayer?.playSpeed ?: 0f
        set(value) {
            currentPlayer?.playSpeed = value
        }

    val videoHeight: Int
        get() = currentPlayer?.videoSize()?.height ?: 0

    val videoWidth: Int
        get() = currentPlayer?.videoSize()?.width ?: 0

    open val isLoading: Boolean
        get() = currentPlayer?.nowLoading ?: false

    open val isPlaying: Boolean
        get() = currentPlayer?.playing() ?: false

    // state 3: ready
    open val isReady: Boolean
        get() = currentPlayer?.state() == 3

    // audioFormat, videoFormat
    fun getAudioFormat(): MediaFormat? = audioFormat
    fun getVideoFormat(): MediaFormat? = videoFormat

    /**
     * Read from the SDK on every call, so a change to the flag affects the next initMediaPlayer.
     */
    private val enablePool: Boolean
        get() = KakaoTVSDK.enableKampPlayerPool

    /**
     * Audio focus is not handled by the player, and KAMP ABR is on only when both the SDK flag and
     * the argument are true.
     */
    private fun createPlayer(enableKampAbr: Boolean, enableCache: Boolean): KampPlayer {
        return KampPlayer.Builder(appContext)
            .handleAudioFocus(false)
            .useKampAbr(KakaoTVSDK.isKampAbr && enableKampAbr)
            .enableCache(enableCache)
            .enableAbrEsLog(KakaoTVSDK.isAbrEsLogEnabled())
            .releaseTimeoutMs(KakaoTVSDK.releaseTimeoutMs)
            .buildPlayer(KakaoTVSDK.isExoPlayer)
    }

    /**
     * With pooling on, acquire gets createPlayer as its factory; if it returns null, a fresh
     * unpooled player is built here instead.
     */
    fun initMediaPlayer(enableKampAbr: Boolean = true, enableCache: Boolean = false) {
        currentPlayer = if (enablePool) {
            KakaoTVSDK.kampPlayerPool.acquire {
                createPlayer(enableKampAbr, enableCache)
            }.also {
                // True whenever acquire returned a player, including one the pool built through
                // the lambda.
                isPooledPlayer = it != null
            } ?: createPlayer(enableKampAbr, enableCache)
        } else {
            isPooledPlayer = false
            createPlayer(enableKampAbr, enableCache)
        }
        // Without this registration no events reach onPlayerEvent, so the listener and the
        // delegates would never be called.
        currentPlayer?.addListener(this)
    }

    /**
     * Passing 0 makes the overload below set resetPosition instead of a start position.
     */
    fun prepare(playbackItem: PlaybackItem) {
        prepare(playbackItem, 0L)
    }

    /**
     * The item passed in is changed in place: zero or a negative start sets resetPosition,
     * anything else sets startPositionMs, e.g. a retry after release at 42000 ms sets 42000.
     */
    open fun prepare(playbackItem: PlaybackItem, startPositionMs: Long) {
        startedTime = System.currentTimeMillis()
        readyElapsedTime = 0L
        this.playbackItem = playbackItem

        if (startPositionMs <= 0) {
            playbackItem.positionConfig.resetPosition = true
        } else {
            playbackItem.positionConfig.startPositionMs = startPositionMs
        }

        // A new one-item list replaces whatever the player had queued.
        val playList = PlayList().apply {
            add(playbackItem)
        }

        currentPlayer?.playList = playList
        currentPlayer?.abrConfig = abrConfig
        currentPlayer?.prepare()
    }

    /**
     * Timer callback; skipped while no player is held, so a tick after release reports nothing.
     */
    private fun processMediaTime() {
        currentPlayer?.let {
            listener?.onMediaTime(currentPosition, bufferedPosition, duration)
        }
    }

    /**
     * Runs pause, stop, clearing listeners and release in that order; any exception is logged and
     * swallowed so release can still clear its own state.
     */
    private fun releasePlayerDirectly(player: KampPlayer) {
        try {
            player.pause()
            player.stop()
            player.clearListeners()
            player.clearDebugListeners()
            player.release()
        } catch (e: Exception) {
            L.e(e, "[KampPlayerManager] 플레이어 직접 해제 중 오류")
        }
    }

    /**
     * Maps the player's profile to the SDK profile through its type value.
     */
    private fun convert(profile: com.kakao.kampplayer.player.enums.VideoProfile): VideoProfile =
        VideoProfile.convert(profile.type)

    /**
     * Cancels any running timer first, so repeated playWhenReady=true events never stack timers;
     * the first tick comes one interval later, 500 ms by default.
     */
    private fun startMediaTimeTask() {
        stopMediaTimeTask()

        timerTask = TimerTask.interval(mediaTimeInterval, mediaTimeInterval) {
            processMediaTime()
        }
    }

    private fun stopMediaTimeTask() {
        timerTask?.cancel()
        timerTask = null
    }

    /**
     * Forwards to both QoE delegates; either may be null.
     */
    fun onChangeVideoProfile(videoProfile: VideoProfile, adaptive: Boolean) {
        spQoeTrackingDelegate?.onChangeVideoProfile(videoProfile, adaptive)
        katzQoeTrackingDelegate?.onChangeVideoProfile(videoProfile, adaptive)
    }

    fun onChangedDisplaySize(width: Int, height: Int) {
        spQoeTrackingDelegate?.onChangeDisplaySize(width, height)
        katzQoeTrackingDelegate?.onChangeDisplaySize(width, height)
    }

    /**
     * Changes the seeking method used by later seeks on the current player.
     */
    fun onClosestSync() {
        currentPlayer?.seekingMethod = SeekingMethod.CLOSEST_SYNC
    }

    fun onComplete(section: String, runningTimeMs: Long) {
        spPvtTrackingDelegate?.complete(section, runningTimeMs)
        katzPvtTrackingDelegate?.complete(section, runningTimeMs)

    }

    fun onEnd(section: String, runningTimeMs: Long) {
        spPvtTrackingDelegate?.endPlaying(section, runningTimeMs)
        katzPvtTrackingDelegate?.endPlaying(section, runningTimeMs)
    }

    fun onEndAdVideo() {
        spQoeTrackingDelegate?.onEndAdVideo()
        katzQoeTrackingDelegate?.onEndAdVideo()
    }

    /**
     * Logs the cause, notifies both QoE delegates, then passes the exception to the listener with
     * -1 as the extra argument.
     */
    override fun onPlayerError(exception: PlayerException) {
        L.e(exception.cause)
        spQoeTrackingDelegate?.onPlayerError()
        katzQoeTrackingDelegate?.onPlayerError()
        listener?.onPlayerError(exception, -1)
    }

    /**
     * Dispatches on the event's concrete type; events not listed fall to the empty else branch.
     */
    override fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            is MetadataEvent.TimedMetadataLoaded -> {
                listener?.onTextInformationFrame(event.id, event.value, event.desc)
            }

            is VideoEvent.VideoInputFormatChanged -> {
                videoFormat = event.mediaFormat
            }

            is AudioEvent.AudioInputFormatChanged -> {
                audioFormat = event.mediaFormat
            }

            is TrackEvent.TracksChanged -> {
                // The list is rebuilt from scratch on every track change.
                _videoTrackList.clear()
                event.mediaTrackGroups.forEach { group ->
                    // track type 2: video
                    if (group.trackType == 2) {
                        // Tracks are sorted by height, highest first, and the index kept is the
                        // position in that sorted order, e.g. heights 480, 1080 and 720 give 1080
                        // at 0, 720 at 1 and 480 at 2.
                        group.mediaTracks
                            .sortedByDescending { it.mediaFormat.height }
                            .forEachIndexed { index, mediaTrack ->
                                val type = com.kakao.kampplayer.player.enums.VideoProfile.getType(
                                    null,
                                    mediaTrack.mediaFormat.width,
                                    mediaTrack.mediaFormat.height
                                )
                                // Marks the entry equal to the player's currently selected video
                                // track.
                                val isSelected = currentPlayer?.getSelectedTrack(2) == mediaTrack
                                _videoTrackList.add(
                                    VideoTrack(convert(type), isSelected, group.index, index)
                                )
                            }

                        // An AUTO entry with indexes -1 goes to the front, e.g. giving AUTO, 1080,
                        // 720, 480.
                        if (group.adaptiveSupported) {
                            _videoTrackList.add(0, VideoTrack(VideoProfile.AUTO, false, -1, -1))
                        }
                    }
                }
                // The listener receives the live list, not a copy.
                listener?.onChangedVideoTrackList(_videoTrackList)
            }

            is TrackEvent.DownstreamFormatChanged -> {
                val mediaFormat = event.mediaFormat
                if (mediaFormat.trackType == 2) {
                    // The profile is derived from the width and height of the format now being
                    // decoded.
                    val videoProfile = VideoProfile.get(null, mediaFormat.width, mediaFormat.height)
                    spQoeTrackingDelegate?.onChangeVideoProfile(videoProfile, true)
                    katzQoeTrackingDelegate?.onChangeVideoProfile(videoProfile, true)
                    listener?.onChangedVideoProfile(videoProfile)

                    // Only lists with more than one entry are re-marked, and only for a concrete
                    // profile; each entry whose profile equals the decoded one gets isDisplaying
                    // true and all others false.
                    if (_videoTrackList.size > 1 && videoProfile != VideoProfile.AUTO) {
                        // A snapshot is taken before clearing, because mapping over the cleared
                        // list would yield nothing.
                        val videoTrackList = _videoTrackList.toList()
                        _videoTrackList.clear()
                        _videoTrackList.addAll(videoTrackList.map {
                            it.copy(isDisplaying = it.videoProfile == videoProfile)
                        })
                        listener?.onChangedVideoTrackList(_videoTrackList)
                    }
                }
            }

            is DefaultEvent.PlaybackItemTransition -> {
                listener?.onPlaybackItemTransition(event.reason)
            }

            is SubtitleEvent.LanguagesUpdated -> {
                listener?.onChangedSubtitleList(event.languages)
            }

            is VideoEvent.VideoRenderedFirstFrame -> {
                listener?.onRenderedFirstFrame()
            }

            is VideoEvent.VideoDroppedFrames -> {
                spQoeTrackingDelegate?.onDroppedVideoFrames(event.droppedFrames, event.elapsedMs)
                katzQoeTrackingDelegate?.onDroppedVideoFrames(event.droppedFrames, event.elapsedMs)
            }

            is VideoEvent.VideoSizeChanged -> {
                val size = event.size
                val width = size.width
                val height = size.height
                // An infinite or NaN ratio fails the check (abs of NaN compares false) and falls
                // back to 1.7777778.
                val pixelWidthHeightRatio =
                    if (abs(size.pixelWidthHeightRatio) <= Float.MAX_VALUE) size.pixelWidthHeightRatio else 1.7777778f

                this.pixelWidthHeightRatio = pixelWidthHeightRatio
                // Aspect ratio uses the pixel-corrected width, e.g. 1440 * 1.3333334 / 1080 ≈
                // 1.78. An unknown 0x0 size keeps the last ratio.
                if (height > 0) videoAspectRatio = width * pixelWidthHeightRatio / height
                // Width is sent pixel-corrected and rounded, e.g. 1440 * 1.3333334 gives 1920,
                // while the raw ratio is truncated to an Int, e.g. 1.33 becomes 1.
                listener?.onVideoSizeChanged(
                    (width * pixelWidthHeightRatio).roundToInt(),
                    height,
                    size.pixelWidthHeightRatio.toInt(),
                    videoAspectRatio
                )
            }

            is DefaultEvent.BandwidthEstimated -> {
                spQoeTrackingDelegate?.onBandwidthEstimate(event.totalLoadTimeMs, event.totalBytesLoaded, event.bitrateEstimate)
                katzQoeTrackingDelegate?.onBandwidthEstimate(event.totalLoadTimeMs, event.totalBytesLoaded, event.bitrateEstimate)
            }

            is StateEvent.PlaybackStateChanged -> {
                // The raw state goes to the listener and both QoE delegates before the
                // state-specific callbacks below.
                listener?.onPlaybackStateChanged(event.state)
                spQoeTrackingDelegate?.onPlaybackStateChanged(event.realtimeMs, event.state)
                katzQoeTrackingDelegate?.onPlaybackStateChanged(event.realtimeMs, event.state)
                // 1: idle, 2: buffering, 3: ready, 4: ended
                when (event.state) {
                    1 -> {
                        listener?.onStopBuffering()
                    }
                    2 -> {
                        listener?.onStartBuffering()
                    }
                    3 -> {
                        listener?.onStopBuffering()

                        // Fires onPrepared only for the first ready after prepare or retry, e.g. a
                        // prepare at 1000 and ready at 1800 record 800, and a ready that follows
                        // later buffering is skipped.
                        if (readyElapsedTime <= 0L) {
                            readyElapsedTime = System.currentTimeMillis() - startedTime
                            listener?.onPrepared()
                        }
                    }
                    4 -> {
                        listener?.onCompletion()
                        // The track list is emptied at the end of playback and the empty list is
                        // sent on.
                        _videoTrackList.clear()
                        listener?.onChangedVideoTrackList(_videoTrackList)
                    }
                }
            }
            is StateEvent.IsPlayingChanged -> {
                listener?.onIsPlayingChanged(event.isPlaying)
            }

            is StateEvent.PlayWhenReadyChanged -> {
                listener?.onPlayWhenReadyChanged(event.playWhenReady, event.reason)

                // Media time is reported only while playWhenReady is true, and the timer listener
                // is told of each switch.
                if (event.playWhenReady) {
                    startMediaTimeTask()
                    timerTaskListener?.onStartTimerTask()
                } else {
                    stopMediaTimeTask()
                    timerTaskListener?.onStopTimerTask()
                }
            }

            is AbrEvent.LogUpdated -> {
                spAbrTrackingDelegate?.onNewLog(event.log.toString())
            }

            is AbrEvent.BufferDepleted -> {
                // Only logs with a non-empty time are sent, joined as "[a,b]"; if none qualify,
                // nothing is sent.
                val bufferDepletions = event.logs.filter { it.time.isNotEmpty() }
                if (bufferDepletions.isNotEmpty()) {
                    spAbrTrackingDelegate?.onBufferDepletion(bufferDepletions.joinToString(",", "[", "]"))
                }
            }

            is SourceEvent.SourceLoadCompleted -> {
                // Only video loads count, and a zero duration is skipped so the division cannot
                // fail, e.g. 500000 bytes over 4000 ms gives 1000.
                if (event.dataSpec.trackType == 2) {
                    if (event.dataSpec.mediaDurationMs > 0) {
                        throughput = (event.bytesLoaded * 8) / event.dataSpec.mediaDurationMs
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Sends a playing report to both PVT delegates and a media-time tick to every QoE and ABR
     * delegate.
     */
    fun onPlaying(
        runningTimeMs: Long,
        isMute: Boolean,
        playerViewSize: Size,
        surfaceSize: Size,
        screenMode: KakaoTVEnums.ScreenMode,
        section: String,
        profile: VideoProfile,
        fps: Float,
        bitrate: Long
    ) {
        // 재생 중일 때, 출력 시간 전송
        spPvtTrackingDelegate?.playing(runningTimeMs, currentPosition + 1000, isMute, playerViewSize, surfaceSize, screenMode, section, profile, fps, bitrate)
        // The position sent is the current position plus 1000, e.g. 5000 ms is reported as 6000.
        katzPvtTrackingDelegate?.playing(runningTimeMs, currentPosition + 1000, isMute, playerViewSize, surfaceSize, screenMode, section, profile, fps, bitrate)
        spQoeTrackingDelegate?.onMediaTimeInterval(runningTimeMs)
        katzQoeTrackingDelegate?.onMediaTimeInterval(runningTimeMs)
        spAbrTrackingDelegate?.onMediaTimeInterval(runningTimeMs)

    }

    /**
     * Forwards a restart of the given section to both PVT delegates.
     */
    fun onRestart(section: String) {
        spPvtTrackingDelegate?.restart(section)
        katzPvtTrackingDelegate?.restart(section)
    }

    /**
     * Forwards the start details to both PVT delegates unchanged.
     */
    fun onStart(
        isAutoPlay: Boolean,
        profile: VideoProfile,
        currentSection: String,
        rePlay: Boolean,
        preview: String?
    ) {
        spPvtTrackingDelegate?.start(isAutoPlay, profile, currentSection, rePlay, preview)
        katzPvtTrackingDelegate?.start(isAutoPlay, profile, currentSection, rePlay, preview)
    }

    /**
     * Forwards to both QoE delegates.
     */
    fun onStartAdVideo() {
        spQoeTrackingDelegate?.onStartAdVideo()
        katzQoeTrackingDelegate?.onStartAdVideo()
    }

    /**
     * Forwards to both QoE delegates.
     */
    fun onStartSeekByUser() {
        spQoeTrackingDelegate?.onStartSeekByUser()
        katzQoeTrackingDelegate?.onStartSeekByUser()
    }

    fun pause() {
        currentPlayer?.pause()
    }

    /**
     * The position is saved before the player is freed so retry can resume; a pool that refuses
     * the player (release returns false) leads to a direct release.
     */
    fun release() {
        currentPlayer?.let { player ->
            startPosition = currentPosition.coerceAtLeast(0L)

            if (isPooledPlayer) {
                val released = KakaoTVSDK.kampPlayerPool.release(player)
                if (!released) {
                    releasePlayerDirectly(player)
                }
            } else {
                releasePlayerDirectly(player)
            }
        }
        // The timer is stopped and its listener told even when no player was held.
        stopMediaTimeTask()
        timerTaskListener?.onStopTimerTask()

        startedTime = -1
        readyElapsedTime = 0L
        // playbackItem and startPosition are kept, but until initMediaPlayer runs again retry's
        // prepare has no player to act on.
        currentPlayer = null
        audioFormat = null
        videoFormat = null
        isPooledPlayer = false
    }

    /**
     * Resetting readyElapsedTime lets onPrepared fire again on the next ready; with no stored item
     * the method returns without preparing.
     */
    fun retry() {
        readyElapsedTime = 0L
        currentPlayer?.mediaVolume = currentVolume

        playbackItem?.let {
            prepare(it, startPosition)
        } ?: return
    }

    /**
     * The stored volume is reapplied before play, so a newly built player keeps the muted or
     * unmuted state.
     */
    open fun start() {
        if (currentVolume == 0f) {
            soundOff()
        } else {
            soundOn()
        }
        currentPlayer?.play()
    }

    fun seekTo(position: Long) {
        currentPlayer?.seekTo(position)
    }

    fun seekToDefaultPosition() {
        currentPlayer?.seekToDefaultPosition()
    }

    /**
     * Forwarded directly to the current player; nothing is stored here.
     */
    fun setAudioOnly(audioOnly: Boolean) {
        currentPlayer?.audioOnly = audioOnly
    }

    fun setKampPlayerPresenterListener(listener: KampPlayerPresenterListener?) {
        this.listener = listener
    }

    fun setOnTimerTaskListener(timerTaskListener: OnTimerTaskListener?) {
        this.timerTaskListener = timerTaskListener
    }

    /**
     * Only the current player is updated; the size is not kept for a later player.
     */
    fun setMaxVideoSize(width: Int, height: Int) {
        currentPlayer?.maxVideoSize = VideoSize(width, height)
    }

    /**
     * The code is stored here and applied to the current player at once.
     */
    fun setSubtitleLanguage(languageCode: String) {
        subtitleLanguageCode = languageCode
        currentPlayer?.subtitleLanguage = languageCode
    }

    /**
     * Converts through the profile's enum name into the player's own profile type.
     */
    fun setTargetVideoProfile(targetVideoProfile: VideoProfile) {
        currentPlayer?.selectVideo(com.kakao.kampplayer.player.enums.VideoProfile.convert(targetVideoProfile.name))
    }

    /**
     * Sets the player and the stored volume together so start and retry reapply the muted state.
     */
    fun soundOff() {
        currentPlayer?.mediaVolume = 0.0f
        currentVolume = 0.0f
    }

    /**
     * Restores full volume on the player and in the stored value.
     */
    fun soundOn() {
        currentPlayer?.mediaVolume = 1.0f
        currentVolume = 1.0f
    }

    /**
     * Takes effect the next time the timer is started, not on a timer already running.
     */
    fun setMediaTimeInterval(mediaTimeInterval: Long) {
        this.mediaTimeInterval = mediaTimeInterval
    }
}
