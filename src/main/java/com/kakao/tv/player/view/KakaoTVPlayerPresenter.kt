/*
 * Turns a VideoRequest into server lookups, resolved stream data, optional ad or intro playback
 * and then content playback, and maps each outcome onto a PlayerViewState pushed to the player
 * view models. Requests enter through loadVideoRequest, loadCurrentVideoRequest, replay or
 * loadReplayVideoRequest. Each cancels the previous jobLoad, loads an edge config, then branches
 * on the video type into the ready, ready-and-play, Kamp, direct-URL or shorts loaders, most of
 * which clear earlier state through resetRequestData first. Resolved stream data lives in the view
 * model's mediaRawData and fetched metadata in mediaData. The base presenter's playback callbacks
 * (onPrepared, onMediaTime, onCompletion, onPlayerError) read both, together with isAdPlaying and
 * isIntroPlaying, to decide whether an event belongs to an ad, an intro or the content. Load
 * failures go through onFailToLoadVideoData into parsingErrorException, which picks the network,
 * timeout, server-code or generic error view.
 */
package com.kakao.tv.player.view

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.kakao.kampplayer.loader.abr.AbrConfigLoader
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.cache.CacheEventListener
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.player.enums.VideoProfile as KampVideoProfile
import com.kakao.kampplayer.player.error.DefaultError
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.tv.ad.AdEventListener
import com.kakao.tv.ad.AdManager
import com.kakao.tv.ad.AdManagerHelper
import com.kakao.tv.ad.AdManagerLive
import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.exception.KTVAdNetworkException
import com.kakao.tv.ad.model.ADBanner
import androidx.lifecycle.LiveData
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
import com.kakao.tv.player.common.delegate.TrackingDelegate.PctTrackingDelegate
import com.kakao.tv.player.extension.debugTextUI
import com.kakao.tv.player.extension.setTrackingDelegate
import com.kakao.tv.player.extension.trackingEvent
import com.kakao.tv.player.helper.KTVWebLinkUrlHelper
import com.kakao.tv.player.listener.ErrorInterceptor
import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.listener.LogListener.ActionCode
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.KTVKakaoLinkData
import com.kakao.tv.player.model.ServerLog
import com.kakao.tv.player.model.Subtitle
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.edge.EdgeConfig
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.KakaoTVEnums.CompletionMode
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.model.error.KatzError
import com.kakao.tv.player.model.katz.KatzAction
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.model.katz.getAvailableCast
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.network.exception.EdgeException
import com.kakao.tv.player.network.exception.EdgeVodException
import com.kakao.tv.player.network.exception.KatzException
import com.kakao.tv.player.network.exception.KlimtException
import com.kakao.tv.player.network.exception.NetworkException
import com.kakao.tv.player.player.metadata.TimedMetaListener
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.tracking.EventTracker
import com.kakao.tv.player.tracking.EventTrackerImpl
import com.kakao.tv.player.tracking.JsonTrackingDelegate
import com.kakao.tv.player.tracking.TrackingConfig
import com.kakao.tv.player.utils.getColorCompat
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.getScreenHeight
import com.kakao.tv.player.utils.getScreenWidth
import com.kakao.tv.player.utils.ConvertUtils
import com.kakao.tv.player.utils.JwtUtil
import com.kakao.tv.player.utils.currentProfile
import com.kakao.tv.player.utils.isFalse
import com.kakao.tv.player.utils.mediaProtocolOf
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.player.utils.VmapJsonObjectConverter
import com.kakao.tv.player.utils.containsProfile
import com.kakao.tv.player.utils.isSmr
import com.kakao.tv.player.utils.nearbyProfile
import com.kakao.tv.player.utils.sortAndRenaming
import com.kakao.tv.player.utils.timer.DynamicTimerTask
import com.kakao.tv.player.utils.toVideoQuality
import com.kakao.tv.player.view.click.ClickEventTracker
import com.kakao.tv.player.view.controller.ControllerObserver
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.data.KatzLocationResolver
import com.kakao.tv.player.view.data.findRequestedStream
import com.kakao.tv.player.view.data.isAbr
import com.kakao.tv.player.view.data.profile
import com.kakao.tv.player.view.data.profileWeight
import com.kakao.tv.player.view.data.toMediaData
import com.kakao.tv.player.view.data.update
import com.kakao.tv.player.view.data.updateMediaData
import com.kakao.tv.player.view.models.ActionButtonData
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.models.PlayerViewState.Cover
import com.kakao.tv.player.view.models.PlayerViewState.Error
import com.kakao.tv.player.view.models.PlayerViewState.Finish
import com.kakao.tv.player.view.models.PlayerViewState.None
import com.kakao.tv.player.view.models.PlayerViewState.Preparing
import com.kakao.tv.player.view.models.VideoProgressData
import com.kakao.tv.player.view.player.PlaybackPolicy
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
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function0
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Only the application context reaches the base presenter and this class, so no activity is held.
 * All loading, metadata, action-button and live-stat jobs run in coroutineScope, which defaults to
 * an HttpCoroutineScope. Property initialisers and the two init blocks run in source order, so the
 * second init block sees every field declared above it.
 */
class KakaoTVPlayerPresenter(context: Context, private val playerViewModel: KTVPlayerViewModel, private var coroutineScope: CoroutineScope = HttpCoroutineScope()) : KampPlayerPresenter(context.applicationContext), OnTimerTaskListener {
    internal val context = context.applicationContext

    init {
        // Runs before any other field below is initialised, so a presenter cannot be built before
        // the SDK's own init check passes.
        KakaoTVSDK.checkInitOrThrow()
    }

    var section = ""
    var section2 = ""
    private val cdnCookie by lazy {CdnCookie()}
    internal var katzSnapshot = KatzSnapshot()
    /**
     * This delegate and the next are cleared in resetRequestData, sent every PCT action by
     * sendPCTLoggingAction and exposed as clickEventLogListeners; getMetaDataFromPresenter
     * replaces both with another presenter's instances.
     */
    internal var spPctTrackingDelegate : TrackingDelegate.PctTrackingDelegate = TrackingDelegate.PctTrackingDelegate()
    internal var katzPctTrackingDelegate : TrackingDelegate.PctTrackingDelegate = TrackingDelegate.PctTrackingDelegate()
    /**
     * Lazy and built on the lazy eventTracker, so neither is created until the first PCT action is
     * sent.
     */
    private val jsonTrackingDelegate by lazy { JsonTrackingDelegate(eventTracker) }
    var adBanner: ADBanner? = null
        /**
         * The banner is pushed to the ad view model before the field is stored; resetVideoData
         * sets it back to null, which clears the view model's banner the same way.
         */
        private set(value) {
            adViewModel.setAdBanner(value)
            field = value
        }
    /**
     * Built with this presenter so the tab-seeking view model can call back into it, e.g.
     * sendSeekingLog.
     */
    val tabSeekingViewModel = KTVTabSeekingViewModel(this)
    /**
     * The getters below are read once here, so this list keeps the view model instances that exist
     * at construction; resetVideoData clears each of them and clearViewModelsObservers detaches
     * their observers.
     */
    val viewModels = listOf<KTVViewModel>(
            playerViewModel,
            commonViewModel,
            coverViewModel,
            controllerViewModel,
            adViewModel,
            tabSeekingViewModel,
            ratingViewModel,
            notifyViewModel
    )
    /**
     * Controller show and hide events are fanned out to exactly these two observers, in this
     * order.
     */
    private val controllerObservers = listOf<ControllerObserver>(
        adViewModel,
        controllerViewModel
    )
    private val locationResolver by lazy {
        KatzLocationResolver()
    }
    /**
     * Changed only through setScreenMode; while it is MINI, toasts are not shown and notify, toast
     * and seeking overlays are removed.
     */
    var screenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL
        private set
    internal var playerSettings = PlayerSettings.getDefaultPlayerSettings()
        private set
    private var isBackgroundState = false
    /**
     * Guards loadPlayVideoData against a second play request while one is in flight; it is cleared
     * when the response arrives, when it fails, and in resetRequestData.
     */
    private var requestedPlay = false
    /**
     * Set by onPlayerError to the failed VOD position (0 for live); content loaded after an intro
     * or after a vmap with no usable ad URL starts here, and onCompletion of an intro zeroes it
     * again.
     */
    internal var previousLocationPosition = 0L
    /**
     * Set by replay and consumed by onStartPvtLog, which passes it to the start log and clears it.
     */
    private var isReplay = false
    var kampElapsedTime = 0L
    /**
     * onMediaTime adds this value to the running-time counters on every callback, so they assume
     * callbacks arrive at this rate: six callbacks at 500 ms add 3000 ms.
     */
    var mediaTimeInterval = 500L
    /**
     * Content speed and repeat mode are remembered here even while an ad plays, and every content
     * load reuses them; ads and intros always load at speed 1.0 and repeat mode 0.
     */
    private var lastContentSpeed = 1f
    private var lastContentRepeatMode = 0
    /**
     * When set, play() proceeds through forceForPlay even though the view is neither cover nor
     * video.
     */
    var isCustomAlert = false
        private set
    /**
     * jobPlay holds the play request started by loadPlayVideoData and jobLoad holds the request
     * loaders; each is cancelled before being replaced and both are cancelled in release.
     */
    private var jobPlay: Job? = null
    private var jobLoad: Job? = null
    /**
     * showNoneView and showPreparingView only push their state to the view model and leave this
     * field as it was; isVideoView, isErrorView, isFinishedView and isNoneView all read this
     * field.
     */
    internal var playerViewState: PlayerViewState = PlayerViewState.None
    /**
     * Live-stat polling timer; created in onStartTimerTask, rescheduled by loadLiveMetaData after
     * each tick, released in onStopTimerTask.
     */
    private var dynamicTimerTask: DynamicTimerTask? = null
    override var isMute = false
        set(value) {
            // Repeated writes of the same value are ignored, so the controller view model only
            // hears real changes.
            if (field == value) return
            field = value
            controllerViewModel.setIsMute(value)
        }
    var logListener: LogListener? = null
    /**
     * True while the intro clip plays; onMediaTime then counts no time, and onCompletion of the
     * intro starts the content instead of completing.
     */
    var isIntroPlaying = false
    /**
     * Content play time only, accumulated in onMediaTime; ad and intro time is never added.
     * resetVideoData zeroes it, and completion, end logs and releasePlayer report it.
     */
    var runningTimeMilliseconds = 0L
        private set
    var errorInterceptor: ErrorInterceptor? = null
    var isDebugMode = false
        private set
    /**
     * Play time since the last repeat; onPlaybackItemTransition reports and zeroes it on each
     * repeat, and onEndPvtLog zeroes it before sending the end log.
     */
    var repeatMs = 0L
        private set
    private var timedMetaListener: TimedMetaListener? = null
    /**
     * One-shot action run by onUpdateMediaData and then dropped; resetRequestData also drops it so
     * an old request's action cannot run for a new one.
     */
    private var actionOnUpdatedMediaData: (() -> Unit)? = null
    /**
     * Position in ms to seek to once content loads; presenterLoadVideo uses it a single time and
     * zeroes it. A non-zero value also makes loadContentsVideo skip the intro.
     */
    private var contentsStartPosition = 0L
    var eventListener: KTVPlayerPresenterEventListener? = null
    /**
     * Changed only through setAdPlaying, which also updates the controller view model.
     */
    var isAdPlaying = false
        private set
    internal var videoRequest: VideoRequest? = null

    internal val appId = KakaoTVSDK.config.service
    private val newKlimtProvider = NewKlimtProvider()
    private val katzProvider = KatzProvider()
    private val abrConfigLoader = AbrConfigLoader()
    /**
     * Lazy, and wired to adEventListener, so the ad manager's callbacks land in this presenter.
     */
    private val adManager: AdManager by lazy { AdManagerHelper.create(adEventListener) }
    internal val adManagerLive: AdManagerLive by lazy { AdManagerHelper.create() }

    /**
     * Tracks progress, completion and unmute for the config parsed in onStartPvtLog.
     */
    private val eventTracker : EventTracker by lazy { EventTrackerImpl(coroutineScope) }

    var videoType: VideoType = VideoType.INVALID
        private set
    /**
     * Assigning this field directly, as loadMetadata and loadLiveMetaData do, updates only the
     * presenter; setMediaData also pushes the value to the view model, refreshes rating and notify
     * data and notifies the listener.
     */
    var mediaData: KTVMediaData = KTVMediaData.None
    private val trackingProvider = TrackingProvider()

