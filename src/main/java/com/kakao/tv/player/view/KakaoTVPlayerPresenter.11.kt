package com.kakao.tv.player.view

import android.content.Context
import com.kakao.tv.player.R
import com.kakao.tv.player.extension.trackingEvent
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.Subtitle
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.edge.EdgeConfig
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.utils.ConvertUtils
import com.kakao.tv.player.utils.JwtUtil
import com.kakao.tv.player.view.controller.ControllerObserver
import com.kakao.tv.player.view.models.VideoProgressData
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVTabSeekingViewModel
import com.kakao.tv.tool.util.L
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KakaoTVPlayerPresenter : KampPlayerPresenter(), OnTimerTaskListener {

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var screenMode: KakaoTVEnums.ScreenMode
    private lateinit var tabSeekingViewModel: KTVTabSeekingViewModel
    private lateinit var playerViewModel: KTVPlayerViewModel
    private lateinit var controllerObservers: MutableList<ControllerObserver>
    private var isBackgroundState = false
    private var isAdPlaying = false
    private var videoRequest: VideoRequest? = null
    private var jobLoad: Job? = null
    internal var isMute = false

    internal var previousLocationPosition = 0L

    internal var katzSnapshot: KatzSnapshot? = null

    internal lateinit var context: Context
    private var runningTimeMilliseconds: Long = 0L
    private var repeatMs = 0L
    private var mediaTimeInterval = 0L
    private var lastContentSpeed = 0f
    private var isIntroPlaying = false
    private var lastContentRepeatMode = 0

    private var section: String? = null

    var eventListener: KTVPlayerPresenterEventListener? = null

    override fun onChangeVideoQualityByUser(quality: VideoQuality) {
        super.onChangeVideoQualityByUser(quality)
        updateOutputList()
        updateDebugText()
    }

    override fun onChangedVideoProfile(videoProfile: VideoProfile) {
        super.onChangedVideoProfile(videoProfile)
        // The stored profile is what onPlaying later reports.
        playingProfile = videoProfile
        updateOutputList()
        updateDebugText()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controllerViewModel.setIsPlaying(playing)
        controllerViewModel.setVideoProgressData(VideoProgressData(currentPosition, bufferedPosition, duration))
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        playerListener?.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onChangedVideoTrackList(videoTrackList: List<VideoTrack>) {
        super.onChangedVideoTrackList(videoTrackList)
        updateOutputList()
    }

    override fun onChangedSubtitleList(subtitleList: List<String>) {
        if (subtitleList.isNullOrEmpty()) {
            playerViewModel.setSubtitleList(null)
        } else {
            val list = mutableListOf<Subtitle>()
            list.addAll(subtitleList.map {
                Subtitle(language = ConvertUtils.getLanguageText(context, it), code = it, default = it == preferSubtitleLanguageCode)
            })
            // The "off" entry always goes last. It is the default only when no listed code equals
            // the preferred one.
            list.add(Subtitle(
                language = context.getString(R.string.subtitle_language_off_item),
                code = "off",
                default = !subtitleList.contains(preferSubtitleLanguageCode)
            ))
            playerViewModel.setSubtitleList(list)
        }
    }

    override fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {
        try {
            playerListener?.onMediaTime(currentPosition, bufferedPosition, duration)
            controllerViewModel.setVideoProgressData(VideoProgressData(currentPosition, bufferedPosition, duration))

            if (isAdPlaying) {
                adManager.onAdVideoMediaTime(currentPosition, duration)
            } else if (!isIntroPlaying) {
                // Both counters grow by a fixed mediaTimeInterval per callback, not by the change
                // in position. For example, an interval of 500 over 4 callbacks adds 2000. Ad and
                // intro playback never count.
                runningTimeMilliseconds += mediaTimeInterval
                repeatMs += mediaTimeInterval
                // When the video format is unknown, the frame rate is reported as 0.
                val frameRate = playerManager.getVideoFormat()?.frameRate ?: 0f
                playerManager.onPlaying(
                    runningTimeMilliseconds,
                    isMute(),
                    playerViewSize,
                    playerSurfaceSize,
                    screenMode,
                    section,
                    playingProfile,
                    frameRate,
                    playerManager.getThroughput()
                )
                adViewModel.onMediaTime(runningTimeMilliseconds, currentPosition, duration)
                adManager.onContentsVideoMediaTime(currentPosition, duration)
                eventTracker.onProgress(currentPosition)
                eventTracker.onMediaTimeUpdate(currentPosition, duration)
            }

            updateDebugText()
        } catch (e: Exception) {
            L.w(e)
        }
    }

    override fun onCompletion() {
        hideToastMessage()
        tabSeekingViewModel.removeSeekingMessage()

        val mediaRawData = mediaRawData

        // The end of the intro starts the main content at the saved position, speed and repeat
        // mode. The flag is cleared first so this completion is not treated as the intro again.
        if (isIntroPlaying && mediaRawData != null) {
            isIntroPlaying = false
            val info = mediaRawData.playInfo
            info.publicLive = isPublicLive()
            presenterLoadVideo(info, previousLocationPosition, lastContentSpeed, lastContentRepeatMode)
            // Reset after use so a later load does not resume at the intro's saved position.
            previousLocationPosition = 0L
        } else if (isAdPlaying) {
            adManager.onAdVideoCompleted()
        } else {
            ratingViewModel.stopDisplay()
            notifyViewModel.stopDisplay()
            adManager.onContentsVideoCompleted()
            eventTracker.onComplete()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        playerListener?.onPlaybackStateChanged(playbackState)
    }

    override fun onPlaybackItemTransition(reason: Int) {
        // reason 0: the item started over because of repeat
        if (reason == 0) {
            playerListener?.onPlaybackRepeat(repeatMs)
            repeatMs = 0L
        }
    }

    fun loadVideoRequest(videoRequest: VideoRequest, isAfterPrepared: Boolean) {
        this.videoRequest = videoRequest

        // Cancelling the earlier job means only the latest request keeps loading, so a slow
        // earlier load cannot apply its result after a newer one.
        jobLoad?.cancel()
        jobLoad = coroutineScope.launch {
            var edgeConfig: EdgeConfig
            try {
                edgeConfig = locationResolver.getEdgeProvider().loadConfig()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure to load the edge config falls back to a default EdgeConfig, so
                // loading still goes ahead.
                edgeConfig = EdgeConfig()
            }

            val srcRequest = VideoRequest.Builder(videoRequest).setEdgeConfig(edgeConfig).build()

            // A mute value from the request only applies when the user has not set mute. A null
            // request value leaves the current state as it is.
            if (!isMuteSetByUser()) {
                srcRequest.mute?.let { setMute(it) }
            }

            when (srcRequest.type) {
                VideoType.LIVE, VideoType.CLIP, VideoType.FULL -> {
                    if (srcRequest.isKampVideo) {
                        val playWhenReady = resolvePlayWhenReady(isAfterPrepared = isAfterPrepared, confirmedAutoPlay = srcRequest.confirmedAutoPlay)
                        loadVideoData(true, srcRequest, playWhenReady)
                    } else if (srcRequest.isDirectVideo) {
                        // Direct videos ignore the caller's isAfterPrepared and confirmedAutoPlay
                        // and always resolve as prepared with no confirmed autoplay.
                        val playWhenReady = resolvePlayWhenReady(isAfterPrepared = true, confirmedAutoPlay = false)
                        urlForPlay(srcRequest, 0L, playWhenReady)
                    } else if (resolvePlayWhenReady(isAfterPrepared = isAfterPrepared, confirmedAutoPlay = srcRequest.confirmedAutoPlay)) {
                        loadReadyNPlayVideoData(srcRequest)
                    } else {
                        loadReadyVideoData(srcRequest)
                    }
                }
                VideoType.SHORT -> {
                    if (srcRequest.hasKatzShortPlay) {
                        // Shorts pass isAfterPrepared straight through as playWhenReady, without
                        // resolvePlayWhenReady.
                        loadShortsKatzMediaStreams(videoRequest = srcRequest, playWhenReady = isAfterPrepared)
                    } else if (srcRequest.hasKampShortPlay) {
                        loadShortsKampMediaStreams(videoRequest = srcRequest, playWhenReady = isAfterPrepared)
                    } else {
                        onInvalidVideoRequest()
                    }
                }
                VideoType.INVALID -> onInvalidVideoRequest()
            }
        }
    }

    internal fun onClickCoverPlayButton() = play()

    internal fun onClickAdSkip(){
        adManager.onClickSkipAdVideo()
    }

    internal fun onClickAdMoreForTracking() { adManager.onClickAdMoreForTracking() }
    internal fun onClickAdTextBannerForTracking() { adManager.onClickAdTextBannerForTracking() }
    internal fun onClickUnMuteForTracking() {
        // Live and ad tracking are separate checks, so both can fire for one click.
        if (isLiveVideo()) adManagerLive.onClickAdUnMuteForTracking()
        if (isAdPlaying) adManager.onClickAdUnMuteForTracking()
        eventTracker.onUnmute()
    }

    internal fun onControllerShow() { controllerObservers.forEach { it.onShow() } }
    internal fun onControllerHide() { controllerObservers.forEach { it.onHide() } }

    internal fun onBackground() {
        isBackgroundState = true
        pause()
        eventListener?.onPauseBySystem()
    }

    internal fun onForeground(playWhenReady: Boolean) {
        // The view is reattached to the current player before leaving background state, so
        // playback can render again.
        currentPlayerView?.player = playerManager.getCurrentPlayer()
        isBackgroundState = false
        if (isVideoView()) {
            val request = videoRequest
            val snowpeakProvider = mediaRawData
            // A missing token counts as not expired.
            val isTokenExpired = snowpeakProvider?.edgeInfo?.requestToken?.let { JwtUtil.isExpired(it) } ?: false

            when {
                // An expired token makes the player reload through replay instead of resuming. If
                // playWhenReady is false, nothing starts either way.
                playWhenReady && request != null && isTokenExpired -> {
                    L.d("[Auth] onForeground: token expired, reissuing via replay")
                    loadReplayVideoRequest(request)
                }
                playWhenReady -> play()
            }
        }
    }

    internal fun onImpressionPvtLog() {
        trackingEvent(mediaRawData?.edgeInfo?.snowpeak)
        trackingEvent(katzSnapshot)
    }

    internal fun onCompletePvtLog() {
        playerManager.onComplete(section = section, runningTimeOfMilliseconds = runningTimeMilliseconds)
    }

    internal fun onEndPvtLog() {
        // The reset runs before onEnd reads runningTimeMilliseconds.
        resetOneCycleRunningTimeMilliseconds()
        playerManager.onEnd(section = section, runningTimeOfMilliseconds = runningTimeMilliseconds)
    }

    internal fun onInvalidVideoRequest() {
        val message = context.getString(R.string.kakaotv_error_invalid_url)
        showError(code = ErrorCode.VIDEO_TYPE_INVALID, type = ErrorType.NONE, message = message)
    }
}
