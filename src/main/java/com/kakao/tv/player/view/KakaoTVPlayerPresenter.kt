package com.kakao.tv.player.view

import android.content.Context
import com.kakao.kampplayer.loader.abr.AbrConfigLoader
import com.kakao.tv.ad.AdEventListener
import com.kakao.tv.ad.AdManager
import com.kakao.tv.ad.AdManagerHelper
import com.kakao.tv.ad.AdManagerLive
import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.exception.KTVAdNetworkException
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.ad.util.toMillis
import com.kakao.tv.net.common.HttpCoroutineScope
import com.kakao.tv.net.cookie.CdnCookie
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.R
import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.access.provider.NewKlimtProvider
import com.kakao.tv.player.access.provider.TrackingProvider
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.listener.ErrorInterceptor
import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.network.exception.EdgeException
import com.kakao.tv.player.network.exception.EdgeVodException
import com.kakao.tv.player.player.metadata.TimedMetaListener
import com.kakao.tv.player.tracking.EventTracker
import com.kakao.tv.player.tracking.EventTrackerImpl
import com.kakao.tv.player.tracking.JsonTrackingDelegate
import com.kakao.tv.player.utils.AndroidUtils
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.timer.DynamicTimerTask
import com.kakao.tv.player.view.controller.ControllerObserver
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KatzLocationResolver
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.viewmodels.KTVAdViewModel
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.view.viewmodels.KTVCoverViewModel
import com.kakao.tv.player.view.viewmodels.KTVPaidProductPlacementNotifyViewModel
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVTabSeekingViewModel
import com.kakao.tv.player.view.viewmodels.KTVVideoRatingViewModel
import com.kakao.tv.player.view.viewmodels.KTVViewModel
import com.kakao.tv.player.widget.KTVSeekBar
import com.kakao.tv.tool.util.L

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Only the application context is kept, so a presenter that outlives an Activity does not hold on
 * to it.
 */
class KakaoTVPlayerPresenter(context: Context, private val playerViewModel: KTVPlayerViewModel, private var coroutineScope: CoroutineScope = HttpCoroutineScope()) : KampPlayerPresenter(context.applicationContext), OnTimerTaskListener {
    internal val context = context.applicationContext

    init {
        // This runs before the property initializers below, several of which read
        // KakaoTVSDK.config. An uninitialized SDK therefore fails here first.
        KakaoTVSDK.checkInitOrThrow()
    }

    private var section = ""
    private var section2 = ""
    private val cdnCookie by lazy {CdnCookie()}
    internal var katzSnapshot = KatzSnapshot()
    private var spPctTrackingDelegate : TrackingDelegate.PctTrackingDelegate = TrackingDelegate.PctTrackingDelegate()
    private var katzPctTrackingDelegate : TrackingDelegate.PctTrackingDelegate = TrackingDelegate.PctTrackingDelegate()
    private val jsonTrackingDelegate by lazy { JsonTrackingDelegate(playerViewModel, this) }
    private var adBanner: ADBanner? = null
    private val tabSeekingViewModel = KTVTabSeekingViewModel(this)
    /**
     * tabSeekingViewModel has a backing field and must stay declared above this list, or the list
     * would capture null. The other entries are getters on playerViewModel and can appear in any
     * order.
     */
    private val viewModels = listOf<KTVViewModel>(
            playerViewModel,
            commonViewModel,
            coverViewModel,
            controllerViewModel,
            adViewModel,
            tabSeekingViewModel,
            ratingViewModel,
            notifyViewModel
    )
    private val controllerObservers = listOf<ControllerObserver>(
        adViewModel,
        controllerViewModel
    )
    private val locationResolver by lazy {
        KatzLocationResolver()
    }
    private var screenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL
    private var playerSettings = PlayerSettings.defaultPlayerSettings
    private var isBackgroundState = false
    private var requestedPlay = false
    private var previousLocationPosition = 0L
    private var isReplay = false
    private var kampElapsedTime = 0L
    private var mediaTimeInterval = 500L
    private var lastContentSpeed = 1f
    private var lastContentRepeatMode = 0
    private var isCustomAlert = false
    private var jobPlay: Job? = null
    private var jobLoad: Job? = null
    private var playerViewState: PlayerViewState = PlayerViewState.None
    private var dynamicTimerTask: DynamicTimerTask? = null
    private var isMute = false
    private var logListener: LogListener? = null
    private var isIntroPlaying = false
    private var runningTimeMilliseconds = 0L
    private var errorInterceptor: ErrorInterceptor? = null
    private var isDebugMode = false
    private var repeatMs = 0L
    private var timedMetaListener: TimedMetaListener? = null
    private var actionOnUpdatedMediaData: (() -> Unit)? = null
    private var contentsStartPosition = 0L
    private var eventListener: KTVPlayerPresenterEventListener? = null
    private var isAdPlaying = false
    private var videoRequest: VideoRequest? = null