    /**
     * These getters read playerViewModel on every access instead of caching the child view models.
     */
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

    /** The ad controller's data (the ad's step, skip, banner and sequence) while an ad plays. */
    val adControllerViewData: LiveData<KTVAdControllerViewData?>
        get() = adViewModel.adControllerViewData

    private val ratingViewModel: KTVVideoRatingViewModel
        get() = playerViewModel.ratingViewModel

    private val authToken: String?
        get() = kotlin.run { KakaoTVSDK.authToken }

    /**
     * Picks the position in ms where content should start, checking in order: a forced position,
     * then the VOD start position, then the resume offset, else 0. When seeking is disabled all
     * three are ignored. With no forced position, a VOD request with startPositionSec 30 yields 30
     * × 1000 = 30000 ms. With no start position (-1) and resumeOffset 45000, it yields 45000 and
     * shows the continuous-playback toast. forcePosition arrives in ms from the ad manager's
     * onStartContentsVideo.
     */
    private fun checkContentsStartPosition(forcePosition: Long = 0) {
        val startPosition = videoRequest?.startPositionSec ?: -1
        val resumeOffset = mediaRawData?.resumeOffset ?: 0L
        val contentsStartPosition = when {
            // 특정 위치로 파라미터가 들어온 경우
            forcePosition > 0 && !seekingDisabled -> {
                L.d("contentsStartPosition = forcePosition($forcePosition)")
                forcePosition
            }

            // 스타트 위치가 들어온 경우
            isVodVideo && startPosition >= 0 && !seekingDisabled -> {
                L.d("contentsStartPosition = startPositionSec($startPosition)")
                startPosition * MILLI_SECOND
            }

            // 연속재생 위치가 있는 경우
            resumeOffset > 0 && !seekingDisabled -> {
                L.d("contentsStartPosition = resumeOffset($resumeOffset)")
                KakaoTVSDK.applicationContext.getString(R.string.kakaotv_toast_continuous_playback).let {
                    // The toast lasts 3000 ms and is dropped by showToastMessage in MINI mode.
                    showToastMessage(it, 3000)
                }

                resumeOffset
            }
            else -> 0L
        }
        this.contentsStartPosition = contentsStartPosition
    }

    /**
     * Edge errors for a live stream with code "4042" show the live finish view and return before
     * the interceptor or the onOpenError listener are called; any other code reaches both.
     */
    private fun handleEdgeException(edgeException: EdgeException) {
        val errorCode = edgeException.errorCode
        val errorMessage = edgeException.message

        if (isLiveVideo && errorCode == "4042") {
            showFinishView(PlayerViewState.Finish.Live)
            return
        }

        if (errorInterceptor?.intercept(edgeException) != true) {
            // The code is stored on the shared enum constant, so it stays there until the next
            // edge error writes it.
            ErrorCode.KAMP_EDGE_ERROR.extra = errorCode
            showError(ErrorCode.KAMP_EDGE_ERROR, ErrorType.NONE, errorMessage)
        }

        playerListener?.onOpenError(errorCode, errorMessage)
    }

