package com.kakao.tv.player.view

import android.content.Context
import android.net.Uri
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.player.R
import com.kakao.tv.player.common.delegate.TrackingDelegate.PctTrackingDelegate
import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.listener.LogListener.ActionCode
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.ServerLog
import com.kakao.tv.player.model.enums.KakaoTVEnums.CompletionMode
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.model.error.KatzError
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.model.katz.getAvailableCast
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.network.exception.NetworkException
import com.kakao.tv.player.utils.KotlinUtils
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KatzLocationResolver
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.models.PlayerViewState.Cover
import com.kakao.tv.player.view.models.PlayerViewState.Error
import com.kakao.tv.player.view.models.PlayerViewState.Finish
import com.kakao.tv.player.view.models.PlayerViewState.None
import com.kakao.tv.player.view.models.PlayerViewState.Preparing
import com.kakao.tv.player.view.player.PlaybackPolicy
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVTabSeekingViewModel
import com.kakao.tv.player.view.viewmodels.KTVViewModel
import com.kakao.tv.tool.util.L
import java.net.SocketTimeoutException
import kotlin.jvm.functions.Function0

/**
 * 카카오 TV 영상 재생을 위한 Presenter. Player Manager를 통해 실제 영상 재생.
 */
class KakaoTVPlayerPresenter : KampPlayerPresenter(), OnTimerTaskListener {

    private var logListener: LogListener? = null

    private lateinit var playerViewModel: KTVPlayerViewModel
    private lateinit var viewModels: List<KTVViewModel>
    private lateinit var tabSeekingViewModel: KTVTabSeekingViewModel

    /**
     * Total running time across the video, which is reported on completion and reset with the
     * video data.
     */
    private var runningTimeMilliseconds: Long = 0// 비디오 실행시간 (ms)
    /**
     * Running time for one cycle, which resetOneCycleRunningTimeMilliseconds sets back to 0.
     */
    private var repeatMs: Long = 0                // 한사이클당 실행시간 (ms)

    private lateinit var spPctTrackingDelegate: PctTrackingDelegate
    private lateinit var katzPctTrackingDelegate: PctTrackingDelegate

    private var section: String? = null

    private lateinit var mediaData: KTVMediaData

    private lateinit var videoType: VideoType
    private var requestedPlay = false
    private var isAdPlaying = false
    private var isIntroPlaying = false
    private var actionOnUpdatedMediaData: Function0<Unit>? = null
    /**
     * Consumed by presenterLoadVideo on the next content load, where it overrides the start
     * position passed in.
     */
    private var contentsStartPosition: Long = 0

    internal lateinit var context: Context

    internal lateinit var playerSettings: PlayerSettings
        private set

    private lateinit var playerViewState: PlayerViewState

    private var adBanner: ADBanner? = null

    private val locationResolver by lazy { KatzLocationResolver() }

    private fun resetOneCycleRunningTimeMilliseconds() {
        repeatMs = 0
    }

    private fun resetRequestData() {
        setVideoType(VideoType.INVALID)
        setMediaData(KTVMediaData.None)
        mediaRawData = null
        setPlayingProfile(VideoProfile.AUTO)
        requestedPlay = false

        updateDebugText()

        updateOutputList()
        // The player is released before the view models are cleared in resetVideoData.
        releasePlayer(false)
        resetVideoData()

        actionOnUpdatedMediaData = null

        // Both PCT delegates and the player manager's QoE delegates are cleared, so tracking does
        // not carry over to the next request.
        spPctTrackingDelegate.clear()
        katzPctTrackingDelegate.clear()
        getPlayerManager().getSpQoeTrackingDelegate()?.clear()
        getPlayerManager().getKatzQoeTrackingDelegate()?.clear()
    }

    private fun resetVideoData() {
        setAdPlaying(false)
        runningTimeMilliseconds = 0
        resetOneCycleRunningTimeMilliseconds()
        setAdBanner(null)

        for (viewModel in viewModels) {
            viewModel.clear()
        }
        showNoneView()

        updateDebugText()
    }

