package com.kakao.tv.player.view

import android.content.Context
import com.kakao.kampplayer.player.error.DefaultError
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.R
import com.kakao.tv.player.access.provider.NewKlimtProvider
import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.ServerLog
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.tracking.TrackingConfig
import com.kakao.tv.player.utils.KotlinUtils
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.player.utils.timer.DynamicTimerTask
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.models.VideoProgressData
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KakaoTVPlayerPresenter : KampPlayerPresenter(), OnTimerTaskListener {
    private lateinit var mediaData: KTVMediaData
    lateinit var katzSnapshot: KatzSnapshot

    private var contentsStartPosition: Long = 0
    private var videoRequest: VideoRequest? = null
    private var videoType: VideoType? = null
    private val context: Context
    private val playerViewModel: KTVPlayerViewModel
    private val newKlimtProvider: NewKlimtProvider
    private var coroutineScope: CoroutineScope
    private var section: String? = null
    private var dynamicTimerTask: DynamicTimerTask? = null
    private var isAdPlaying = false
    private var isCustomAlert = false
    private var isIntroPlaying = false
    private var isReplay = false
    private var jobLoad: Job? = null
    private var jobPlay: Job? = null


    private var previousLocationPosition: Long = 0
    private var runningTimeMilliseconds: Long = 0

    /**
     * State is reset before the BehindLiveWindow check, so even an ignored error stops
     * play-and-pause and keeps the VOD position (live always keeps 0).
     */
    override fun onPlayerError(error: PlayerException, extra: Int) {
        super.onPlayerError(error, extra)
        playAndPause = false
        previousLocationPosition = if (isLiveVideo) 0 else currentPosition
        hideNetworkLoading()


        // Falling behind the live window is not reported as an error
        if (error.error == DefaultError.BehindLiveWindow) {
            return
        }

        playerListener?.onMediaPlayerError(2, extra)
        ratingViewModel.stopDisplay()
        notifyViewModel.stopDisplay()

        // The network check runs before ad handling, so when offline the network error wins over
        // any ad error.
        if (NetworkUtils.isError(context)) {
            showNetworkError()
            return
        }
        if (isAdPlaying) {
            // Error type 0 is reported to the ad manager as "401"; any other type is reported as
            // "400".
            if (error.error.type == 0) {
                adManager.onAdVideoError("401")
            } else {
                adManager.onAdVideoError("400")
            }
            // Only an explicit true skips the failed ad; null or false falls through to the ad
            // error screen.
            if (mediaRawData?.skipOnErrorOfAdContents == true) {
                adManager.skipAdVideoOnError()
                return
            }
            showError(ErrorCode.EXO_PLAYER_ERROR, ErrorType.NONE, context.getString(R.string.kakaotv_error_ad_contents))
            return
        }
        // On the Real phase the cause message is withheld; other phases show it for diagnosis.
        if (KakaoTVSDK.config.phaseData.phase == KakaoTVSDK.Phase.Real) {
            showDefaultError(ErrorCode.EXO_PLAYER_ERROR)
            return
        } else {
            showDefaultError(ErrorCode.EXO_PLAYER_ERROR, error.cause?.message)
            return
        }

    }

    override fun onPrepared() {
        // A listener that refuses resume forces this prepare to end paused.
        if (KotlinUtils.isFalse(playerListener?.onResumeRequested())) {
            playWhenReady = false
        }
        // The player is only started or paused when its actual state differs from the requested
        // one.
        if (playWhenReady != playerManager.isPlaying) {
            playAndPause = playWhenReady
            if (playWhenReady) {
                playerManager.start()
            } else {
                playerManager.pause()
            }
        }
        if (isAdPlaying) {
            adManager.onStartAdVideoForTracking()
        } else if (!isIntroPlaying) {
            // The start log runs when a preview is set, or when neither readyNPlay is set nor the
            // video is SHORT.
            if (!videoRequest?.preview.isNullOrEmpty() || !(videoRequest?.readyNPlay != null || videoType == VideoType.SHORT)) {
                onStartPvtLog()
            }
            ratingViewModel.onContentsPrepared()
            notifyViewModel.onContentsPrepared()
        }
        playerListener?.onPrepared()
        playerListener?.onPlayerState(2)
        if (playAndPause) {
            requestAudioFocus()
            adViewModel.onMediaResumed()
            playerListener?.onPlay()
            playerListener?.onPlayerState(3)
            // Legacy
            logActionLegacy(ServerLog(LogListener.ActionCode.PLAY_START))
        }
        controllerViewModel.videoProgressData = VideoProgressData(
            currentPosition,
            bufferedPosition,
            duration
        )
        showVideoView()
    }

    override fun onRenderedFirstFrame() {
        if (isAdPlaying) {
            adManager.onImpressionAdForTracking(duration)
        }
        playerListener?.onRenderedFirstFrame()
        playerViewModel.setIsVisibleCoverImage(false)
    }

    internal fun onRestartPvtLog() {
        playerManager.onRestart(section)
    }

    override fun onStartBuffering() {
        showNetworkLoading()
    }

    internal fun onStartPvtLog() {
        val authPlay = videoRequest?.autoPlay ?: false
        playerManager.onStart(authPlay, playingProfile, section, isReplay, videoRequest?.preview)
        var trackingConfig: TrackingConfig? = null
        val tracking = videoRequest?.tracking
        if (!tracking.isNullOrEmpty()) {
            try {
                // A JSON failure yields null here, so the tracker runs without a config rather
                // than aborting the start.
                val parsed = try {
                    moshi.adapter(TrackingConfig::class.java).fromJson(tracking)
                } catch (e: Exception) {
                    L.w(e)
                    null
                }
                trackingConfig = parsed
            } catch (e: Exception) {
                L.w(e, "[EventTracker] Failed to parse trackingConfig")
            }
        }
        // Clear comes before setting the config so no state from the previous video carries over.
        eventTracker.clear()
        eventTracker.config = trackingConfig
        eventTracker.onStart(authPlay)

        // The replay flag covers only the first start log after a replay.
        isReplay = false
    }

    override fun onStartTimerTask() {
        // Any running timer is released first, so at most one live timer exists; ads and VOD get
        // none.
        onStopTimerTask()
        if (isAdPlaying || !isLiveVideo) {
            return
        }
        // runNow fires the first tick at once instead of waiting one interval.
        dynamicTimerTask = DynamicTimerTask { onLiveTimerTask() }.apply { runNow() }
    }

    fun onStop() {}
    override fun onStopBuffering() {
        hideNetworkLoading()
    }

    override fun onStopTimerTask() {
        dynamicTimerTask?.let {
            it.release()
            dynamicTimerTask = null
        }
    }

    override fun onTextInformationFrame(id: String, value: String, desc: String?) {
        coroutineScope.launch { handleTextInformationFrame(value, this@KakaoTVPlayerPresenter) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        playerListener?.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    fun openSocket() {
        socketListener.requestSocket()
    }

    override fun pause() {
        // Without a video view only the intent is recorded; play() or prepare applies it later.
        if (!isVideoView) {
            playWhenReady = false
            playAndPause = false
            return
        }
        super.pause()
        controllerViewModel.apply {
            setIsPlaying(false)
            contentDescription = context.getString(
                if (isAdPlaying) {
                    R.string.content_description_ad_controller_pause
                } else {
                    R.string.content_description_pause
                }
            )
        }
        if (isLiveVideo) {
            adManagerLive.onPauseAdForTracking()
        }
        if (isAdPlaying) {
            adManager.onPauseAdVideoForTracking()
        }
        adViewModel.onMediaPaused()
        updateDebugText()
    }

    internal fun pauseOrCoverView() {
        pause()
        showCoverView()
    }

    override fun play() {
        if (KotlinUtils.isFalse(playerListener?.onResumeRequested())) {
            return
        }
        playWhenReady = true
        // playAndPause already true means playback was requested, so repeated calls do nothing.
        if (playAndPause) {
            return
        }
        playAndPause = true
        // With no custom alert, cover or video view, only the intent is stored.
        if (!isCustomAlert && !isCoverView && !isVideoView) {
            return
        }
        if (isVideoView) {
            adViewModel.onMediaResumed()
            super.play()
            if (isLiveVideo) {
                // A live stream without DVR jumps to the live edge on resume; ads keep their
                // position.
                if (!isDvr && !isAdPlaying) {
                    playerManager.seekToDefaultPosition()
                }
                adManagerLive.onResumeAdForTracking()
            }
            if (isAdPlaying) {
                adManager.onResumeAdVideoForTracking()
            }
        } else {
            // From a cover view or custom alert, playback has to be set up before it can start.
            forceForPlay()
        }
        requestAudioFocus()
        setIsPlaying()
        updateDebugText()
    }

    internal fun postAddPlusFriendChannels(onSuccess: () -> Unit, onFail: (t: Throwable) -> Unit) {
        // Without a channel id nothing is launched and neither callback is called.
        mediaData.channelData?.channelId?.let { channelId ->
            coroutineScope.launch {
                try {
                    newKlimtProvider.postAddPlusFriendChannels(channelId, authToken)
                    addPlusFriendSuccess()
                    onSuccess()
                } catch (e: Exception) {
                    onFail(e)
                }
            }
        }
    }

    internal fun readyForPlay() {
        if (mediaRawData != null) {
            loadAdVideoOrContentsVideo()
        } else {
            forceForPlay()
        }
    }

    fun release(savePosition: Boolean, sendPvt: Boolean) {
        // Jobs are cancelled first so a pending load or play cannot finish after release.
        jobLoad?.cancel()
        jobLoad = null
        jobPlay?.cancel()
        jobPlay = null
        if (isVodVideo) {
            // Only VOD stores a resume position; without savePosition the next start is from 0.
            contentsStartPosition = if (savePosition) currentPosition else 0
        }
        adManager.release()
        adManagerLive.release()
        mediaRawData = null
        videoType = VideoType.INVALID
        videoRequest = null
        releasePlayer(sendPvt)
        hideNetworkLoading()
    }

    override fun releasePlayer(sendPvt: Boolean) {
        // The end log and usage event are sent only while a player exists.
        if (playerManager.currentPlayer != null) {
            if (sendPvt) {
                onEndPvtLog()
            }
            val customProps = katzSnapshot.feedbackData?.usage?.customProps
            if (customProps != null) {
                TiaraUtils.usage("player_sdk", "player_recommend", "\ud50c\ub808\uc774\uc5b4 \ucd94\ucc9c \uc601\uc5ed \uccb4\ub958", "$runningTimeMilliseconds", customProps)
            }
        }
        controllerViewModel.setIsPlaying(false)
        adManagerLive.release()
        super.releasePlayer(sendPvt)
    }

    fun replay() {
        val videoRequest = videoRequest
        if (videoRequest != null && isVodVideo) {
            val profile = if (KotlinUtils.isSmr(mediaRawData)) {
                // For SMR media AUTO is replaced by MAIN; other media keep the user's profile.
                if (userSelectedProfile == VideoProfile.AUTO) VideoProfile.MAIN else userSelectedProfile
            } else {
                userSelectedProfile
            }
            val replayVideoRequest = VideoRequest.Builder(videoRequest)
                .replay()
                .profile(profile)
                .startPosition(0)
                .build()

            // Set before loading so the next start log marks this play as a replay.
            isReplay = true
            loadReplayVideoRequest(replayVideoRequest, playerViewModel.resizeMode.value)
        } else {
            showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
        }
    }
}