    /**
     * When the interceptor does not claim it, each listed code shows the server message; codes
     * outside the list show no view. The listener's onOpenError is called in every case.
     */
    private fun handleEdgeVodException(edgeVodException: EdgeVodException) {
        val errorCode = edgeVodException.errorCode
        val errorMessage = edgeVodException.message

        if (errorInterceptor?.intercept(edgeVodException) != true) {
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

    /**
     * Without a tid from an earlier ready call, the whole current request is loaded again; with
     * one, only the play request is sent.
     */
    private fun forceForPlay() {
        if (katzSnapshot.tid.isNullOrEmpty()) {
            loadCurrentVideoRequest()
        } else {
            loadPlayVideoData()
        }
    }

    /**
     * Bridges ad manager callbacks into this presenter: switching between ad and content playback,
     * ad error handling, banner and controller data, and mid-roll marks on the seek bar.
     */
    private val adEventListener = object : AdEventListener {
        private val appCtx: Context
            get() = context
        private val presenter: KakaoTVPlayerPresenter
            get() = this@KakaoTVPlayerPresenter

        override fun getDeviceWidth(): Int {
            return presenter.deviceWidth
        }

        override fun getDeviceHeight(): Int {
            return presenter.deviceHeight
        }

        override fun isAdPlaying(): Boolean = presenter.isAdPlaying

        override fun onStartContentsVideo(contentsPositionMs: Long) {
            presenter.run {
                // Order matters: the ad player is released and the view cleared first. Then the
                // start position is computed from the ad manager's content position. The ad flag
                // is cleared before loadContentsVideo so presenterLoadVideo applies clipping and
                // seeking to the content.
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
                // Reached after the last ad has ended, e.g. post-rolls, and is the only shown path
                // into onCompletionInternal.
                setAdPlaying(false)
                playerManager.onEndAdVideo()
                onCompletionInternal()
            }
        }

        override fun onStartAdVideo(url: String) {
            presenter.run {
                // The ad flag is set before loading, so presenterLoadVideo skips clipping and
                // seeking; the ad URL loads at position 0, speed 1.0 and repeat mode 0 regardless
                // of the user's settings.
                setAdPlaying(true)
                notifyViewModel.stopDisplay(true)
                playerManager.onStartAdVideo()
                presenterLoadVideo(PlayInfo(url, url), 0L, 1.0f, 0)
            }
        }

        override fun onAdSkip() {
            presenter.playWhenReady = true
        }

        // Returns true, after showing the ad API error, only when the device is online, the
        // exception is an ad network exception and skipOnErrorOfAdApi is not set. When offline, or
        // for other exceptions, it returns false and leaves handling to the ad manager.
        override fun onInterceptException(exception: KTVAdException): Boolean {
            presenter.run {
                if (!NetworkUtils.isError(appCtx) && exception is KTVAdNetworkException) {
                    if (mediaRawData?.skipOnErrorOfAdApi == true) return false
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
            presenter.adBanner = adBanner
        }

        // Each offset string becomes one highlight in ms on the seek bar, colored and sized from
        // the mid-roll resources.
        override fun onMidRollTimeoffsets(timeoffsets: List<String>) {
            presenter.run {
                controllerViewModel.setHighlightList(
                    timeoffsets.map {
                        KTVSeekBar.Highlight(
                            appCtx.getColorCompat(R.color.ktv_seek_bar_mid_roll),
                            it.toMillis().toInt(),
                            appCtx.getDimenToPixel(R.dimen.ktv_seek_bar_mid_roll_width)
                        )
                    }
                )
            }
        }
    }

    /**
     * A reserved live waits on the socket; its refresh event loads the request again.
     */
    private val socketListener: KakaoTVSocketListener by lazy {
        KakaoTVSocketListener { loadCurrentVideoRequest() }
    }

    init {
        // Registers for the base player's timer callbacks, which drive live-stat polling through
        // onStartTimerTask and onStopTimerTask.
        playerManager.setOnTimerTaskListener(this)
        setPlayerSettings(PlayerSettings.getDefaultPlayerSettings())
        // The ad view model sends its tracking through the same provider as sendTracking and
        // sendAdTracking.
        adViewModel.trackingProvider = trackingProvider
    }

    /**
     * Metadata and the finish action button are fetched whenever the error carries their URLs,
     * even if the interceptor claims the error. Without interception each code picks a view:
     * password alerts, age checks, login links, reserved live, finish or purchase views. Any
     * unknown code shows the server message. onOpenError is called in every case.
     */
    private suspend fun handleKatzException(e: KatzException) {
        val errorCode = e.errorCode
        val message = e.data.message
        e.data.metaUrl?.let { coroutineScope.launch { loadMetadata(it) } }
        e.data.actionReq?.let { coroutineScope.launch { loadFinishActionMeta(it.url) } }
        if (errorInterceptor == null || !errorInterceptor!!.intercept(e)) {
            when (errorCode) {
                "EncodingNotCompleted", "FailedEncoding" -> showError(
                    ErrorCode.NONE,
                    ErrorType.NONE,
                    message
                )

                "PasswordIncorrect" -> showPasswordAlert(PlayerViewState.Error.PasswordInvalidAlert)

                // authorization error
                "NeedPassword" -> showPasswordAlert(PlayerViewState.Error.PasswordAlert)
                "NeedAuth18", "NeedAuth19", "NeedAuthLive19" -> {
                    // Age-auth errors with a check URL first ask whether the user is already
                    // verified; loadDirectUrl then either plays or shows the adult view.
                    if (!e.data.checkUrl.isNullOrEmpty()) {
                        loadDirectUrl(errorCode, message, e.data.checkUrl)
                    } else {
                        showError(ErrorCode.NONE, ErrorType.NONE, message)
                    }
                }

                "NeedLogin", "Need19Login" -> {
                    showError(
                        ErrorCode.NONE,
                        ErrorType.LINK,
                        message,
                        context.getString(R.string.kakaotv_login)
                    )
                }

                "ReservedLive" -> showReserved(e.data)

                "AgeLimited18", "AgeLimited19", "AgeLimitedLive19" -> showAdultInfo(
                    errorCode, e.data.checkUrl, message
                )

                // right violation
                "CleanCenterTemporaryRightViolations" -> showError(
                    ErrorCode.NONE, ErrorType.LINK, message,
                    context.getString(R.string.kakaotv_link),
                    "http://www.policy.example/right"
                )

                "LiveFinished" -> showFinishView(PlayerViewState.Finish.Live)
                "NoPurchased" -> showPurchase(e.data)
                else -> {
                    // An empty server message falls back to the generic play error string.
                    var uiMessage = message
                    if (uiMessage.isEmpty()) {
                        uiMessage = context.getString(R.string.kakaotv_error_play)
                    }
                    showError(
                        ErrorCode.NONE, ErrorType.NONE,
                        uiMessage
                    )
                }
            }
        }
        playerListener?.onOpenError(errorCode, message)
    }

    /**
     * Only the three listed subclasses get a view; any other NetworkException shows nothing from
     * here.
     */
    private suspend fun handleNetworkException(error: NetworkException) {
        if (error is KatzException) {
            handleKatzException(error)
        } else if (error is EdgeException) {
            handleEdgeException(error)
        } else if (error is EdgeVodException) {
            handleEdgeVodException(error)
        }
    }


    /**
     * The timeout view offers RETRY and uses the common play error text rather than the exception
     * message, which is only logged.
     */
    private fun handleSocketTimeoutException(e: SocketTimeoutException) {
        L.w(e.message ?: "SocketTimeoutException")
        showError(
            ErrorCode.SOCKET_TIMEOUT,
            ErrorType.RETRY,
            context.getString(R.string.kakaotv_error_common_play)
        )
    }

    private fun hideNetworkLoading() {
        playerViewModel.setIsNetworkLoading(false)
    }

    private fun hideToastMessage() {
        playerViewModel.removeToastMessage()
    }

    private fun isCoverView(): Boolean {
        return playerViewState == PlayerViewState.Cover
    }

    private fun isPublicLive(): Boolean {
        // Any non-live media counts as not public; a live counts as public unless it needs a
        // password.
        val data = mediaData as? KTVMediaData.Live ?: return false
        return !data.needPassword
    }

    /**
     * ABR 설정 로드
     */
    private fun loadAbrConfig() {
        // On success the config is stored on the player manager; failure and cancellation are only
        // logged, so playback goes on without an ABR config.
        abrConfigLoader.load({ url, config ->
            playerManager.abrConfig = config
        }, { url, reason ->
            L.w("[ABR] config load failed. url:$url, reason:$reason")
        }, { url ->
            L.w("[ABR] config load canceled. url:$url")
        })
    }

    /**
     * A null or empty URL clears the button, and so does a failed request; a null action yields a
     * button with all-null fields.
     */
    suspend fun loadActionMeta(metaUrl: String?) {
        if (metaUrl.isNullOrEmpty()) {
            controllerViewModel.setActionButtonData(null)
            return
        }

        L.d("loadActionMeta(metaUrl=$metaUrl)")
        val action: KatzAction? = try {
            katzProvider.requestActionData(
                metaUrl, authToken
            )
        } catch (e: Exception) {
            L.e(e)
            controllerViewModel.setActionButtonData(null)
            return
        }

        try {
            val data = ActionButtonData(
                action?.actionButton?.buttonText,
                action?.actionButton?.landingUri,
                action?.actionButton?.clickTracking
            )
            controllerViewModel.setActionButtonData(data)
        } catch (e: Exception) {
            L.e(e)
            controllerViewModel.setActionButtonData(null)
        }
    }

    /**
     * Builds the vmap callback info from the request's vmap data, the replay count and the view
     * size. If no ad request URL results, content loads directly. Otherwise the info goes to the
     * ad manager as JSON, which later calls back into adEventListener to start ads or content.
     */
    private fun loadAdVideoOrContentsVideo() {
        showPreparingView()

        val vmapInfoMap = mediaRawData?.vmapReq ?: emptyMap()
        val replayCount = videoRequest?.replayCount ?: 0
        val callBackInfo = VmapJsonObjectConverter.convert(vmapInfoMap, replayCount, playerViewSize.width, playerViewSize.height)
        val reqUrl = if (callBackInfo.containsKey("req_url")) callBackInfo["req_url"] as String else ""

        // The vmap request is consumed here, so a later call on the same raw data builds its info
        // from an empty map.
        mediaRawData?.vmapReq = null

        /**
         * 광고 url이 정상적으로 파싱되지 않은 경우 content url 로드
         */
        if (callBackInfo.isNullOrEmpty() || reqUrl.isBlank()) {
            // Without an ad, the start position is computed with no forced position, and content
            // starts at previousLocationPosition.
            checkContentsStartPosition()
            loadContentsVideo(previousLocationPosition)
            return
        }

        val metadataJson = moshi.adapter(Map::class.java).toJson(callBackInfo)
        adManager.requestVMapUrl(
            requestUrl = reqUrl,
            requestBody = metadataJson,
            adid = KakaoTVSDK.adId,
            isLimitAdTrackingEnabled = KakaoTVSDK.isLimitAdTrackingEnabled,
            message = LoadAdVideoOrContentsVideoFunction(adManagerLive)
        )
    }

    /**
     * Plays the intro when one exists and content starts at 0; otherwise it plays the content. Raw
     * data must exist, else an error view is shown. In the content branch playInfo must be
     * non-null.
     */
    private fun loadContentsVideo(startPosition: Long = 0L) {
        if (mediaRawData == null) {
            showDefaultError(ErrorCode.MEDIA_RAW_DATA_NOT_FOUND)
            return
        }

        if (mediaRawData?.hasIntro == true && contentsStartPosition == 0L) {
            // The intro plays at 0 with speed 1 and repeat 0; onCompletion later loads the content
            // at previousLocationPosition.
            isIntroPlaying = true
            val url = mediaRawData?.introUrl.orEmpty()
            val playInfo = PlayInfo(url = url, urlForRemote = url)
            presenterLoadVideo(
                playInfo = playInfo,
                startPositionMs = 0L,
                speed = 1F,
                repeatMode = 0
            )
        } else {
            isIntroPlaying = false
            if (contentsStartPosition > 0L) {
                // Starting mid-way skips the rating and paid-placement notices meant for the
                // opening.
                ratingViewModel.skipShowing()
                notifyViewModel.skipShowing()
            }
            val playInfo = mediaRawData?.playInfo!!
            playInfo.isPublicLive = isPublicLive()
            presenterLoadVideo(
                playInfo = playInfo,
                startPositionMs = startPosition,
                speed = lastContentSpeed,
                repeatMode = lastContentRepeatMode
            )
        }
    }

    /**
     * Asks whether the user already passed age auth. If so, it sends the play request; if not, it
     * shows the adult view with the original code, URL and message. A Klimt error with an
     * additional URL shows a login link for login codes and the adult view for other codes. Any
     * other failure goes to parsingErrorException.
     */
    private suspend fun loadDirectUrl(errorCode: String?, message: String?, checkUrl: String?) {
        try {
            val directUrlResult = newKlimtProvider.loadDirectUrl(
                path = checkUrl.orEmpty(),
                token = authToken
            )

            if (directUrlResult.isAgeAuth) {
                loadPlayVideoData()
            } else {
                showAdultInfo(errorCode, checkUrl, message)
            }

        } catch (e: Exception) {
            L.e(e)
            if (e is KlimtException && e.data.additionalInfo?.url.isNullOrEmpty().not()) {
                val klimtErrorCode = e.errorCode
                if (klimtErrorCode == "Need19Login" || klimtErrorCode == "NeedLogin") {
                    showError(
                        errorCode = ErrorCode.NONE,
                        errorType = ErrorType.LINK,
                        errorMessage = e.data.message,
                        linkLabel = context.getString(R.string.kakaotv_login)
                    )
                } else {
                    showAdultInfo(e.data.code, e.data.additionalInfo?.url, e.data.message)
                }
            } else {
                parsingErrorException(e)
            }
        }
    }

    /**
     * Same contract as loadActionMeta but for the finish-screen button: an empty URL or a failed
     * request clears it.
     */
    suspend fun loadFinishActionMeta(metaUrl: String?) {
        if (metaUrl.isNullOrEmpty()) {
            controllerViewModel.setFinishActionButtonData(null)
            return
        }
        L.d("loadFinishActionMeta(metaUrl=${metaUrl})")
        try {
            val katzActionMetaData = katzProvider.requestActionData(
                url = metaUrl,
                authToken = authToken
            )
            val actionButtonData = ActionButtonData(
                buttonText = katzActionMetaData?.actionButton?.buttonText,
                buttonClickThroughUrl = katzActionMetaData?.actionButton?.landingUri,
                buttonClickTrackingUrl = katzActionMetaData?.actionButton?.clickTracking
            )
            controllerViewModel.setFinishActionButtonData(actionButtonData)
        } catch (e: Exception) {
            L.e(e)
            controllerViewModel.setFinishActionButtonData(null)
        }
    }

    /**
     * Chooses the live or clip metadata request by videoType and stores the result in mediaData.
     * Other types only run onCompleted. onCompleted is not called when the request fails. A null
     * response throws and is handled like any failure.
     */
    internal suspend fun loadMetadata(metaUrl: String?, onCompleted: () -> Unit = {}) {
        if (metaUrl.isNullOrEmpty()) {
            onCompleted()
            return
        }

        try {
            when (videoType) {
                VideoType.LIVE -> {
                    val katzLiveMetadata = katzProvider.requestLiveMetadata(
                        metaUrl = metaUrl,
                        authToken = authToken,
                        uuid = Preference.uuid,
                        service = appId,
                        section = section,
                        section2 = section2,
                        playToken = videoRequest?.playToken
                    )!!
                    val mediaData = katzLiveMetadata.toMediaData()
                    this.mediaData = mediaData

                    val chattingGroupId = katzLiveMetadata.liveLink?.live?.liveAdditionalData?.chattingGroupId

                    // The chat group id is forwarded only when present and non-empty.
                    if (chattingGroupId.isNullOrEmpty().not()) {
                        playerListener?.onNotifyChattingGroupId(chattingGroupId!!)
                    }
                    onCompleted()
                }
                VideoType.SHORT,
                VideoType.CLIP,
                VideoType.FULL -> {
                    val katzClipMetadata = katzProvider.requestClipMetadata(
                        metaUrl = metaUrl,
                        authToken = authToken,
                        uuid = Preference.uuid,
                        service = appId,
                        section = section,
                        section2 = section2,
                        playToken = videoRequest?.playToken
                    )!!
                    val mediaData = katzClipMetadata.toMediaData()
                    this.mediaData = mediaData
                    onCompleted()
                }
                else -> {
                    onCompleted()
                }
            }
        } catch (e: Exception) {
            // A cancelled job rethrows here, so cancellation never turns into an error view; other
            // failures clear autoplay and show an error.
            coroutineContext.ensureActive()
            L.w(e)
            onFailToLoadVideoData(e)
        }
    }

    /**
     * Needs a request and a tid from an earlier ready response; without them it shows the matching
     * error. It sets playWhenReady, sends the play request and merges the response into
     * katzSnapshot. It then resolves raw data, loads ABR config, sets cookies and tracking, and
     * hands off to the ad-or-content step.
     */
    private fun loadPlayVideoData() {
        val videoRequest = videoRequest
        val tid = katzSnapshot.tid
        if (videoRequest == null) {
            L.w("videoRequest must not null!")
            showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
            return
        } else if (tid.isNullOrEmpty()) {
            L.w("tid must not null!")
            showDefaultError(ErrorCode.TID_NOT_FOUND)
            return
        }

        // A second call while a play request is in flight returns here; the flag is cleared once
        // the response or failure arrives.
        if (requestedPlay) return

        requestedPlay = true
        playWhenReady = true

        jobPlay?.cancel()
        jobPlay =
            coroutineScope.launch {
                try {
                    val response =
                        katzProvider.requestPlay(
                            videoRequest,
                            authToken,
                            Preference.uuid,
                            appId,
                            section,
                            section2,
                            tid
                        )!!
                    // If jobPlay was cancelled during the request, the job stops before touching
                    // any shared state.
                    ensureActive()
                    val katzPlay = response.source
                    katzSnapshot += katzPlay
                    requestedPlay = false
                    setMediaRawData(locationResolver.resolve(videoRequest, katzPlay, tid))

                    ensureActive()
                    loadAbrConfig()

                    ensureActive()
                    if (katzPlay.videoLocation != null) {
                        // CDN cookies are set only when the play response carries a video
                        // location.
                        cdnCookie.setCookie(response.cookies)
                    }

                    val snowpeak = mediaRawData?.edgeInfo?.snowpeak
                    setTrackingDelegate(snowpeak, mediaRawData.isAbr())
                    setTrackingDelegate(katzSnapshot)
                    updateOutputList()

                    // Launched as children of jobPlay, so cancelling jobPlay also cancels the
                    // action-button requests.
                    launch { loadPlayActionMeta(katzPlay) }
                    launch { loadPlayFinishActionMeta(katzPlay) }

                    loadAdVideoOrContentsVideo()
                } catch (e: Exception) {
                    // The flag is cleared before ensureActive so a cancelled job cannot leave
                    // later play requests blocked.
                    requestedPlay = false
                    ensureActive()
                    onFailToLoadVideoData(e)
                }
            }
    }

    //region api

    private suspend fun loadReadyNPlayVideoData(
        videoRequest: VideoRequest,
        playWhenReady: Boolean = true,
    ) {
        resetRequestData()

        this.videoRequest = videoRequest
        this.playWhenReady = playWhenReady

        videoType = videoRequest.type

        try {
            val resp =
                katzProvider.requestReadyNPlay(
                    videoRequest,
                    authToken,
                    Preference.uuid,
                    appId,
                    section,
                    section2
                )!!

            coroutineContext.ensureActive()
            val katzReadyNPlay = resp.source
            katzSnapshot += katzReadyNPlay

            // Metadata loads in the presenter scope, not as a child of the current job, so
            // cancelling jobLoad does not stop it.
            coroutineScope.launch {
                katzReadyNPlay.metaUrl.let {
                    loadMetadata(it)
                }
            }

            Preference.uuid = katzReadyNPlay.uuid

            setMediaRawData(
                locationResolver.resolve(
                    videoRequest,
                    katzReadyNPlay,
                    katzReadyNPlay.tid,
                    protocol = mediaProtocolOf(videoRequest.type)
                ))

            coroutineContext.ensureActive()
            loadAbrConfig()

            coroutineContext.ensureActive()
            katzReadyNPlay.videoLocation?.let { cdnCookie.setCookie(resp.cookies) }

            setTrackingDelegate(mediaRawData?.edgeInfo?.snowpeak, mediaRawData.isAbr())
            setTrackingDelegate(katzSnapshot)
            onImpressionPvtLog()

            updateOutputList()

            coroutineScope.launch { loadActionMeta(katzReadyNPlay.actionReq?.url) }
            coroutineScope.launch { loadFinishActionMeta(katzReadyNPlay.finishActionReq?.url) }

            // When the host shows its own alert, playback does not start from this call.
            if (eventListener?.checkShowCustomAlert() == true) {
                // DO NOTHING
            } else {
                readyForPlay()
            }
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            onFailToLoadVideoData(e)
        }
    }

    /**
     * Ready-only path used when autoplay is not allowed. It stores the ready response in
     * katzSnapshot, resolves no raw data, and shows the cover once metadata arrives. A later
     * play() from the cover reaches forceForPlay, which finds the tid and sends the play request.
     */
    private suspend fun loadReadyVideoData(videoRequest: VideoRequest) {
        resetRequestData()

        this.videoRequest = videoRequest
        this.playWhenReady = false

        videoType = videoRequest.type

        try {
            val katzReady =
                katzProvider.requestReady(videoRequest, authToken, Preference.uuid, appId, section, section2)!!

            coroutineContext.ensureActive()

            loadAbrConfig()

            coroutineContext.ensureActive()

            katzSnapshot += katzReady
            Preference.uuid = katzReady.uuid

            setTrackingDelegate(mediaRawData?.edgeInfo?.snowpeak, mediaRawData.isAbr())
            setTrackingDelegate(katzSnapshot)
            onImpressionPvtLog()

            loadMetadata(katzReady.metaUrl) {
                if (eventListener?.checkShowCustomAlert() == true) {
                    // DO NOTHING
                } else {
                    showCoverView()
                }
            }
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            onFailToLoadVideoData(e)
        }
    }

    //endregion

    private fun loadReplayVideoRequest(
        videoRequest: VideoRequest,
        restoreResizeMode: Int? = null,
    ) {
        jobLoad?.cancel()
        jobLoad =
            coroutineScope.launch {
                val edgeConfig =
                    try {
                        locationResolver.edgeProvider.loadConfig()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so it is not swallowed by the fallback below.
                        throw e
                    } catch (e: Exception) {
                        EdgeConfig()
                    }
                val currentRequest = VideoRequest.Builder(videoRequest).setEdgeConfig(edgeConfig).build()
                if (!isMuteSetByUser) {
                    currentRequest.mute?.let {
                        setMute(it)
                    }
                }

                when (currentRequest.type) {
                    VideoType.CLIP,
                    VideoType.FULL,
                    VideoType.LIVE,
                    -> {
                        if (currentRequest.isKampVideo) {
                            // No impression log on this path, and playback starts at once.
                            loadVideoData(false, currentRequest, true)
                        } else if (currentRequest.isDirectVideo) {
                            urlForPlay(currentRequest)
                        } else {
                            loadReadyNPlayVideoData(currentRequest)
                        }
                    }
                    VideoType.SHORT -> {
                        if (currentRequest.hasKatzShortPlay) {
                            loadShortsKatzMediaStreams(currentRequest)
                        } else if (currentRequest.hasKampShortPlay) {
                            loadShortsKampMediaStreams(currentRequest)
                        } else {
                            onInvalidVideoRequest()
                        }
                    }
                    VideoType.INVALID -> onInvalidVideoRequest()
                }

                restoreResizeMode?.let { orientation ->
                    playerViewModel.setResizeMode(orientation)
                }
            }
    }

    /** 최초 시작 시에는 KampMedia Stream 위주로 조합. */
    private suspend fun loadShortsKampMediaStreams(
        videoRequest: VideoRequest,
        playWhenReady: Boolean = true,
    ) {
        val previousMediaRawData = mediaRawData
        resetRequestData()
        this.videoRequest = videoRequest
        this.playWhenReady = playWhenReady
        // 요청마다 갱신
        setVideoType(videoRequest.type)
        videoRequest.readyNPlay?.let { readyNPlay ->
            katzSnapshot = katzSnapshot.plus(readyNPlay)
        }
        (videoRequest.videoProfile ?: VideoProfile.AUTO).let { profile ->
            userSelectedProfile = profile
            // AUTO keeps whatever playingProfile resetRequestData left, which is AUTO.
            if (profile != VideoProfile.AUTO) {
                // 최초 시작에는 지정된 화질로 미디어를 고정합니다.
                playingProfile = profile
            }
        }
        // KampMedia short 경로에서 최초 콘텐츠 준비와 플레이백 설정 과정에서 예외 발생 시 캐치
        try {
            val mediaRawData =
                locationResolver.refresh(previousMediaRawData, videoRequest)
                    .also { currentCoroutineContext().ensureActive() }
                    ?: run {
                        val protocol = mediaProtocolOf(videoRequest.type)
                        locationResolver.resolve(videoRequest, protocol = protocol)
                    }
            setMediaRawData(mediaRawData)
            currentCoroutineContext().ensureActive()
            loadAbrConfig()
            currentCoroutineContext().ensureActive()
            setTrackingDelegate(mediaRawData?.edgeInfo?.snowpeak, mediaRawData.isAbr())
            // KakaoTV resolve 성공 시 갱신된 katz snapshot 적용
            setTrackingDelegate(katzSnapshot)
            updateOutputList()

            val url = mediaRawData?.playInfo?.url ?: ""
            val id =
                when {
                    isVodVideo -> {
                        mediaRawData?.edgeInfo?.vid ?: ""
                    }

                    isLiveVideo -> {
                        mediaRawData?.edgeInfo?.uniqId ?: ""
                    }

                    else -> {
                        "UNKNOWN"
                    }
                }
            // A missing protocol type maps through UNKNOWN's type.
            val mediaProtocol = Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type)
            val playback =
                PlaybackItem
                    .Builder(Uri.parse(url))
                    .protocol(mediaProtocol)
                    .cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
                    .availableCast(mediaRawData?.playInfo?.getAvailableCast() == true)
                    .mediaId(id)
            // Clipping uses 0 as the default start and Long.MIN_VALUE as the default end when raw
            // data has no clip bounds.
            if (isVodVideo) {
                playback.clippingConfig(
                    PlaybackItem.ClippingConfig(
                        mediaRawData?.clipStartPositionUs ?: 0L,
                        mediaRawData?.clipEndPositionUs ?: Long.MIN_VALUE,
                    ),
                )
            }
            // Passes repeat mode 1 rather than lastContentRepeatMode. The start position is
            // startPositionSec × 1000, e.g. 15 s becomes 15000 ms, or 0 when the request holds -1.
            prepareVideo(
                playback.build(),
                1,
                // -1 means no start position was requested
                when {
                    (videoRequest.startPositionSec != -1) -> videoRequest.startPositionSec * MILLI_SECOND

                    else -> 0L
                },
                lastContentSpeed,
            )
        } catch (e: Exception) {
            // cancel로 들어오는 예외는 별도 처리하지 않음
            currentCoroutineContext().ensureActive()
            L.e(e)
        }
    }

    companion object {
        /**
         * Multiplier from the seconds in a VideoRequest to the ms the player takes.
         */
        private const val MILLI_SECOND = 1000L
    }

    /**
     * Shorts 전용 loadVideoData.
     * 건거를 비디오플레이어로 알림 따위의 부가 로직 제외하고 단순 로딩 및 재생만 담당
     */
    suspend fun loadShortsKatzMediaStreams(videoRequest: VideoRequest, playWhenReady: Boolean = true) {
        // Without a readyNPlay on the request it returns before resetting anything, so the
        // previous playback stays as it was.
        val readyNPlay = videoRequest.readyNPlay ?: return

        resetRequestData()
        this.videoRequest = videoRequest
        this.playWhenReady = playWhenReady
        videoType = videoRequest.type
        this.katzSnapshot += readyNPlay
        Preference.uuid = readyNPlay.uuid

        try {
            // loadLocation
            setMediaRawData(locationResolver.resolve(videoRequest, readyNPlay, readyNPlay.tid))
            coroutineContext.ensureActive()

            // abr config 설정
            loadAbrConfig()
            coroutineContext.ensureActive()

            // Cookies come from the resolved edge info here, not from a response header.
            cdnCookie.setCookie(mediaRawData?.edgeInfo?.cookies ?: emptyList())

            setTrackingDelegate(
                mediaRawData?.edgeInfo?.snowpeak,
                enableAbr = mediaRawData.isAbr()
            )
            setTrackingDelegate(katzSnapshot)
            updateOutputList()

            val url = mediaRawData?.playInfo?.url ?: ""
            val mediaId = when {
                isVodVideo -> mediaRawData?.edgeInfo?.vid ?: ""
                isLiveVideo -> mediaRawData?.edgeInfo?.uniqId ?: ""
                else -> "UNKNOWN"
            }
            var playbackItem =
                Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type).let { protocol ->
                    PlaybackItem.Builder(Uri.parse(url))
                        .protocol(protocol)
                        .cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
                        .availableCast(mediaRawData?.playInfo?.getAvailableCast() ?: false)
                        .mediaId(mediaId)
                }
            if (isVodVideo) {
                playbackItem = playbackItem.clippingConfig(
                    PlaybackItem.ClippingConfig(
                        mediaRawData?.clipStartPositionUs ?: 0L,
                        mediaRawData?.clipEndPositionUs
                            ?: Long.MIN_VALUE
                    )
                )
            }
            // Only VOD honours the start position, e.g. 20 s becomes 20000 ms; live and others
            // start at 0.
            val startPosition = if (isVodVideo && videoRequest.startPositionSec != -1) videoRequest.startPositionSec * MILLI_SECOND else 0L

            prepareVideo(playbackItem.build(), 1, startPosition, lastContentSpeed)
        } catch (e: Exception) {
            coroutineContext.ensureActive()

            L.e(e)
        }
    }

    /**
     * Loads Kamp-backed clip, full or live requests. canImpression decides whether the impression
     * log is sent; playWhenReady decides between preparing playback at once and showing the cover.
     * Load failures clear autoplay and show an error.
     */
    private suspend fun loadVideoData(canImpression: Boolean, videoRequest: VideoRequest, playWhenReady: Boolean) {
        if (!isMuteSetByUser) {
            videoRequest.mute?.let { setMute(it) }
        }
        // 요청 초기화 전의 데이터로 refresh 를 시도한다
        val previousMediaRawData = mediaRawData
        resetRequestData()
        this.videoRequest = videoRequest
        this.playWhenReady = playWhenReady
        videoType = videoRequest.type
        videoRequest.readyNPlay?.let { katzSnapshot += it }

        val videoProfile = videoRequest.videoProfile
        if (videoProfile != null) {
            // A given profile becomes the user selection, and anything but AUTO also pins
            // playingProfile; no profile means AUTO.
            userSelectedProfile = videoProfile
            if (videoProfile != VideoProfile.AUTO) {
                playingProfile = videoProfile
            }
        } else {
            userSelectedProfile = VideoProfile.AUTO
        }
        playerViewModel.setIsKampVideo(videoRequest.isKampVideo)

        try {
            // refresh returning null means the old data cannot be reused, so a fresh resolve
            // follows.
            var data = locationResolver.refresh(previousMediaRawData, videoRequest)
            coroutineContext.ensureActive()
            if (data == null) {
                data = locationResolver.resolve(videoRequest, protocol = mediaProtocolOf(videoRequest.type))
            }
            setMediaRawData(data)
            coroutineContext.ensureActive()

            // abr config 설정
            loadAbrConfig()
            coroutineContext.ensureActive()

            setTrackingDelegate(
                mediaRawData?.edgeInfo?.snowpeak,
                enableAbr = mediaRawData.isAbr()
            )
            setTrackingDelegate(katzSnapshot)
            if (canImpression) {
                onImpressionPvtLog()
            }
            updateOutputList()

            // The playback item also carries the profile chosen by currentProfile from the current
            // track list and playingProfile.
            if (playWhenReady) {
                val url = mediaRawData?.playInfo?.url ?: ""
                val mediaId = when {
                    isVodVideo -> mediaRawData?.edgeInfo?.vid ?: ""
                    isLiveVideo -> mediaRawData?.edgeInfo?.uniqId ?: ""
                    else -> "UNKNOWN"
                }
                val protocol = Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type)
                val playbackItem = PlaybackItem.Builder(Uri.parse(url))
                    .protocol(protocol)
                    .cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
                    .availableCast(mediaRawData?.playInfo?.getAvailableCast() ?: false)
                    .videoProfile(
                        KampVideoProfile.convert(
                            mediaRawData.currentProfile(playerManager.videoTrackList, playingProfile).name
                        )
                    )
                    .mediaId(mediaId)
                if (isVodVideo) {
                    playbackItem.clippingConfig(
                        PlaybackItem.ClippingConfig(
                            mediaRawData?.clipStartPositionUs ?: 0L,
                            mediaRawData?.clipEndPositionUs
                                ?: Long.MIN_VALUE
                        )
                    )
                }
                val startPosition = if (isVodVideo && videoRequest.startPositionSec != -1) videoRequest.startPositionSec * MILLI_SECOND else 0L

                prepareVideo(playbackItem.build(), lastContentRepeatMode, startPosition, lastContentSpeed)
                // Returns so the cover logic below runs only when playback does not start.
                return
            }

            // 자동 재생하지 않을 때는 썸네일이 있으면 커버를 보여준다
            val thumbnail = mediaRawData?.edgeInfo?.thumbnail
            // Without a thumbnail the cover is not shown and the view stays as resetRequestData
            // left it.
            if (!thumbnail.isNullOrEmpty()) {
                if (eventListener?.checkShowCustomAlert() != true) {
                    showCoverView()
                }
            }
        } catch (e: Exception) {
            coroutineContext.ensureActive()

            onFailToLoadVideoData(e)
        }
    }

    private fun resetOneCycleRunningTimeMilliseconds() {
        repeatMs = 0
    }

    /**
     * Clears everything tied to the previous request before a new one loads: type, media data, raw
     * data, profile, play guard, the player (without an end log), view models and all tracking
     * delegates. updateOutputList runs after raw data is cleared, so it does nothing here.
     */
    private fun resetRequestData() {
        setVideoType(VideoType.INVALID)
        setMediaData(KTVMediaData.None)
        setMediaRawData(null)
        playingProfile = VideoProfile.AUTO
        requestedPlay = false

        updateDebugText()

        updateOutputList()
        releasePlayer(false)
        resetVideoData()

        actionOnUpdatedMediaData = null

        spPctTrackingDelegate.clear()
        katzPctTrackingDelegate.clear()
        playerManager.spQoeTrackingDelegate?.clear()
        playerManager.katzQoeTrackingDelegate?.clear()
    }

    /**
     * Resets ad state, play-time counters and the banner, clears each view model in viewModels,
     * then shows the None view.
     */
    private fun resetVideoData() {
        setAdPlaying(false)
        runningTimeMilliseconds = 0
        resetOneCycleRunningTimeMilliseconds()
        adBanner = null

        for (viewModel in viewModels) {
            viewModel.clear()
        }
        showNoneView()

        updateDebugText()
    }

    private fun notifyClipMetaData(metaData: ClipMetaData) {
        L.d("notifyClipMetaData::${metaData.title}")
        playerListener?.onNotifyClipMetaData(metaData)
        updateDebugText()
    }

    private fun notifyLiveMetaData(metaData: LiveMetaData) {
        L.d("notifyLiveMetaData::${metaData.title}")
        controllerViewModel.setLiveMetadata(metaData)
        playerListener?.onNotifyLiveMetaData(metaData)
        updateDebugText()
    }

    /**
     * Runs after all content and ads are done. It releases the player without an end log, zeroes
     * the resume offset so the next start does not resume, and logs the legacy play time. It then
     * picks the ending. With isHideFinishedView only the listener hears state 5 and completion.
     * Otherwise a VOD without purchase under CLEAR_COVER shows the cover; purchase data gives the
     * purchase finish view; live gives the live view; anything else gives the clip view.
     */
    private fun onCompletionInternal() {
        releasePlayer(false)
        mediaRawData?.resumeOffset = 0L
        logActionLegacy(ServerLog(ActionCode.PLAY_TIME, videoType, runningTimeMilliseconds))

        if (playerSettings.isHideFinishedView) {
            playerListener?.onPlayerState(5)
            playerListener?.onCompletion()
        } else {
            if (hasPurchaseData.not() && isVodVideo && playerSettings.completionMode == CompletionMode.CLEAR_COVER) {
                showCoverView()
            } else if (hasPurchaseData) {
                showFinishView(Finish.Purchase)
            } else if (isLiveVideo) {
                showFinishView(Finish.Live)
            } else {
                showFinishView(Finish.Clip)
            }
        }
        // The completion log goes to the player manager whichever ending was chosen.
        playerManager.onComplete(section, runningTimeMilliseconds)
    }

    /**
     * READY, PREV, NEXT and FIRST are forwarded as plain actions, and PLAY_TIME with the play time
     * under NORMAL screen mode whatever the current mode; every other code is dropped.
     */
    private fun logActionLegacy(log: ServerLog) {
        val actionCode = log.actionCode
        when (actionCode) {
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
        // Autoplay is cleared first so the failed request is not reported as autoplay on a retry.
        clearAutoPlayFlag()
        parsingErrorException(throwable)
    }

    /**
     * Pushes rating and paid-placement data, refreshes the quality list, then runs and drops the
     * one-shot action.
     */
    private fun onUpdateMediaData() {
        ratingViewModel.setRatingData(mediaData.ratingData)

        notifyViewModel.setNotifyData(mediaData.isPaidProductPlacementNotify)
        updateOutputList()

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

    /**
     * Loads one URL into the player: an ad, an intro or content. It first copies title, channel
     * and thumbnail from mediaData into the passed PlayInfo, so the caller's object is changed.
     * The media id is the vid for VOD, the uniqId for live and "UNKNOWN" otherwise. Clipping
     * applies only to VOD content, never to an ad. DRM is added when playInfo has DRM info.
     */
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
        playInfo.isLive = isLiveVideo

        if (isVodVideo) {
            videoId = mediaRawData?.edgeInfo?.vid ?: ""
        } else if (isLiveVideo.not()) {
            videoId = "UNKNOWN"
        } else {
            videoId = mediaRawData?.edgeInfo?.uniqId ?: ""
        }

        val protocol = Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type)
        val builder = PlaybackItem.Builder(Uri.parse(videoUrl)).apply {
            protocol(protocol)
            videoProfile(
                com.kakao.kampplayer.player.enums.VideoProfile.convert(
                    mediaRawData.currentProfile(playerManager.videoTrackList, playingProfile).name
                )
            )
            cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
            availableCast(playInfo.getAvailableCast())

            if (isVodVideo && isAdPlaying.not()) {
                val clippingCfg = PlaybackItem.ClippingConfig(
                    startPositionUs = mediaRawData?.clipStartPositionUs ?: 0,
                    endPositionUs = mediaRawData?.clipEndPositionUs ?: Long.MIN_VALUE
                )
                clippingConfig(clippingCfg)
            }
            metadata(
                PlaybackItem.Metadata(
                    title = playInfo.title,
                    subtitle = playInfo.channelName,
                    thumbnailUri = playInfo.thumbnailUrl
                )
            )
            mediaId(videoId)
            playInfo.drmInfo?.let { drmInfo ->
                drm(
                    PlaybackItem.Drm(
                        licenseUrl = drmInfo.licenseUrl,
                        token = drmInfo.token,
                        provider = drmInfo.provider
                    )
                )
            }
        }

        prepareVideo(builder.build(), repeatMode, startPositionMs, speed)

        // The empty-URL error shows after prepareVideo has run. Seeking happens only for non-live
        // content that is neither ad nor intro. A pending contentsStartPosition wins once and is
        // zeroed: with 45000 pending the player seeks to 45000, and later loads use their own
        // startPositionMs.
        if (videoUrl.isEmpty()) {
            showDefaultError(ErrorCode.VIDEO_URL_NOT_FOUND)
        } else if (isAdPlaying.not() && isIntroPlaying.not() && isLiveVideo.not()) {
            if (contentsStartPosition > 0) {
                seekTo(contentsStartPosition)
                contentsStartPosition = 0
            } else {
                seekTo(startPositionMs)
            }
        }
    }

    /**
     * Maps the playback policy to autoplay. NEVER needs both flags. ONLY_WIFI needs
     * isAfterPrepared and a non-mobile network and ignores confirmedAutoPlay. ALWAYS needs only
     * isAfterPrepared. On mobile data under ONLY_WIFI the result is false, so loadVideoRequest
     * takes the ready-only path with a cover.
     */
    private fun resolvePlayWhenReady(isAfterPrepared:Boolean, confirmedAutoPlay:Boolean = true) : Boolean {
        return when (playerSettings.playbackPolicy) {
            PlaybackPolicy.NEVER -> {
                isAfterPrepared && confirmedAutoPlay
            }
            PlaybackPolicy.ONLY_WIFI -> {
                !NetworkUtils.isMobile(context) && isAfterPrepared
            }
            PlaybackPolicy.ALWAYS -> isAfterPrepared
        }
    }


    /**
     * Writes of an unchanged value are skipped so the controller only hears real changes.
     */
    private fun setAdPlaying(value: Boolean) {
        if (isAdPlaying == value) return
        isAdPlaying = value
        controllerViewModel.setIsAdPlaying(value)
    }

    private fun setIsPlaying() {
        playerViewModel.controllerViewModel.apply {
            setIsPlaying(true)
            // The accessibility description depends on whether an ad or content is playing.
            setContentDescription(context.getString(if (this@KakaoTVPlayerPresenter.isAdPlaying) R.string.content_description_ad_controller_playing else R.string.content_description_start))
        }
    }

    /**
     * Assigning videoType directly, as several loaders do, does not reach the view model; this
     * setter updates both.
     */
    private fun setVideoType(value: VideoType) {
        videoType = value
        playerViewModel.setVideoType(value)
    }

    /**
     * 성인 인증 오류 화면을 표시한다
     */
    private fun showAdultInfo(code: String?, url: String?, message: String?) {
        L.d("showAdultInfo::code($code), url($url), message($message)")
        // Null code, URL or message become empty strings in the view state.
        playerViewState = Error.Adult(code ?: "", url ?: "", message ?: "")
        playerViewModel.setPlayerViewState(playerViewState)
        updateDebugText()
    }

    /**
     * Showing the cover removes any toast and seek message and reports state 0 to the listener.
     */
    private fun showCoverView() {
        playerViewState = Cover
        playerViewModel.setPlayerViewState(playerViewState)

        hideToastMessage()
        tabSeekingViewModel.removeSeekingMessage()

        playerListener?.onPlayerState(0)
        updateDebugText()
    }

    /**
     * Always offers RETRY; without a message it uses the live or play error text depending on the
     * current type.
     */
    private fun showDefaultError(errorCode: ErrorCode, errorMessage: String? = null) {
        playerViewState = Error.Normal(errorCode, ErrorType.RETRY, errorMessage ?: context.getString(if (isLiveVideo) R.string.kakaotv_error_live_play else R.string.kakaotv_error_play))
        playerViewModel.setPlayerViewState(playerViewState)

        playerListener?.onPlayerState(-1)
        updateDebugText()
    }

    private fun showError(errorCode: ErrorCode, errorType: ErrorType, errorMessage: String?, linkLabel: String? = null, link: String? = null) {
        L.d("showError::buttonType($errorType), errorMessage($errorMessage), linkLabel($linkLabel), link($link)")
        playerViewState = Error.Normal(errorCode, errorType, errorMessage ?: "", linkLabel, link)
        playerViewModel.setPlayerViewState(playerViewState)

        playerListener?.onPlayerState(-1)
        updateDebugText()
    }

    /**
     * Reports state 5 and completion to the listener along with the view.
     */
    private fun showFinishView(finishData : Finish) {
        playerViewState = finishData
        playerViewModel.setPlayerViewState(playerViewState)

        playerListener?.onPlayerState(5)
        playerListener?.onCompletion()
        updateDebugText()
    }

    private fun showNetworkLoading() {
        // The loading indicator stays hidden when the settings say so.
        playerViewModel.setIsNetworkLoading(!playerSettings.isHideNetworkLoading)
    }

    private fun showNoneView() {
        playerViewModel.setPlayerViewState(None)
        updateDebugText()
    }

    private fun showPasswordAlert(error: Error) {
        playerViewState = error
        playerViewModel.setPlayerViewState(error)

        playerListener?.onPlayerState(-1)
        updateDebugText()
    }

    private fun showPreparingView() {
        playerViewModel.setPlayerViewState(Preparing)
        updateDebugText()
    }

    private fun showPurchase(error: KatzError) {
        playerViewState = Error.Purchase(error)
        playerViewModel.setPlayerViewState(playerViewState)
    }

    /**
     * When the error carries socket info, the socket gets its URL and the first subscribe entry;
     * openSocket must still be called to connect, after which a refresh event reloads the request.
     */
    private fun showReserved(error: KatzError) {
        error.ws?.let { ws ->
            socketListener.setData(ws.url ?: "", ws.subscribes?.get(0))
        }
        playerViewState = Error.Reserved(error.message, error.ws)
        playerViewModel.setPlayerViewState(playerViewState)
    }

    fun getCacheStats(): CacheEventListener.CacheStats? {
        val currentPlayer = playerManager.currentPlayer
        return if (currentPlayer != null) {
            currentPlayer.getCacheStats()
        } else {
            null
        }
    }

    /**
     * Returns "Player not initialized" both when there is no player and when the player has no
     * info string.
     */
    fun getCacheInfoString(isHtml: Boolean): String {
        val currentPlayer = playerManager.currentPlayer
        return if (currentPlayer != null) {
            currentPlayer.getCacheInfoString(isHtml) ?: "Player not initialized"
        } else {
            "Player not initialized"
        }
    }

    private fun showVideoView() {
        // The only place that enters the Video state, which pause and play require before acting
        // on the player.
        playerViewModel.setPlayerViewState(PlayerViewState.Video.also { playerViewState = it })
        updateDebugText()
    }

    private fun updateDebugText() {
        if (!isDebugMode) return
        playerViewModel.setDebugText(debugTextUI())
    }

    /**
     * Rebuilds the quality menu from the raw data. SMR data lists mediaData's outputs and forces
     * AUTO to MAIN, pinning playingProfile to it. With at most one track the list comes from raw
     * outputs around the nearest profile. With several tracks, a selected profile missing from the
     * tracks is replaced by the track whose profile weight is closest. If profileWeight gave 5 for
     * the selection and 3 and 6 for the tracks, 6 wins (distance 1 vs 2). Without raw data nothing
     * changes.
     */
    private fun updateOutputList() {
        mediaRawData?.let { mediaRawData: KTVMediaRawData ->
            val videoQualityList = if (mediaRawData.isSmr()) {
                var requestProfile = userSelectedProfile
                if (requestProfile == VideoProfile.AUTO) {
                    requestProfile = VideoProfile.MAIN
                }
                playingProfile = requestProfile
                mediaData.outputList.sortAndRenaming(requestProfile, playingProfile)
            } else {
                if (playerManager.videoTrackList.size <= 1) {
                    val baseProfile = mediaRawData.outputList.orEmpty().nearbyProfile(userSelectedProfile)
                    mediaRawData.outputList?.let {
                        it.sortAndRenaming(baseProfile, playingProfile)
                    }
                } else {
                    userSelectedProfile?.let { userSelectedProfile ->
                        if (playerManager.videoTrackList.containsProfile(userSelectedProfile).not()) {
                            val selectedProfileWeight = profileWeight(userSelectedProfile.name)
                            // Fall back to the available track whose profile weight is closest to the selected one
                            playerManager.videoTrackList.filterNot {
                                it.videoProfile == userSelectedProfile
                            }.minByOrNull {
                                abs(selectedProfileWeight - profileWeight(it.videoProfile.name))
                            }?.videoProfile
                        } else {
                            userSelectedProfile
                        }
                    }.let { baseProfile ->
                        playerManager.videoTrackList.map {
                            // A null user selection reaches here as a null base profile and is
                            // treated as AUTO.
                            it.toVideoQuality(context.getString(R.string.kakaotv_profile_auto_label), baseProfile ?: VideoProfile.AUTO, playingProfile)
                        }
                    }
                }
            }
            videoQualityList?.let {
                playerViewModel.setVideoQualityList(it)
            }
        }
    }

    /**
     * Plays the request's curl directly with no server lookups; raw data stays null after the
     * reset, so the media id is empty and clipping falls back to its defaults.
     */
    private fun urlForPlay(videoRequest: VideoRequest, startPositionMs: Long = 0, playWhenReady: Boolean = true) {
        resetRequestData()
        this.videoRequest = videoRequest
        this.playWhenReady = playWhenReady
        setVideoType(videoRequest.type)
        presenterLoadVideo(
            PlayInfo(
                videoRequest.curl,
                videoRequest.curl,
            ),
            startPositionMs,
            lastContentSpeed,
            lastContentRepeatMode,
        )
    }

    /**
     * With several tracks the quality changes in place on the player. Otherwise it needs raw data
     * and a tid. SMR data fetches a new location for the profile and reloads at the current
     * position. Other data switches to the matching edge stream and reloads. When no stream
     * matches, nothing happens. Failures are only logged.
     */
    fun changeVideoQuality(quality: VideoQuality) {
        if (playerManager.videoTrackList.size > 1) {
            onChangeVideoQualityByUser(quality)
            playerManager.setTargetVideoProfile(quality.videoProfile)
        } else {
            mediaRawData?.let { mediaRawData ->
                katzSnapshot.tid?.let { tid ->
                    if (mediaRawData.isSmr()) {
                        coroutineScope.launch {
                            try {
                                val clipVideoLocationResponse = katzProvider.requestClipVideoLocation(
                                    getLinkId(),
                                    quality.videoProfile,
                                    Preference.uuid,
                                    appId,
                                    section,
                                    section2,
                                    tid,
                                    authToken,
                                    getVideoRequest()?.playToken,
                                )
                                // The position is captured before the reload, which would
                                // otherwise start from 0.
                                val currentPosition = currentPosition
                                setMediaRawData(mediaRawData.update(clipVideoLocationResponse?.videoLocation))
                                onChangeVideoQualityByUser(quality)
                                loadContentsVideo(currentPosition)
                                seekTo(currentPosition)
                            } catch (e: Exception) {
                                L.e(e)
                            }
                        }
                    } else {
                        mediaRawData.edgeInfo?.streams.findRequestedStream(quality.videoProfile)?.let { requestedStream ->
                            try {
                                val currentPosition = currentPosition
                                setMediaRawData(
                                    mediaRawData.copy(
                                        playInfo = mediaRawData.playInfo.copy(
                                            url = requestedStream.url,
                                        ),
                                        videoProfile = requestedStream.profile(),
                                    ),
                                )
                                playingProfile = requestedStream.profile()
                                onChangeVideoQualityByUser(quality)
                                loadContentsVideo(currentPosition)
                            } catch (e: Exception) {
                                L.e(e)
                            }
                        }
                    }
                }
            }
        }
    }

    fun addPlusFriendSuccess() {
        val mediaData = this.mediaData
        // The channel object is changed in place, then set again so the view model and listener
        // see the update.
        mediaData.channelData?.let { it.isPlusFriend = true }
        setMediaData(mediaData)
    }

    fun getContentId() = videoRequest?.contentId.orEmpty()

    fun getLinkId() = videoRequest?.linkId.orEmpty()

    /**
     * False when there is no raw data.
     */
    val hasPurchaseData: Boolean
        get() = mediaRawData?.hasPurchase ?: false

    internal fun clearAutoPlayFlag() {
        // The autoPlay flag is what onStartPvtLog reports in the start log.
        videoRequest?.autoPlay = false
    }

    /**
     * Null unless mediaData carries link meta; the app key comes from the SDK config.
     */
    val kakaoLinkData: KTVKakaoLinkData?
        get() = mediaData.kakaoLinkMeta?.let {
            KTVKakaoLinkData(KakaoTVSDK.config.phaseData.kakaoLinkAppKey, it.templateId, it.templateArgs)
        }

    override fun doDefaultOnAudioFocusChanged(focusChange: Int) {
        super.doDefaultOnAudioFocusChanged(focusChange)

        when (focusChange) {
            // After the base handling, a transient focus loss is also reported to the event
            // listener as a system pause.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                eventListener?.onPauseBySystem()
            }
        }
    }