    private fun notifyClipMetaData(metaData: ClipMetaData) {
        L.d("notifyClipMetaData::${metaData.title}")
        getPlayerListener()?.onNotifyClipMetaData(metaData)
        updateDebugText()
    }

    private fun notifyLiveMetaData(metaData: LiveMetaData) {
        L.d("notifyLiveMetaData::${metaData.title}")
        controllerViewModel.setLiveMetadata(metaData)
        getPlayerListener()?.onNotifyLiveMetaData(metaData)
        updateDebugText()
    }

    private fun onCompletionInternal() {
        releasePlayer(false)
        // Resetting the resume offset makes the next play of this media start from the beginning.
        mediaRawData?.resumeOffset = 0L
        logActionLegacy(ServerLog(ActionCode.PLAY_TIME, videoType, runningTimeMilliseconds))

        // With the finished view hidden, the listener still gets state 5 and onCompletion, the
        // same calls showFinishView makes.
        if (playerSettings.isHideFinishedView()) {
            getPlayerListener()?.onPlayerState(5)
            getPlayerListener()?.onCompletion()
        } else {
            // The cover replaces the finish view only for VOD without purchase data in CLEAR_COVER
            // mode. Purchase data takes precedence over the live and clip finish views.
            if (hasPurchaseData.not() && isVodVideo() && playerSettings.getCompletionMode() == CompletionMode.CLEAR_COVER) {
                showCoverView()
            } else if (hasPurchaseData) {
                showFinishView(Finish.Purchase)
            } else if (isLiveVideo()) {
                showFinishView(Finish.Live)
            } else {
                showFinishView(Finish.Clip)
            }
        }
        // The player manager is told of completion in every branch, with the total running time.
        getPlayerManager().onComplete(section, runningTimeMilliseconds)
    }

    private fun logActionLegacy(log: ServerLog) {
        val actionCode = log.actionCode
        when (actionCode) {
            // READY, PREV, NEXT and FIRST are reported the same way. PLAY_TIME is always sent with
            // ScreenMode.NORMAL, and every other code is ignored.
            ActionCode.READY,   // 모두 행위구분은 구별하지 않는다
            ActionCode.PREV,
            ActionCode.NEXT,
            ActionCode.FIRST -> logListener?.logAction(actionCode)

            ActionCode.PLAY_TIME ->
                logListener?.logVideoPlayTime(
                    actionCode,
                    log.videoType,
                    log.playTimeMs,
                    ScreenMode.NORMAL
                )
            else -> Unit
        }
    }

    private suspend fun onFailToLoadVideoData(throwable: Throwable) {
        clearAutoPlayFlag()
        parsingErrorException(throwable)
    }

    private fun onUpdateMediaData() {
        ratingViewModel.setRatingData(mediaData.ratingData)

        notifyViewModel.setNotifyData(mediaData.isPaidProductPlacementNotify)
        updateOutputList()

        // The pending action runs once per media update and is dropped afterwards.
        actionOnUpdatedMediaData?.invoke()
        actionOnUpdatedMediaData = null

    }

    private suspend fun parsingErrorException(e: Throwable) {
        // network 연결안되어있으면 바로 네트워크 화면 보여줌, 나머지는 retry 할 수 있게,
        if (NetworkUtils.isError(context)) {
            showNetworkError()
        } else if (e is SocketTimeoutException) {
            handleSocketTimeoutException(e)
        } else if (e is NetworkException) {
            handleNetworkException(e)
        } else {
            showDefaultError(ErrorCode.PARSING_ERROR)
        }
    }

