package com.kakao.tv.player.view

import com.kakao.tv.player.access.provider.NewKlimtProvider
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.helper.KTVWebLinkUrlHelper
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.edge.EdgeConfig
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.utils.timer.DynamicTimerTask
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.updateMediaData
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVTabSeekingViewModel
import com.kakao.tv.tool.util.L

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KakaoTVPlayerPresenter : KampPlayerPresenter(), OnTimerTaskListener {
    private var dynamicTimerTask: DynamicTimerTask? = null

    var isAdPlaying = false
        private set
    var isCustomAlert = false
        private set
    var isIntroPlaying = false
        private set

    var isDebugMode = false

    private var videoRequest: VideoRequest? = null
    private var coroutineScope: CoroutineScope

    internal var katzSnapshot: KatzSnapshot

    internal var spPctTrackingDelegate: TrackingDelegate.PctTrackingDelegate? = null
        private set
    private var katzPctTrackingDelegate: TrackingDelegate.PctTrackingDelegate? = null

    val tabSeekingViewModel: KTVTabSeekingViewModel
    private val newKlimtProvider: NewKlimtProvider

    var videoType: VideoType
        private set
    internal var mediaData: KTVMediaData

    /**
     * Takes over another presenter's state. Tracking delegates are shared by reference, and
     * katzSnapshot is copied so later changes stay separate.
     */
    internal fun getMetaDataFromPresenter(presenter: KakaoTVPlayerPresenter) {
        videoType = presenter.videoType
        mediaData = presenter.mediaData
        mediaRawData = presenter.mediaRawData
        playingProfile = presenter.playingProfile
        // Runs after mediaData, raw data and playing profile have been taken over.
        updateOutputList()
        videoRequest = presenter.videoRequest
        // Sizes are copied field by field into this presenter's own size objects rather than
        // sharing the other presenter's objects.
        playerSurfaceSize.width = presenter.playerSurfaceSize.width
        playerSurfaceSize.height = presenter.playerSurfaceSize.height
        playerViewSize.width = presenter.playerViewSize.width
        playerViewSize.height = presenter.playerViewSize.height
        spPctTrackingDelegate = presenter.spPctTrackingDelegate
        katzPctTrackingDelegate = presenter.katzPctTrackingDelegate
        playerManager.spPvtTrackingDelegate = presenter.playerManager.spPvtTrackingDelegate
        playerManager.katzPvtTrackingDelegate = presenter.playerManager.katzPvtTrackingDelegate
        playerManager.spQoeTrackingDelegate = presenter.playerManager.spQoeTrackingDelegate
        playerManager.katzQoeTrackingDelegate = presenter.playerManager.katzQoeTrackingDelegate

        isDebugMode = presenter.isDebugMode
        isMute = presenter.isMute
        katzSnapshot = presenter.katzSnapshot.copy()
        // Runs after isDebugMode and the snapshot have been taken over.
        updateDebugText()
    }

    val playerViewModel: KTVPlayerViewModel
    val videoOrientationType: KakaoTVEnums.VideoOrientationType
        get() = mediaData.videoOrientationType

    internal val purchaseUrl: String?
        get() = mediaRawData?.purchase

    internal val seekUrl: String?
        get() = mediaRawData?.seekUrl

    /**
     * With no raw media data, seeking counts as enabled.
     */
    val seekingDisabled: Boolean
        get() = mediaRawData?.seekingDisabled ?: false

    override var repeatMode: Int
        get() = super.repeatMode
        set(value) {
            super.repeatMode = value
        }

    override var speed: Float
        get() = super.speed
        set(value) {
            super.speed = value
        }

    fun getVideoRequest(): VideoRequest? = videoRequest

    internal fun handlePlayerDoubleTap(isLeftTap: Boolean) {
        tabSeekingViewModel.handlePlayerDoubleTap(isLeftTap)
    }

    fun getWebLinkUrl() = KTVWebLinkUrlHelper.create(videoRequest)

    /**
     * Calls success only for VOD media data; otherwise the callback is never invoked.
     */
    internal fun loadClipMetaData(success: (ClipMetaData) -> Unit) {
        (mediaData as? KTVMediaData.Vod)?.let { vodMediaData ->
            success(vodMediaData.toClipMetaData(linkId))
        }
    }

    /**
     * Cancels any load still running so only the latest request can apply its result; the new job
     * replaces jobLoad.
     */
    internal fun loadCurrentVideoRequest(password: String?) {
        jobLoad?.cancel()
        jobLoad = coroutineScope.launch {
            val prevVideoRequest = getVideoRequest()
            if (prevVideoRequest == null) {
                showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
                return@launch
            }
            // Falls back to the default edge config when it cannot be loaded.
            val edgeConfig = try {
                locationResolver.edgeProvider.loadConfig()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                EdgeConfig()
            }
            setVideoRequest(
                VideoRequest.Builder(prevVideoRequest)
                    .setEdgeConfig(edgeConfig)
                    .password(password)
                    .build()
            )
            // Reads back what setVideoRequest stored instead of using the built value; a null here
            // takes the same error path as a missing previous request.
            val videoRequest = getVideoRequest()
            if (videoRequest == null) {
                showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
                return@launch
            }
            // A mute flag in the request applies only while the user has not set mute themselves.
            if (!isMuteSetByUser) {
                videoRequest.mute?.let { setMute(it) }
            }
            when (videoRequest.type) {
                VideoType.CLIP, VideoType.FULL, VideoType.LIVE -> {
                    if (videoRequest.isKampVideo) {
                        loadVideoData(false, videoRequest)
                    } else if (videoRequest.isDirectVideo) {
                        urlForPlay(videoRequest)
                    } else {
                        loadReadyNPlayVideoData(videoRequest)
                    }
                }
                VideoType.SHORT -> {
                    // Katz is checked before Kamp, so a request that has both plays through Katz.
                    if (videoRequest.hasKatzShortPlay) {
                        loadShortsKatzMediaStreams(videoRequest)
                    } else if (videoRequest.hasKampShortPlay) {
                        loadShortsKampMediaStreams(videoRequest)
                    } else {
                        onInvalidVideoRequest()
                    }
                }
                VideoType.INVALID -> onInvalidVideoRequest()
            }
        }
    }

    /**
     * Note: 반드시 먼저 setMediaData 를 호출해야 함.
     *
     * 라이브 방송 정보를 로딩하고, setMediaData 와 success 를 호출한다.
     * 만일, 로딩에 실패하면 [success] 로 전달된 파라미터는 null 이다.
     */
    internal fun loadLiveMetaData(success: (LiveMetaData?) -> Unit) {
        // Captured before the launch: the stat is merged into this snapshot, and the result
        // overwrites mediaData even if it changed during loading.
        val currentKtvMediaData = mediaData
        (currentKtvMediaData as? KTVMediaData.Live)?.let { originMediaData ->
            coroutineScope.launch {
                // Only live media data starts a load; for any other type, success is never called,
                // not even with null.
                try {
                    val liveStat = newKlimtProvider.loadLiveStat(linkId, this@KakaoTVPlayerPresenter.authToken)
                    val updatedMediaData = updateMediaData(originMediaData, liveStat)
                    mediaData = updatedMediaData
                    success(updatedMediaData.toLiveMetaData(linkId))
                    // 다음 주기 설정.
                    dynamicTimerTask?.runDelayed(liveStat.nextInterval ?: 60000L, TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    // 실패시에도 60초 후 다시.
                    dynamicTimerTask?.runDelayed(60000L, TimeUnit.MILLISECONDS)
                    L.e(e)
                    success(null)
                }
            }
        }
    }

    override var isMute = false
        protected set

    fun init(playerSettings: PlayerSettings) {
        setPlayerSettings(playerSettings)
    }

    var repeatMs: Long = 0
        private set

    var runningTimeMilliseconds = 0L
        private set

    var screenMode: KakaoTVEnums.ScreenMode? = null
        private set
    var section: String? = null
        private set
    var section2: String? = null
        private set

    private var playerSettings: PlayerSettings? = null
    private var jobLoad: Job? = null
    internal var playerViewState: PlayerViewState? = null

    fun getPlayerSettings(): PlayerSettings?  = playerSettings

    internal val isDoubleTabSeekTimerRunning: Boolean
        get() = tabSeekingViewModel.isDoubleTabSeekTimerRunning

    val isDvr: Boolean get() = mediaData.enableDVR
    val isLiveVideo: Boolean get() = videoType.isLive
    val isVodVideo: Boolean get() = videoType.isVod
    val isWebsocketConnection: Boolean get() = socketListener.isWebsocketConnection

    /**
     * Outside the video view (error, finish, none), this reports not paused even when playback is
     * stopped.
     */
    override val isPaused: Boolean get() = isVideoView && !playing

    val isVideoView: Boolean get() = playerViewState == PlayerViewState.Video
    val isErrorView: Boolean get() = playerViewState is PlayerViewState.Error
    val isFinishedView: Boolean get() = playerViewState is PlayerViewState.Finish
    val isNoneView: Boolean get() = playerViewState is PlayerViewState.None
}