    fun closeSocket() {
        socketListener.close()
    }

    /**
     * False for a null type, an empty id or a type other than the current one; otherwise the id
     * may match either the link id or the content id.
     */
    fun equalVideo(videoType: VideoType?, id: String?): Boolean {
        return if (videoType == null || id.isNullOrEmpty() || videoType != this.videoType) {
            false
        } else {
            id == getLinkId() || id == videoRequest?.contentId
        }
    }

    fun clearViewModelsObservers(lifecycleOwner: LifecycleOwner) {
        viewModels.forEach {
            it.clearObservers(lifecycleOwner)
        }
    }

    /**
     * Raw data is held only in the view model, so setMediaRawData is the single writer and every
     * read sees the view model's current value.
     */
    override val mediaRawData: KTVMediaRawData? get() = playerViewModel.mediaRawData.value

    fun enableExtensionAdBreak() {
        adManager.enableExtensionAdBreak()
    }

    /**
     * Both PCT delegates act as click trackers.
     */
    val clickEventLogListeners: List<ClickEventTracker?>
        get() = listOf(spPctTrackingDelegate, katzPctTrackingDelegate)

    val deviceHeight
        get() = context.getScreenHeight()

    val deviceWidth
        get() = context.getScreenWidth()

    /**
     * Takes over another presenter's playback state: type, media data, raw data, profile, request,
     * sizes and tracking delegates. The tracking delegates are shared as the same objects, while
     * katzSnapshot is copied. Mute goes through its setter so the controller updates.
     */
    internal fun getMetaDataFromPresenter(presenter: KakaoTVPlayerPresenter) {
        videoType = presenter.videoType
        mediaData = presenter.mediaData
        setMediaRawData(presenter.mediaRawData)
        playingProfile = presenter.playingProfile
        updateOutputList()
        videoRequest = presenter.videoRequest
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
        updateDebugText()
    }