    private val appId = KakaoTVSDK.config.service
    private val newKlimtProvider = NewKlimtProvider()
    private val katzProvider = KatzProvider()
    private val abrConfigLoader = AbrConfigLoader()
    /**
     * This must stay lazy because adEventListener is initialized further down. An eager call here
     * would pass a null listener.
     */
    private val adManager: AdManager by lazy { AdManagerHelper.create(adEventListener) }
    internal val adManagerLive: AdManagerLive by lazy { AdManagerHelper.create() }

    private val eventTracker : EventTracker by lazy { EventTrackerImpl(coroutineScope) }

    private var videoType: VideoType = VideoType.INVALID
    private var mediaData: KTVMediaData = KTVMediaData.None
    private val trackingProvider = TrackingProvider()

    private val commonViewModel: KTVCommonViewModel
        get() = playerViewModel.commonViewModel

    private val coverViewModel: KTVCoverViewModel
        get() = playerViewModel.coverViewModel

    private val notifyViewModel: KTVPaidProductPlacementNotifyViewModel
        get() = playerViewModel.notifyViewModel

    internal val controllerViewModel: KTVControllerViewModel
        get() = playerViewModel.controllerViewModel

    private val adViewModel: KTVAdViewModel
        get() = playerViewModel.adViewModel

    private val ratingViewModel: KTVVideoRatingViewModel
        get() = playerViewModel.ratingViewModel

    private val authToken: String?
        get() = kotlin.run { KakaoTVSDK.authToken }

    /**
     * The priority is forcePosition, then the request's startPositionSec (VOD only), then the
     * server resumeOffset, else 0. All of them are ignored when seeking is disabled. A
     * forcePosition of 0 means "none given".
     */
    private fun checkContentsStartPosition(forcePosition: Long = 0) {
        // -1 marks "no start position" when there is no request or it carries none.
        val startPosition = videoRequest?.startPositionSec ?: -1
        val resumeOffset = getMediaRawData()?.resumeOffset ?: 0L
        val contentsStartPosition = when {
            // 특정 위치로 파라미터가 들어온 경우
            forcePosition > 0 && !getSeekingDisabled() -> {
                L.d("contentsStartPosition = forcePosition($forcePosition)")
                forcePosition
            }

            // 스타트 위치가 들어온 경우
            isVodVideo() && startPosition >= 0 && !getSeekingDisabled() -> {
                L.d("contentsStartPosition = startPositionSec($startPosition)")
                // The request gives seconds and the result is in ms, e.g. 90 becomes 90000.
                startPosition * 1000L
            }

            // 연속재생 위치가 있는 경우
            resumeOffset > 0 && !getSeekingDisabled() -> {
                L.d("contentsStartPosition = resumeOffset($resumeOffset)")
                // A toast is shown only when playback resumes from the saved offset.
                KakaoTVSDK.applicationContext.getString(R.string.kakaotv_toast_continuous_playback).let {
                    showToastMessage(it, 3000)
                }

                resumeOffset
            }
            else -> 0L
        }
        this.contentsStartPosition = contentsStartPosition
    }

    private fun handleEdgeException(edgeException: EdgeException) {
        val errorCode = edgeException.errorCode
        val errorMessage = edgeException.message

        // A live stream answering 4042 shows the live finish view. It returns before onOpenError,
        // so listeners are not told about an error here.
        if (isLiveVideo() && errorCode == "4042") {
            showFinishView(PlayerViewState.Finish.Live)
            return
        }

        // A true result from the interceptor suppresses only the error view. onOpenError below
        // still fires.
        if (errorInterceptor?.intercept(edgeException) != true) {
            ErrorCode.KAMP_EDGE_ERROR.setExtra(errorCode)
            showError(ErrorCode.KAMP_EDGE_ERROR, ErrorType.NONE, errorMessage)
        }

        playerListener?.onOpenError(errorCode, errorMessage)
    }