    private fun presenterLoadVideo(playInfo: PlayInfo, startPositionMs: Long, speed: Float, repeatMode: Int) {
        if (NetworkUtils.isError(context)) {
            showNetworkError()
            return
        }

        var videoId = ""

        val videoUrl = playInfo.url ?: ""
        playInfo.thumbnailUrl = mediaData.coverThumbnail
        playInfo.title = mediaData.title
        playInfo.channelName = mediaData.channelData?.channelName ?: ""
        playInfo.isLive = isLiveVideo()

        // VOD uses the edge vid and live uses the edge uniqId. Any other type gets "UNKNOWN".
        if (isVodVideo()) {
            videoId = mediaRawData?.edgeInfo?.vid ?: ""
        } else if (isLiveVideo().not()) {
            videoId = "UNKNOWN"
        } else {
            videoId = mediaRawData?.edgeInfo?.uniqId ?: ""
        }

        // An absent protocol type resolves through Protocol.UNKNOWN rather than failing.
        val protocol = Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type)
        val builder = PlaybackItem.Builder(Uri.parse(videoUrl)).apply {
            protocol(protocol)
            videoProfile(
                com.kakao.kampplayer.player.enums.VideoProfile.convert(
                    KotlinUtils.currentProfile(
                        mediaRawData,
                        getPlayerManager().getVideoTrackList(),
                        getPlayingProfile()
                    ).name
                )
            )
            cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
            availableCast(playInfo.getAvailableCast())

            // Clipping applies only to VOD content, never to ads. A missing end position falls
            // back to Long.MIN_VALUE, and a missing start falls back to 0.
            if (isVodVideo() && isAdPlaying.not()) {
                val clippingCfg = PlaybackItem.ClippingConfig(
                    from = mediaRawData?.clipStartPositionUs ?: 0,
                    to = mediaRawData?.clipEndPositionUs ?: Long.MIN_VALUE
                )
                clippingConfig(clippingCfg)
            }
            metadata(
                PlaybackItem.Metadata(
                    title = playInfo.title,
                    subText = playInfo.channelName,
                    posterUrl = playInfo.thumbnailUrl
                )
            )
            mediaId(videoId)
            playInfo.drmInfo?.let { drmInfo ->
                drm(
                    PlaybackItem.Drm(
                        drmLicenseUrl = drmInfo.licenseUrl,
                        drmToken = drmInfo.token,
                        provider = drmInfo.provider
                    )
                )
            }
        }

        // The item is prepared before the URL is checked, so an empty URL is prepared first and
        // then replaced by the VIDEO_URL_NOT_FOUND error.
        prepareVideo(builder.build(), repeatMode, startPositionMs, speed)