    val videoOrientationType: KakaoTVEnums.VideoOrientationType
        get() = mediaData.videoOrientationType

    internal val purchaseUrl: String?
        get() = mediaRawData?.purchase

    internal val seekUrl: String?
        get() = mediaRawData?.seekUrl

    /**
     * False when there is no raw data, so seeking is allowed by default.
     */
    val seekingDisabled: Boolean
        get() = mediaRawData?.seekingDisabled ?: false

    /**
     * The mode is always remembered for the next content load, but it is applied to the player
     * only when no ad plays; a change made during an ad takes effect on the next content load.
     */
    override var repeatMode: Int
        get() = super.repeatMode
        set(value) {
            lastContentRepeatMode = value
            if(isAdPlaying)
                return

            super.repeatMode = value
        }

    /**
     * Same rule as repeatMode: the speed is stored always, but the view model and player change
     * only when no ad is playing.
     */
    override var speed: Float
        get() = super.speed
        set(value) {
            lastContentSpeed = value
            if(isAdPlaying)
                return

            playerViewModel.setSpeed(value)
            super.speed = value
        }

    fun getVideoRequest(): VideoRequest? = videoRequest

    fun handlePlayerDoubleTap(isLeftTap: Boolean) {
        tabSeekingViewModel.handlePlayerDoubleTap(isLeftTap)
    }