    private fun handleEdgeVodException(edgeVodException: EdgeVodException) {
        val errorCode = edgeVodException.errorCode
        val errorMessage = edgeVodException.message

        if (errorInterceptor?.intercept(edgeVodException) != true) {
            // Codes not listed show no error view, but onOpenError is still called.
            when (errorCode) {
                "violation" -> {
                    showError(ErrorCode.NONE, ErrorType.NONE, errorMessage)
                }

                "deleted",
                "illegal",
                "processing",
                "encoding",
                "blocked",
                "error",
                "preparing" -> {
                    showError(ErrorCode.NONE, ErrorType.NONE, errorMessage)
                }
            }
        }
        playerListener?.onOpenError(errorCode, errorMessage)
    }

    private fun forceForPlay() {
        // Without a tid from an earlier load, the whole request is loaded again. Otherwise the
        // existing play data is reused.
        if (katzSnapshot.tid.isNullOrEmpty()) {
            loadCurrentVideoRequest()
        } else {
            loadPlayVideoData()
        }
    }

    private val adEventListener = object : AdEventListener {
        private val appCtx: Context
            get() = context
        private val presenter: KakaoTVPlayerPresenter
            get() = this@KakaoTVPlayerPresenter

        override fun getDeviceWidth(): Int {
            return presenter.getDeviceWidth()
        }

        override fun getDeviceHeight(): Int {
            return presenter.getDeviceHeight()
        }

        override fun isAdPlaying(): Boolean = presenter.isAdPlaying()

        override fun onStartContentsVideo(contentsPositionMs: Long) {
            presenter.run {
                // The ad player is released and the view reset before content starts. The start
                // position comes from the ad manager's offset and is set before loadContentsVideo
                // runs.
                playerManager.release()
                showNoneView()
                checkContentsStartPosition(contentsPositionMs)
                setAdPlaying(false)
                playerManager.onEndAdVideo()
                loadContentsVideo()
            }
        }

        override fun onFinishAllAdVideo() {
            presenter.run {
                setAdPlaying(false)
                playerManager.onEndAdVideo()
                onCompletionInternal()
            }
        }

        override fun onStartAdVideo(url: String) {
            presenter.run {
                setAdPlaying(true)
                notifyViewModel.stopDisplay(true)
                playerManager.onStartAdVideo()
                // Ad playback uses fixed arguments rather than the saved content speed and repeat
                // mode.
                presenterLoadVideo(PlayInfo(url, url), 0L, 1.0f, 0)
            }
        }

        override fun onAdSkip() {
            presenter.setPlayWhenReady(true)
        }

        override fun onInterceptException(exception: KTVAdException): Boolean {
            presenter.run {
                // This applies only when the device network is fine and the failure is an ad
                // network exception. Other ad failures return false and are not consumed here.
                if (!NetworkUtils.isError(appCtx) && exception is KTVAdNetworkException) {
                    // The media data can ask for ad API failures to be skipped. Returning false
                    // leaves the exception unconsumed so playback is not stopped with an error
                    // view.
                    if (getMediaRawData()?.skipOnErrorOfAdApi == true) return false
                    showError(
                        ErrorCode.NONE,
                        ErrorType.NONE,
                        appCtx.getString(R.string.kakaotv_error_ad_api)
                    )
                    return true
                }
                return false
            }
        }

        override fun onChangedControllerViewData(data: KTVAdControllerViewData?) {
            presenter.run {
                adViewModel.setAdControllerViewData(data)
            }
        }

        override fun onChangedSMRAdBanner(adBanner: ADBanner?) {
            presenter.setAdBanner(adBanner)
        }

        // Each offset string becomes one mid-roll highlight at its millisecond position. The value
        // is cut to Int, so it holds up to about 24.8 days.
        override fun onMidRollTimeoffsets(timeoffsets: List<String>) {
            presenter.run {
                controllerViewModel.setHighlightList(
                    timeoffsets.map {
                        KTVSeekBar.Highlight(
                            AndroidUtils.getColorCompat(
                                appCtx,
                                R.color.ktv_seek_bar_mid_roll
                            ),
                            toMillis(it).toInt(),
                            AndroidUtils.getDimenToPixel(
                                appCtx,
                                R.dimen.ktv_seek_bar_mid_roll_width
                            )
                        )
                    }
                )
            }
        }
    }

    private val socketListener: KakaoTVSocketListener by lazy {
        KakaoTVSocketListener(this)
    }

    /**
     * This runs after every property above, including adEventListener and trackingProvider, so all
     * of them exist before the timer listener is registered.
     */
    init {
        playerManager.setOnTimerTaskListener(this)
        setPlayerSettings(PlayerSettings.defaultPlayerSettings)
        adViewModel.setTrackingProvider(trackingProvider)
    }


}