        if (videoUrl.isEmpty()) {
            showDefaultError(ErrorCode.VIDEO_URL_NOT_FOUND)
        } else if (isAdPlaying.not() && isIntroPlaying.not() && isLiveVideo().not()) {
            // A pending contentsStartPosition overrides startPositionMs and is reset to 0, so it
            // is used for one load only.
            if (contentsStartPosition > 0) {
                seekTo(contentsStartPosition)
                contentsStartPosition = 0
            } else {
                seekTo(startPositionMs)
            }
        }
    }

    /**
     * Every policy returns false until isAfterPrepared is true. NEVER also needs
     * confirmedAutoPlay, and ONLY_WIFI refuses whenever the connection is mobile.
     */
    private fun resolvePlayWhenReady(isAfterPrepared:Boolean, confirmedAutoPlay:Boolean = true) : Boolean {
        return when (playerSettings.getPlaybackPolicy()) {
            PlaybackPolicy.NEVER -> {
                isAfterPrepared && confirmedAutoPlay
            }
            PlaybackPolicy.ONLY_WIFI -> {
                !NetworkUtils.isMobile(context) && isAfterPrepared
            }
            PlaybackPolicy.ALWAYS -> isAfterPrepared
        }
    }

    private fun setAdBanner(value: ADBanner?) {
        adViewModel.setAdBanner(value)
        adBanner = value
    }

    private fun setAdPlaying(value: Boolean) {
        // Repeated values return early, so the controller is updated only on a change.
        if (isAdPlaying == value) return
        isAdPlaying = value
        controllerViewModel.setIsAdPlaying(value)
    }

    private fun setIsPlaying() {
        playerViewModel.controllerViewModel.apply {
            setIsPlaying(true)
            // The accessibility description depends on isAdPlaying, so the ad flag must be set
            // before this is called.
            setContentDescription(context.getString(if (isAdPlaying) R.string.content_description_ad_controller_playing else R.string.content_description_start))
        }
    }

    private fun setVideoType(value: VideoType) {
        videoType = value
        playerViewModel.setVideoType(value)
    }

    /**
     * 성인 인증 오류 화면을 표시한다
     */
    private fun showAdultInfo(code: String?, url: String?, message: String?) {
        L.d("showAdultInfo::code($code), url($url), message($message)")
        // Null fields become empty strings so the Adult state always holds non-null values.
        playerViewState = Error.Adult(code ?: "", url ?: "", message ?: "")
        playerViewModel.setPlayerViewState(playerViewState)
        updateDebugText()
    }

    private fun showCoverView() {
        playerViewState = Cover
        playerViewModel.setPlayerViewState(playerViewState)

        hideToastMessage()
        tabSeekingViewModel.removeSeekingMessage()

        // Listener state codes used here are 0 for cover, 5 for finish and -1 for errors.
        getPlayerListener()?.onPlayerState(0)
        updateDebugText()
    }

    private fun showDefaultError(errorCode: ErrorCode, errorMessage: String? = null) {
        // With no message given, the text depends on whether the current video is live. The error
        // always offers RETRY.
        playerViewState = Error.Normal(errorCode, ErrorType.RETRY, errorMessage ?: context.getString(if (isLiveVideo()) R.string.kakaotv_error_live_play else R.string.kakaotv_error_play))
        playerViewModel.setPlayerViewState(playerViewState)

        getPlayerListener()?.onPlayerState(-1)
        updateDebugText()
    }

    private fun showError(errorCode: ErrorCode, errorType: ErrorType, errorMessage: String?, linkLabel: String? = null, link: String? = null) {
        L.d("showError::buttonType($errorType), errorMessage($errorMessage), linkLabel($linkLabel), link($link)")
        playerViewState = Error.Normal(errorCode, errorType, errorMessage, linkLabel, link)
        playerViewModel.setPlayerViewState(playerViewState)

        getPlayerListener()?.onPlayerState(-1)
        updateDebugText()
    }

    private fun showFinishView(finishData : Finish) {
        playerViewState = finishData
        playerViewModel.setPlayerViewState(playerViewState)

        getPlayerListener()?.onPlayerState(5)
        getPlayerListener()?.onCompletion()
        updateDebugText()
    }

    private fun showNetworkLoading() {
        // The loading flag is the inverse of the hide setting, so it stays false whenever hiding
        // is configured.
        playerViewModel.setIsNetworkLoading(!playerSettings.isHideNetworkLoading())
    }

    private fun showNoneView() {
        playerViewModel.setPlayerViewState(None)
        updateDebugText()
    }

    private fun showPasswordAlert(error: Error) {
        playerViewState = error
        playerViewModel.setPlayerViewState(error)

        getPlayerListener()?.onPlayerState(-1)
        updateDebugText()
    }

    private fun showPreparingView() {
        playerViewModel.setPlayerViewState(Preparing)
        updateDebugText()
    }

    /**
     * Unlike the other error views, no player state is sent to the listener here.
     */
    private fun showPurchase(error: KatzError) {
        playerViewState = Error.Purchase(error)
        playerViewModel.setPlayerViewState(playerViewState)
    }

    private fun showReserved(error: KatzError) {
        // The socket listener gets the ws data before the Reserved state is shown. A null url
        // becomes an empty string, and only the first subscribe entry is passed.
        error.ws?.let { ws ->
            socketListener.setData(ws.url ?: "", ws.subscribes?.get(0))
        }
        playerViewState = Error.Reserved(error.message, error.ws)
        playerViewModel.setPlayerViewState(playerViewState)
    }

}