    fun getWebLinkUrl() = KTVWebLinkUrlHelper.create(videoRequest)

    /**
     * Only VOD media reaches the callback; for anything else it is never called.
     */
    internal fun loadClipMetaData(success: (ClipMetaData) -> Unit) {
        (mediaData as? KTVMediaData.Vod)?.let { vodMediaData ->
            success(vodMediaData.toClipMetaData(getLinkId()))
        }
    }

    /**
     * Reloads the current request, optionally with a password, and is used by the socket refresh
     * and by forceForPlay. The request is rebuilt with a fresh edge config and replaces
     * videoRequest before dispatch. No impression log is sent on the Kamp path.
     */
    internal fun loadCurrentVideoRequest(password: String? = null) {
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
            val videoRequest = getVideoRequest()
            if (videoRequest == null) {
                showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
                return@launch
            }
            if (!isMuteSetByUser) {
                videoRequest.mute?.let { setMute(it) }
            }
            when (videoRequest.type) {
                VideoType.CLIP, VideoType.FULL, VideoType.LIVE -> {
                    if (videoRequest.isKampVideo) {
                        loadVideoData(false, videoRequest, true)
                    } else if (videoRequest.isDirectVideo) {
                        urlForPlay(videoRequest)
                    } else {
                        loadReadyNPlayVideoData(videoRequest)
                    }
                }
                VideoType.SHORT -> {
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
        val currentKtvMediaData = mediaData
        (currentKtvMediaData as? KTVMediaData.Live)?.let { originMediaData ->
            coroutineScope.launch {
                try {
                    // The server's next interval sets the following tick, 60000 ms when absent.
                    val liveStat = newKlimtProvider.loadLiveStat(getLinkId(), this@KakaoTVPlayerPresenter.authToken)
                    val updatedMediaData = originMediaData.updateMediaData(liveStat)
                    // Assigned directly, so only this presenter and the callback see the new live
                    // data, not the view model.
                    mediaData = updatedMediaData
                    success(updatedMediaData.toLiveMetaData(getLinkId()))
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


    /**
     * Same as setPlayerSettings, and skipped when the settings are unchanged.
     */
    fun init(playerSettings: PlayerSettings) {
        setPlayerSettings(playerSettings)
    }





    fun getPlayerSettings(): PlayerSettings?  = playerSettings

    internal val isDoubleTabSeekTimerRunning: Boolean
        get() = tabSeekingViewModel.isDoubleTabSeekTimerRunning()

    /**
     * True when the current media data enables DVR; a live without DVR jumps to its default
     * position when play resumes.
     */
    val isDvr: Boolean get() = mediaData.enableDVR
    val isLiveVideo: Boolean get() = videoType.isLive()
    val isVodVideo: Boolean get() = videoType.isVod()
    val isWebsocketConnection: Boolean get() = socketListener.isWebsocketConnection()

    /**
     * Paused means the video view is shown and the player is not playing; cover or error views
     * never count as paused.
     */
    override val isPaused: Boolean get() = isVideoView && !playing

    val isVideoView: Boolean get() = playerViewState == PlayerViewState.Video
    val isErrorView: Boolean get() = playerViewState is PlayerViewState.Error
    val isFinishedView: Boolean get() = playerViewState is PlayerViewState.Finish
    val isNoneView: Boolean get() = playerViewState is PlayerViewState.None

    override fun onChangeVideoQualityByUser(quality: VideoQuality) {
        super.onChangeVideoQualityByUser(quality)
        // The menu and debug text are refreshed after the base class records the user's choice.
        updateOutputList()
        updateDebugText()
    }

    override fun onChangedVideoProfile(videoProfile: VideoProfile) {
        super.onChangedVideoProfile(videoProfile)
        // playingProfile follows the profile the player actually switched to, so the menu marks
        // the right entry.
        playingProfile = videoProfile
        updateOutputList()
        updateDebugText()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Pushes the player's play state and the current progress to the controller.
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

    /**
     * Lists each language plus an "off" entry. The preferred code is marked selected; if no
     * language matches, "off" is. With ["ko", "en"] and preference "en", en is selected. With
     * preference "ja", off is selected. An empty list clears the menu.
     */
    override fun onChangedSubtitleList(subtitleList: List<String>) {
        if (subtitleList.isNullOrEmpty()) {
            playerViewModel.setSubtitleList(null)
        } else {
            val list = mutableListOf<Subtitle>()
            list.addAll(subtitleList.map {
                Subtitle(originName = ConvertUtils.getLanguageText(context, it), languageCode = it, isSelected = it == preferSubtitleLanguageCode)
            })
            list.add(Subtitle(
                originName = context.getString(R.string.subtitle_language_off_item),
                languageCode = "off",
                isSelected = !subtitleList.contains(preferSubtitleLanguageCode)
            ))
            playerViewModel.setSubtitleList(list)
        }
    }

    /**
     * Ad time goes only to the ad manager. Intro time is not counted at all. Content time adds
     * mediaTimeInterval to both counters and feeds the player manager, ad view model, ad manager
     * and event tracker. Exceptions are logged and not passed back to the player.
     */
    override fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {
        try {
            playerListener?.onMediaTime(currentPosition, bufferedPosition, duration)
            controllerViewModel.setVideoProgressData(VideoProgressData(currentPosition, bufferedPosition, duration))

            if (isAdPlaying) {
                adManager.onAdVideoMediaTime(currentPosition, duration)
            } else if (!isIntroPlaying) {
                runningTimeMilliseconds += mediaTimeInterval
                repeatMs += mediaTimeInterval
                val frameRate = playerManager.getVideoFormat()?.frameRate ?: 0f
                playerManager.onPlaying(
                    runningTimeMilliseconds,
                    isMute,
                    playerViewSize,
                    playerSurfaceSize,
                    screenMode,
                    section,
                    playingProfile,
                    frameRate,
                    playerManager.throughput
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

        // End of an intro: content starts at previousLocationPosition with the remembered speed
        // and repeat mode, and that position is zeroed.
        if (isIntroPlaying && mediaRawData != null) {
            isIntroPlaying = false
            val info = mediaRawData.playInfo
            info.isPublicLive = isPublicLive()
            presenterLoadVideo(info, previousLocationPosition, lastContentSpeed, lastContentRepeatMode)
            previousLocationPosition = 0L
        } else if (isAdPlaying) {
            adManager.onAdVideoCompleted()
        } else {
            ratingViewModel.stopDisplay()
            notifyViewModel.stopDisplay()
            // Content completion goes to the ad manager; onCompletionInternal runs only once the
            // ad listener's onFinishAllAdVideo fires.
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
            // Reports the time played since the last repeat, then starts counting again.
            playerListener?.onPlaybackRepeat(repeatMs)
            repeatMs = 0L
        }
    }

    /**
     * Main entry for a new request. videoRequest is set at once, so getVideoRequest sees it while
     * loading. Kamp and server-lookup requests use the playback policy with the request's
     * confirmed autoplay. Direct URLs pass true and false, so under NEVER they never autoplay.
     * Shorts play when isAfterPrepared and ignore the policy. A server lookup without autoplay
     * takes the ready-only cover path.
     */
    fun loadVideoRequest(videoRequest: VideoRequest, isAfterPrepared: Boolean) {
        this.videoRequest = videoRequest

        jobLoad?.cancel()
        jobLoad = coroutineScope.launch {
            var edgeConfig: EdgeConfig
            try {
                edgeConfig = locationResolver.edgeProvider.loadConfig()
            } catch (e: CancellationException) {
                // Cancellation is rethrown; any other failure uses a default edge config.
                throw e
            } catch (e: Exception) {
                edgeConfig = EdgeConfig()
            }

            val srcRequest = VideoRequest.Builder(videoRequest).setEdgeConfig(edgeConfig).build()

            if (!isMuteSetByUser) {
                srcRequest.mute?.let { setMute(it) }
            }

            when (srcRequest.type) {
                VideoType.LIVE, VideoType.CLIP, VideoType.FULL -> {
                    if (srcRequest.isKampVideo) {
                        val playWhenReady = resolvePlayWhenReady(isAfterPrepared = isAfterPrepared, confirmedAutoPlay = srcRequest.confirmedAutoPlay)
                        loadVideoData(true, srcRequest, playWhenReady)
                    } else if (srcRequest.isDirectVideo) {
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

    fun onClickCoverPlayButton() = play()

    internal fun onClickAdSkip(){
        adManager.onClickSkipAdVideo()
    }

    internal fun onClickAdMoreForTracking() { adManager.onClickAdMoreForTracking() }
    internal fun onClickAdTextBannerForTracking() { adManager.onClickAdTextBannerForTracking() }
    /**
     * The live ad manager hears unmute only for live video, the main ad manager only while an ad
     * plays; the event tracker always hears it.
     */
    internal fun onClickUnMuteForTracking() {
        if (isLiveVideo) adManagerLive.onClickAdUnMuteForTracking()
        if (isAdPlaying) adManager.onClickAdUnMuteForTracking()
        eventTracker.onUnmute()
    }

    fun onControllerShow() { controllerObservers.forEach { it.onShow() } }
    fun onControllerHide() { controllerObservers.forEach { it.onHide() } }

    /**
     * Pauses and reports a system pause to the event listener.
     */
    fun onBackground() {
        isBackgroundState = true
        pause()
        eventListener?.onPauseBySystem()
    }

    /**
     * Reattaches the current player to the view. In the video view with playWhenReady, an expired
     * request token triggers a reload through loadReplayVideoRequest to get a new one; otherwise
     * play resumes. Outside the video view only the background flag changes.
     */
    fun onForeground(playWhenReady: Boolean) {
        currentPlayerView?.player = playerManager.currentPlayer
        isBackgroundState = false
        if (isVideoView) {
            val request = videoRequest
            val snowpeakProvider = mediaRawData
            val isTokenExpired = snowpeakProvider?.edgeInfo?.requestToken?.let { JwtUtil.isExpired(it) } ?: false

            when {
                playWhenReady && request != null && isTokenExpired -> {
                    L.d("[Auth] onForeground: token expired, reissuing via replay")
                    loadReplayVideoRequest(request)
                }
                playWhenReady -> play()
            }
        }
    }

    /**
     * Sends impression logs for both the snowpeak data and the merged server snapshot.
     */
    internal fun onImpressionPvtLog() {
        trackingEvent(mediaRawData?.edgeInfo?.snowpeak)
        trackingEvent(katzSnapshot)
    }

    internal fun onCompletePvtLog() {
        playerManager.onComplete(section = section, runningTimeMs = runningTimeMilliseconds)
    }

    internal fun onEndPvtLog() {
        // repeatMs is zeroed before the end log carries the running time.
        resetOneCycleRunningTimeMilliseconds()
        playerManager.onEnd(section = section, runningTimeMs = runningTimeMilliseconds)
    }

    internal fun onInvalidVideoRequest() {
        val message = context.getString(R.string.kakaotv_error_invalid_url)
        showError(errorCode = ErrorCode.VIDEO_TYPE_INVALID, errorType = ErrorType.NONE, errorMessage = message)
    }

    /**
     * Saves the VOD position for a later reload and hides loading. A fall behind the live window
     * stops here with no view or listener call. Offline shows the network view. During an ad the
     * ad manager gets "401" for error type 0 and "400" otherwise, then either skips the ad when
     * skipOnErrorOfAdContents is set or shows the ad error. Content errors show the default error,
     * adding the cause message only outside the Real phase.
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

        if (NetworkUtils.isError(context)) {
            showNetworkError()
            return
        }
        if (isAdPlaying) {
            if (error.error.type == 0) {
                adManager.onAdVideoError("401")
            } else {
                adManager.onAdVideoError("400")
            }
            if (mediaRawData?.skipOnErrorOfAdContents == true) {
                adManager.skipAdVideoOnError()
                return
            }
            showError(ErrorCode.EXO_PLAYER_ERROR, ErrorType.NONE, context.getString(R.string.kakaotv_error_ad_contents))
            return
        }
        if (KakaoTVSDK.config.phaseData.phase == KakaoTVSDK.Phase.Real) {
            showDefaultError(ErrorCode.EXO_PLAYER_ERROR)
            return
        } else {
            showDefaultError(ErrorCode.EXO_PLAYER_ERROR, error.cause?.message)
            return
        }

    }

    override fun onPrepared() {
        // The listener can veto resuming, which turns playback intent off before the player
        // starts.
        if (playerListener?.onResumeRequested().isFalse()) {
            playWhenReady = false
        }
        // The player is started or paused only when its state differs from the intent, and
        // playAndPause records the result.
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
            // The start log goes out when the request has a preview, or when it carries no
            // readyNPlay and is not a short; otherwise the start log is skipped.
            if (!videoRequest?.preview.isNullOrEmpty() || !(videoRequest?.readyNPlay != null || videoType == VideoType.SHORT)) {
                onStartPvtLog()
            }
            ratingViewModel.onContentsPrepared()
            notifyViewModel.onContentsPrepared()
        }
        playerListener?.onPrepared()
        playerListener?.onPlayerState(2)
        // Play callbacks, audio focus and state 3 follow only when playback actually started.
        if (playAndPause) {
            requestAudioFocus()
            adViewModel.onMediaResumed()
            playerListener?.onPlay()
            playerListener?.onPlayerState(3)
            // Legacy
            logActionLegacy(ServerLog(LogListener.ActionCode.PLAY_START))
        }
        controllerViewModel.setVideoProgressData(VideoProgressData(
            currentPosition,
            bufferedPosition,
            duration
        ))
        showVideoView()
    }

    override fun onRenderedFirstFrame() {
        // The ad impression carries the ad's duration.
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

    /**
     * Sends the start log with the autoplay flag, profile, section, replay flag and preview. It
     * then parses the request's tracking JSON into a config and resets the event tracker with it.
     * Bad JSON gives a null config. isReplay is cleared so only the first start after a replay is
     * marked.
     */
    internal fun onStartPvtLog() {
        val authPlay = videoRequest?.autoPlay ?: false
        playerManager.onStart(authPlay, playingProfile, section, isReplay, videoRequest?.preview)
        var trackingConfig: TrackingConfig? = null
        val tracking = videoRequest?.tracking
        if (!tracking.isNullOrEmpty()) {
            try {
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
        eventTracker.clear()
        eventTracker.setConfig(trackingConfig)
        eventTracker.onStart(authPlay)

        isReplay = false
    }

    override fun onStartTimerTask() {
        // Any earlier timer is released first. Polling runs only for live content while no ad
        // plays, and its first tick runs at once.
        onStopTimerTask()
        if (isAdPlaying || !isLiveVideo) {
            return
        }
        dynamicTimerTask = DynamicTimerTask { onLiveTimerTask() }.apply { runNow() }
    }

    fun onStop() {}
    override fun onStopBuffering() {
        hideNetworkLoading()
    }

    /**
     * Each tick of the live timer reloads the live stats; loadLiveMetaData schedules the next tick.
     */
    private fun onLiveTimerTask() {
        loadLiveMetaData { metaData -> metaData?.let { notifyLiveMetaData(it) } }
    }

    /**
     * Releases the timer and drops it so the next onStartTimerTask starts fresh.
     */
    override fun onStopTimerTask() {
        dynamicTimerTask?.let {
            it.release()
            dynamicTimerTask = null
        }
    }

    override fun onTextInformationFrame(id: String, value: String, desc: String?) {
        // The frame's value is handed to the text-information ad loader in the presenter scope; id
        // and desc are not used.
        coroutineScope.launch { loadTextInformationAd(value) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        playerListener?.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    fun openSocket() {
        socketListener.requestSocket()
    }

    override fun pause() {
        // Outside the video view only the intent flags are cleared, so a later onPrepared pauses
        // instead of starting.
        if (!isVideoView) {
            playWhenReady = false
            playAndPause = false
            return
        }
        super.pause()
        controllerViewModel.apply {
            setIsPlaying(false)
            setContentDescription(context.getString(
                if (this@KakaoTVPlayerPresenter.isAdPlaying) {
                    R.string.content_description_ad_controller_pause
                } else {
                    R.string.content_description_pause
                }
            ))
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

    fun pauseOrCoverView() {
        pause()
        showCoverView()
    }

    /**
     * The listener can veto. If playback intent is already on, nothing more happens. From the
     * video view it resumes the player, jumping a non-DVR live to its default position when no ad
     * plays. From the cover, or while a custom alert is set, it loads and plays through
     * forceForPlay. From any other view only the flags change.
     */
    override fun play() {
        if (playerListener?.onResumeRequested().isFalse()) {
            return
        }
        playWhenReady = true
        if (playAndPause) {
            return
        }
        playAndPause = true
        if (!isCustomAlert && !isCoverView() && !isVideoView) {
            return
        }
        if (isVideoView) {
            adViewModel.onMediaResumed()
            super.play()
            if (isLiveVideo) {
                if (!isDvr && !isAdPlaying) {
                    playerManager.seekToDefaultPosition()
                }
                adManagerLive.onResumeAdForTracking()
            }
            if (isAdPlaying) {
                adManager.onResumeAdVideoForTracking()
            }
        } else {
            forceForPlay()
        }
        requestAudioFocus()
        setIsPlaying()
        updateDebugText()
    }

    /**
     * Without a channel id nothing is launched and neither callback runs.
     */
    internal fun postAddPlusFriendChannels(onSuccess: () -> Unit, onFail: (t: Throwable) -> Unit) {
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
        // With raw data already resolved it goes straight to the ad-or-content step; otherwise it
        // sends the play or reload request first.
        if (mediaRawData != null) {
            loadAdVideoOrContentsVideo()
        } else {
            forceForPlay()
        }
    }

    /**
     * Cancels both jobs and releases both ad managers, then clears raw data, type and request
     * before releasing the player. For VOD the current position can be kept in
     * contentsStartPosition, which presenterLoadVideo uses on the next content load unless
     * checkContentsStartPosition replaces it first.
     */
    fun release(savePosition: Boolean, sendPvt: Boolean) {
        jobLoad?.cancel()
        jobLoad = null
        jobPlay?.cancel()
        jobPlay = null
        if (isVodVideo) {
            contentsStartPosition = if (savePosition) currentPosition else 0
        }
        adManager.release()
        adManagerLive.release()
        setMediaRawData(null)
        videoType = VideoType.INVALID
        videoRequest = null
        releasePlayer(sendPvt)
        hideNetworkLoading()
    }

    override fun releasePlayer(sendPvt: Boolean) {
        // The end log and the usage log run only when a player exists; the usage log is sent only
        // when the server feedback carries custom props and includes the running time.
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

    /**
     * Rebuilds the current VOD request as a replay from position 0 and keeps the resize mode. For
     * SMR data an AUTO selection is replayed as MAIN. Without a request, or for non-VOD types, it
     * shows the request-not-found error.
     */
    fun replay() {
        val videoRequest = videoRequest
        if (videoRequest != null && isVodVideo) {
            val profile = if (mediaRawData.isSmr()) {
                if (userSelectedProfile == VideoProfile.AUTO) VideoProfile.MAIN else userSelectedProfile
            } else {
                userSelectedProfile
            }
            val replayVideoRequest = VideoRequest.Builder(videoRequest)
                .replay()
                .profile(profile)
                .startPosition(0)
                .build()

            isReplay = true
            loadReplayVideoRequest(replayVideoRequest, playerViewModel.resizeMode.value)
        } else {
            showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
        }
    }

    fun restoreBySnapshot() {
        coroutineScope.launch {
            launch { }
            launch { }
            launch { }
        }
    }

    override fun setMediaRawData(value: KTVMediaRawData?) {
        playerViewModel.setMediaRawData(value)
    }

    fun seekTo(position: Long, fromUser: Boolean) {
        // Seeks only when a player exists and no ad or intro plays; a disabled seek blocks user
        // seeks only. User seeks notify the player manager, the ad manager and the ad view model.
        if (playerManager.currentPlayer != null && !isAdPlaying && !isIntroPlaying && (!seekingDisabled || !fromUser)) {
            if (fromUser) {
                playerManager.onStartSeekByUser()
                if (playWhenReady) {
                    adManager.setCurrentContentSeeking(position, duration)
                } else {
                    adManager.setCurrentContentSeekingFromUser()
                }
                adViewModel.onSeeking(position, duration)
            }
            // Keep the seek target at least one second before the end.
            val time = min(duration - 1000L, position)
            controllerViewModel.setVideoProgressData(VideoProgressData(time, bufferedPosition, duration))
            seekTo(time)
            updateDebugText()
        }
    }

    /**
     * Tracking failures are logged and never reach the caller.
     */
    internal fun sendAdTracking(prefix: String, urls: List<String>?) {
        try {
            trackingProvider.sendAdTracking(prefix, urls)
        } catch (e: Exception) {
            L.w(e)
        }
    }

    /**
     * Each action goes to both PCT delegates and the JSON delegate.
     */
    fun sendPCTLoggingAction(action: String, dataValue1: String?, dataValue2: String?) {
        spPctTrackingDelegate.send(action, dataValue1, dataValue2)
        katzPctTrackingDelegate.send(action, dataValue1, dataValue2)
        jsonTrackingDelegate.send(action, dataValue1, dataValue2)
    }

    internal fun sendSeekingLog(isLeftTap: Boolean) {
        eventListener?.onTapSeekingProceed(isLeftTap)
    }

    internal fun sendTracking(prefix: String, url: String) {
        try {
            trackingProvider.sendTracking(prefix, url)
        } catch (e: Exception) {
            L.w(e)
        }
    }

    /**
     * Stores the value, pushes it to the view model, refreshes rating, notify and quality data,
     * then notifies live or clip metadata by type; any other type notifies nothing.
     */
    internal fun setMediaData(value: KTVMediaData) {
        mediaData = value
        playerViewModel.setMediaData(value)
        onUpdateMediaData()
        when (value) {
            is KTVMediaData.Live -> notifyLiveMetaData(value.toLiveMetaData(getLinkId()))
            is KTVMediaData.Vod -> notifyClipMetaData(value.toClipMetaData(getLinkId()))
            else -> {}
        }
    }

    internal fun setTimedMetaListener(listener: TimedMetaListener?) {
        timedMetaListener = listener
    }

    fun showCover() {
        // Only a live stream in the video view is released back to the cover; showCoverFromView
        // does the same in every state.
        if (isVideoView && isLiveVideo) {
            releasePlayer(false)
            showCoverView()
        }
    }

    fun showCoverFromView() {
        releasePlayer(false)
        showCoverView()
    }

    fun setDebugMode(value: Boolean) {
        if (isDebugMode == value) return
        isDebugMode = value
        playerViewModel.setIsVisibleDebugText(isDebugMode)
    }

    internal fun setCustomAlert(value: Boolean) {
        if (isCustomAlert == value) return
        isCustomAlert = value
        playerViewModel.setCustomAlert(isCustomAlert)
    }

    /**
     * Unchanged values are skipped; the new interval goes to the player manager, and onMediaTime
     * adds it per callback.
     */
    internal fun setMediaTimeInterval(value: Long) {
        if (mediaTimeInterval == value) return
        mediaTimeInterval = value
        playerManager.setMediaTimeInterval(mediaTimeInterval)
    }

    fun showNetworkError() {
        // Offers RETRY with the network error text and reports state -1.
        playerViewState = PlayerViewState.Error.Normal(ErrorCode.NONE, ErrorType.RETRY, context.getString(R.string.kakaotv_error_network))
        playerViewModel.setPlayerViewState(playerViewState)
        playerListener?.onPlayerState(-1)
        updateDebugText()
    }

    fun setVideoRequest(videoRequest: VideoRequest?) {
        this.videoRequest = videoRequest
    }

    internal fun seekToDefaultPosition() {
        playerManager.seekToDefaultPosition()
        val currentPosition = currentPosition
        // Progress is read after the jump so the controller shows the new position.
        controllerViewModel.setVideoProgressData(VideoProgressData(currentPosition, bufferedPosition, duration))
    }

    fun setScreenMode(value: KakaoTVEnums.ScreenMode) {
        if (screenMode != value) {
            screenMode = value
            playerViewModel.commonViewModel.setScreenMode(value)
            playerListener?.onChangeScreenMode(value)

            // Entering MINI stops the notify display and removes toast and seek messages.
            if (value == KakaoTVEnums.ScreenMode.MINI) {
                notifyViewModel.stopDisplay(true)
                hideToastMessage()
                tabSeekingViewModel.removeSeekingMessage()
            }
        }
    }

    internal fun showToastMessage(message: String, duration: Long) {
        if (screenMode != KakaoTVEnums.ScreenMode.MINI) {
            playerViewModel.setToastMessage(message, duration)
        }
    }

    fun setPlayerSettings(newPlayerSettings: PlayerSettings) {
        // Equal settings are ignored, so observers only hear real changes.
        if (playerSettings == newPlayerSettings) return
        playerSettings = newPlayerSettings
        playerViewModel.setPlayerSettings(playerSettings)
    }

    /**
     * Starts the builder from the current settings, so the block changes only what it sets.
     */
    fun updatePlayerSetting(block: (PlayerSettings.Builder) -> Unit) {
        val playerSettingsBuilder = PlayerSettings.Builder(playerSettings)
        block(playerSettingsBuilder)
        setPlayerSettings(playerSettingsBuilder.build())
    }

    fun setEnableAutoPlay(enable: Boolean) {
        setPlayerSettings(PlayerSettings.Builder(playerSettings).enableAutoPlay(enable).build())
    }

    /**
     * The choice is persisted and applied to the player; the menu is rebuilt with only the
     * matching code selected, and the list stays null if there was none.
     */
    fun setSubtitleLanguage(languageCode: String) {
        Preference.preferSubtitleLanguage = languageCode
        preferSubtitleLanguageCode = languageCode
        playerManager.setSubtitleLanguage(languageCode)
        val subtitles = playerViewModel.subtitleList.value?.map {
            Subtitle(it.originName, it.languageCode, it.languageCode == languageCode)
        }
        playerViewModel.setSubtitleList(subtitles)
    }

    fun shareToKakaoTalk() {
        // Nothing happens without link data; otherwise the app key, template id and template args
        // go to the listener.
        val kakaoLinkData = this.kakaoLinkData ?: return
        playerListener?.onShareToTalk(
            kakaoLinkData.appKey,
            kakaoLinkData.templateId,
            kakaoLinkData.templateArgs
        )
    }
}
