package com.kakao.tv.sis.bridge

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import com.kakao.tv.sis.bridge.viewer.SisBridgeViewModel
import com.kakao.tv.sis.bridge.viewer.SisState
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.KakaoTVSisListener
import com.kakao.tv.sis.ReturnPolicy
import com.kakao.tv.sis.bridge.binder.FloatingViewBinder
import com.kakao.tv.sis.bridge.binder.PlayerBinder
import com.kakao.tv.sis.bridge.binder.PlayerPresenterBinder
import com.kakao.tv.sis.bridge.binder.PlayerViewBinder
import com.kakao.tv.sis.bridge.binder.VideoRequestBinder
import com.kakao.tv.sis.bridge.binder.WeakPlayerBinder
import com.kakao.tv.sis.bridge.viewer.SisActivity
import com.kakao.tv.sis.bridge.viewer.floating.FloatingViewerRegistry
import com.kakao.tv.sis.bridge.viewer.floating.LayoutPosition
import com.kakao.tv.sis.bridge.viewer.floating.SisService
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.event.SisEvent
import com.kakao.tv.sis.event.SisEventBus
import com.kakao.tv.sis.flow.SisFlowDelegate
import com.kakao.tv.sis.listener.OnPlayerBoundListener
import com.kakao.tv.sis.listener.OnStartFeaturedViewerListener
import com.kakao.tv.sis.listener.OnStartFloatingViewerListener
import com.kakao.tv.sis.listener.OnStartServiceListener
import com.kakao.tv.sis.utils.OverlayPermissionChecker
import com.kakao.tv.sis.utils.isVisibleWithWindow
import com.kakao.tv.tool.util.L
import java.lang.ref.WeakReference

object SisBridge : ViewModelStoreOwner {
    private val listenerList: ArrayList<WeakReference<KakaoTVSisListener>> by lazy {
        ArrayList()
    }

    // addListener에서 dead reference 정리를 시작하는 listener 수 기준
    private const val LISTENER_CLEANUP_THRESHOLD = 10

    private val bridgeViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    /**
     * The property setters below write into whichever session is current. After release() they
     * target a fresh SisSession.
     */
    @Volatile
    private var session: SisSession = SisSession()
    var restoreButtonMediator: RestoreButtonMediator?
        get() = session.restoreButtonMediator
        private set(value) {
            session.restoreButtonMediator = value
        }
    var flowDelegate: SisFlowDelegate
        get() = session.flowDelegate
        private set(value) {
            session.flowDelegate = value
        }

    @Volatile // 멀티쓰레드 환경에서 동기화를 보장하기 위해 사용
    var isFeaturedViewerShowing: Boolean = false

    /**
     * -1 is the value releaseFloatingViewerLastPosition restores for both coordinates.
     */
    internal var floatingViewerLastPositionX: Int = -1
    internal var floatingViewerLastPositionY: Int = -1
    private var startingPlayerView: WeakReference<KakaoTVPlayerView>?
        get() = session.startingPlayerView
        private set(value) {
            session.startingPlayerView = value
        }
    private var returnPolicy: ReturnPolicy?
        get() = session.returnPolicy
        private set(value) {
            session.returnPolicy = value
        }

    @Volatile
    var isFloatingViewerShowing: Boolean = false

    var floatingViewerPosition: Int
        get() = session.floatingViewerPosition
        set(value) {
            session.floatingViewerPosition = value
        }
    internal var floatingViewerLastScaleFactor: Float = 1f
    internal var floatingViewerLastOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    /**
     * releaseFloatingViewerRatio restores this same value.
     */
    internal var floatingViewerLastVideoAspectRatio: Float = 1.777f

    internal var floatingViewerLastPosition: LayoutPosition = LayoutPosition.NONE

    var isHideFloatingFullscreenButton: Boolean
        get() = session.isHideFloatingFullscreenButton
        set(value) {
            session.isHideFloatingFullscreenButton = value
        }

    override val viewModelStore: ViewModelStore
        get() = bridgeViewModelStore

    /**
     * The viewers' shared state (the loaded viewer data), kept in the bridge's own store, so the
     * featured viewer's screens and the bridge read the same one.
     */
    val viewModel: SisBridgeViewModel
        get() = ViewModelProvider(this)[SisBridgeViewModel::class.java]
    val application: Context get() = KakaoTVSDK.applicationContext

    var playerBinder: PlayerBinder?
        get() = synchronized(this) {
            val binder = session.playerBinder
            if (binder is WeakPlayerBinder<*> && binder.isCollected) {
                session.playerBinder = null
                return@synchronized null
            }
            binder
        }
        private set(value) {
            synchronized(this) { session.playerBinder = value }
        }

    var onStartFeaturedViewerListener: OnStartFeaturedViewerListener?
        get() = session.onStartFeaturedViewerListener
        set(value) {
            session.onStartFeaturedViewerListener = value
        }

    var onStartFloatingViewerListener: OnStartFloatingViewerListener?
        get() = session.onStartFloatingViewerListener
        set(value) {
            session.onStartFloatingViewerListener = value
        }
    var onStartServiceListener: OnStartServiceListener?
        get() = session.onStartServiceListener
        set(value) {
            session.onStartServiceListener = value
        }

    fun showFeaturedViewer(
        playerView: KakaoTVPlayerView,
        returnPolicy: ReturnPolicy,
        onStartFeaturedViewerListener: OnStartFeaturedViewerListener?,
        onStartFloatingViewerListener: OnStartFloatingViewerListener?,
        flowDelegate: SisFlowDelegate,
    ) {
        val videoRequest = playerView.videoRequest ?: return

        // This check runs before the isFeaturedViewerShowing check. While a floating viewer is up,
        // a featured request only emits an event and changes no state.
        if (shouldChangeViewerWithFloatingViewer(videoRequest)) {
            return
        }
        if (isFeaturedViewerShowing) {
            return
        }

        // The old session must be released before the new fields are set, or release() would wipe
        // them.
        releaseAndStopService()

        this.startingPlayerView = WeakReference(playerView)
        this.onStartFeaturedViewerListener = onStartFeaturedViewerListener
        this.onStartFloatingViewerListener = onStartFloatingViewerListener

        playerBinder = PlayerViewBinder(playerView)
        this.flowDelegate = flowDelegate
        this.returnPolicy = returnPolicy

        // KampVideo 또는 DirectVideo인 경우 fullscreen 모드로 시작
        startSisActivity(
            videoRequest.isKampVideo || videoRequest.isDirectVideo
        )
    }

    fun showFloatingViewer(
        playerView: KakaoTVPlayerView,
        returnPolicy: ReturnPolicy,
        onStartFloatingViewerListener: OnStartFloatingViewerListener?,
        flowDelegate: SisFlowDelegate,
        restoreButtonMediator: RestoreButtonMediator?,
        floatingViewerPosition: Int = -1
    ) {
        val activity = playerView.context

        // If permission still has to be requested, nothing is changed and no viewer starts.
        if (OverlayPermissionChecker.requestPermissionIfNeed(activity)) {
            return
        }

        // The new floating viewer starts from the default position, scale, orientation and ratio
        // rather than the last ones.
        releaseFloatingViewerLastPosition()

        this.startingPlayerView = WeakReference(playerView)

        this.onStartFloatingViewerListener = onStartFloatingViewerListener
        playerBinder = FloatingViewBinder(playerView)
        this.floatingViewerPosition = floatingViewerPosition
        this.flowDelegate = flowDelegate
        this.returnPolicy = returnPolicy
        this.restoreButtonMediator = restoreButtonMediator
        // The binder and policy are stored even when videoRequest is null, but the service starts
        // only when a request exists.
        if (playerView.videoRequest != null) {
            startSisService()
        }
    }

    /**
     * Floating Viewer 를 생성합니다.
     *
     * @param videoRequest 비디오 요청
     * @param flowDelegate 화면과 SIS 사이의 제어 책임을 가지는 delegate 객체
     * @param playWhenReady 바로 시작 유무
     */
    fun showFloatingViewer(
        context: Context,
        videoRequest: VideoRequest,
        flowDelegate: SisFlowDelegate,
        playWhenReady: Boolean,
        restoreButtonMediator: RestoreButtonMediator?,
        floatingViewerPosition: Int = -1,
        isMute: Boolean? = null,
        hideFloatingFullscreenButton: Boolean = false,
    ) {

        if (OverlayPermissionChecker.requestPermissionIfNeed(context)) {
            return
        }

        // release() sets this back to false.
        KakaoTVSDK.hideErrorViewRestoreButton(hideFloatingFullscreenButton)

        releaseFloatingViewerLastPosition()

        playerBinder = VideoRequestBinder(videoRequest, playWhenReady, isMute)
        this.floatingViewerPosition = floatingViewerPosition
        this.flowDelegate = flowDelegate
        this.restoreButtonMediator = restoreButtonMediator
        // With no return policy, returnToStartingPlayer returns false for viewers opened this way.
        this.returnPolicy = null

        this.isHideFloatingFullscreenButton = hideFloatingFullscreenButton
        startSisService()
    }

    fun showFeaturedViewer(
        videoRequest: VideoRequest,
        flowDelegate: SisFlowDelegate,
        playWhenReady: Boolean,
    ) {
        if (shouldChangeViewerWithFloatingViewer(videoRequest)) {
            return
        }
        if (isFeaturedViewerShowing) {
            return
        }

        releaseAndStopService()

        playerBinder = VideoRequestBinder(videoRequest, playWhenReady)
        this.flowDelegate = flowDelegate
        this.returnPolicy = null

        startSisActivity(
            videoRequest.isKampVideo || videoRequest.isDirectVideo
        )
    }

    private fun releaseAndStopService() {
        if (isFloatingViewerShowing) {
            stopFloatingViewer()
        }
        release()
    }

    private fun releaseFloatingViewerRatio() {
        floatingViewerLastVideoAspectRatio = 1.777f
    }

    // Floating 상태가 활성화 되었을 때 Featured 요청이 들어오면 전환 의도를 전파한다.
    private fun shouldChangeViewerWithFloatingViewer(videoRequest: VideoRequest): Boolean {
        if (isFloatingViewerShowing) {
            SisEventBus.tryEmit(SisEvent.ShowFeaturedViewer)
            return true
        }
        return false
    }

    fun showFloatingViewerFromViewer(
        playerView: KakaoTVPlayerView?,
        onStartServiceListener: OnStartServiceListener? = null
    ) {
        playerView ?: return
        val activity = playerView.context

        if (OverlayPermissionChecker.requestPermissionIfNeed(activity)) return
        // The pending floating-start listener is called once and then dropped, so it cannot fire
        // twice.
        onStartFloatingViewerListener?.onStartFloatingViewer()
        this.onStartFloatingViewerListener = null

        this.onStartServiceListener = onStartServiceListener
        playerBinder = FloatingViewBinder(playerView)
        startSisService()
    }

    private fun startSisActivity(isFullScreen: Boolean) {
        val context = KakaoTVSDK.applicationContext

        val intent = Intent(context, SisActivity::class.java)

        // Starting an activity from the application context needs NEW_TASK. REORDER_TO_FRONT
        // brings an existing SisActivity forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        intent.putExtra("isFullScreen", isFullScreen)

        context.startActivity(intent)

        // This flag is outside the session, so release() does not clear it.
        isFeaturedViewerShowing = true
    }

    private fun startSisService() {
        val context = KakaoTVSDK.applicationContext

        // 2차 방어: request 후 권한이 회수된 경우 경고 로그만 남기고 반환한다.
        if (!Settings.canDrawOverlays(context)) {
            L.w("startSisService: overlay permission revoked between request and start")
            return
        }

        // Checking and setting the flag in one lock means only one of two concurrent callers
        // starts the service.
        synchronized(this) {
            if (isFloatingViewerShowing) return
            isFloatingViewerShowing = true
        }

        val intent = Intent(context, SisService::class.java)
        // If the start throws, the flag is reset so a later call can try again.
        try {
            context.startForegroundService(intent)
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            // startForegroundService가 throw 될 수 있다. Flag 롤백 후 호출자에게 전파하지 않는다.
            synchronized(this) { isFloatingViewerShowing = false }
            L.e(e, "startSisService failed, flag rolled back")
        }
    }

    fun stopFloatingViewer(listener: ((Long, String, String) -> Unit)? = null) {
        // The flag is cleared before closing so a following startSisService is not blocked.
        synchronized(this) { isFloatingViewerShowing = false }
        FloatingViewerRegistry.get()?.closeWithSnapshot(listener)
        release()
    }

    fun addListener(listener: KakaoTVSisListener) {
        synchronized(listenerList) {
            // listener 수가 기준을 넘으면 dead reference를 정리한다.
            if (listenerList.size > LISTENER_CLEANUP_THRESHOLD) {
                listenerList.removeAll { it.get() == null }
            }
            // 동일 리스너 중복 등록 방지: WeakReference는 equals()를 재정의하지 않으므로 참조 대상을 직접 비교한다.
            // 확인과 추가가 원자적이어야 하므로 synchronized(listenerList) 내에서 수행한다.
            if (listenerList.none { it.get() == listener }) {
                listenerList.add(WeakReference(listener))
            }
        }
    }

    fun dispatchOnSisFeaturedViewerClosed() {
        // Live listeners are copied under the lock and called outside it. A callback can then add
        // or remove listeners without concurrent modification, and one failing listener does not
        // stop the rest.
        val safeListeners = synchronized(listenerList) {
            listenerList.removeAll { it.get() == null }
            listenerList.mapNotNull { it.get() }
        }
        safeListeners.forEach { listener ->
            runCatching { listener.onSisClosedFromFeaturedViewer() }
                .onFailure { L.e(it, "Listener callback failed") }
        }
    }

    fun dispatchOnSisFloatingViewerClosed() {
        val safeListeners = synchronized(listenerList) {
            listenerList.removeAll { it.get() == null }
            listenerList.mapNotNull { it.get() }
        }
        safeListeners.forEach { listener ->
            runCatching { listener.onSisClosedFromFloatingViewer() }
                .onFailure { L.e(it, "Listener callback failed") }
        }
    }

    fun release(reason: String? = null) {
        synchronized(this) {
            // Swapping the whole session resets every session-backed property at once, including
            // the binder, listeners, policy and mediator. Fields declared directly on the object,
            // such as isFeaturedViewerShowing and the floatingViewerLast* values, are not reset
            // here.
            session = SisSession()
        }
        KakaoTVSDK.hideErrorViewRestoreButton(false)

        if (reason != null) {
            L.w(reason)
        }
    }

    // 마지막 Floating Viewer 위치, 배율, 방향, 영상비를 초기값으로 되돌린다.
    internal fun releaseFloatingViewerLastPosition() {
        floatingViewerLastPositionX = -1
        floatingViewerLastPositionY = -1
        floatingViewerLastScaleFactor = 1f
        floatingViewerLastOrientation = Configuration.ORIENTATION_PORTRAIT
        floatingViewerLastPosition = LayoutPosition.NONE
        releaseFloatingViewerRatio()
    }

    fun removeListener(listener: KakaoTVSisListener) {
        // 대상 listener와 dead reference를 함께 제거한다.
        synchronized(listenerList) {
            listenerList.removeAll {
                it.get() == listener || it.get() == null
            }
        }
    }

    internal fun setFloatingViewerLastPosition(
        floatingViewerLastPositionX: Int,
        y: Int,
        videoAspectRatio: Float,
        scaleFactor: Float,
        lastOrientation: Int,
        position: LayoutPosition,
    ) {
        this.floatingViewerLastPositionX = floatingViewerLastPositionX
        this.floatingViewerLastPositionY = y
        this.floatingViewerLastVideoAspectRatio = videoAspectRatio
        this.floatingViewerLastScaleFactor = scaleFactor
        this.floatingViewerLastOrientation = lastOrientation
        this.floatingViewerLastPosition = position
    }

    internal fun showFeaturedViewerFromFloating(
        playerView: KakaoTVPlayerView,
        listener: OnPlayerBoundListener,
    ) {
        // The session is rebuilt with only flowDelegate, startingPlayerView and returnPolicy
        // carried over. Start listeners, restoreButtonMediator and floatingViewerPosition go back
        // to their defaults. The swap is done under the lock so readers never see a half-built
        // session.
        synchronized(this) {
            val currentFlowDelegate = session.flowDelegate
            val currentStartingPlayerView = session.startingPlayerView
            val currentReturnPolicy = session.returnPolicy
            session = SisSession().apply {
                playerBinder = PlayerPresenterBinder(playerView, listener)
                this.flowDelegate = currentFlowDelegate
                startingPlayerView = currentStartingPlayerView
                returnPolicy = currentReturnPolicy
            }
        }
        val videoRequest = playerView.videoRequest ?: return

        startSisActivity(videoRequest.isKampVideo || videoRequest.isDirectVideo)
    }

    fun returnToStartingPlayer(
        playerView: KakaoTVPlayerView?,
        fromFloatingViewer: Boolean,
    ): Boolean {
        // startingPlayerView is cleared before any early return, so a return to the starting
        // player can happen at most once per session.
        val startingPlayerView = startingPlayerView?.get()
        this.startingPlayerView = null
        val currentPlayerView = playerView ?: return false

        val returnPolicy = this@SisBridge.returnPolicy ?: return false

        if (startingPlayerView == null
            || startingPlayerView.visibility != View.VISIBLE
            || !startingPlayerView.isAttachedToWindow
        ) {
            return false
        }

        // 반환 정책이 허용하면 현재 플레이어를 기존 플레이어 뷰로 넘긴다.
        if (currentPlayerView.equalVideo(startingPlayerView) && returnPolicy.canReturnWhenEqualVideo
            || returnPolicy.canReturnWhenDifferentVideo
        ) {
            // 기존 플레이어의 resize mode와 반환 정책의 mute 설정을 적용한다.
            currentPlayerView.resizeMode = startingPlayerView.resizeMode
            currentPlayerView.setMute(returnPolicy.muteWhenReturn)

            // Playback continues only if the current player is already playing and the policy for
            // this direction allows it. For example, a paused player stays paused even when the
            // policy allows continuous play.
            val continuousPlay = currentPlayerView.isPlaying
                && if (fromFloatingViewer) {
                    returnPolicy.continuousPlayWhenReturnFromFloatingViewer
                } else {
                    returnPolicy.continuousPlayWhenReturnFromFeaturedViewer
                }
            // start() or pause() runs only when the state has to change.
            if (currentPlayerView.isPlaying != continuousPlay) {
                if (continuousPlay) currentPlayerView.start() else currentPlayerView.pause()
            }

            startingPlayerView.obtainMediaPlayerFrom(currentPlayerView)

            // 잠시 뒤 화면에 보이지 않는 상태에서 재생 중이면 일시정지하거나 커버를 표시한다.
            startingPlayerView.postOnAnimationDelayed({
                // runCatching keeps a failing visibility check in this delayed callback from
                // throwing on the UI thread.
                runCatching {
                    val isVisible = startingPlayerView.getLocalVisibleRect(Rect())
                    if (!isVisible && !startingPlayerView.isVisibleWithWindow() && startingPlayerView.isPlaying) {
                        startingPlayerView.pauseOrCoverView()
                    }
                }
            }, 500L)

            return true
        } else {
            // 반환 조건을 만족하지 않으면 기존 플레이어를 스냅샷으로 복원한다.
            startingPlayerView.playerPresenter.restoreBySnapshot()
            return false
        }
    }

    fun tryContinuousPlayingFloatingViewer(playerView: KakaoTVPlayerView): Boolean {
        // If no floating viewer is registered, the result is false. Either way the flag is cleared
        // and the session is released.
        val succeed = FloatingViewerRegistry.get()?.tryContinuousPlaying(playerView) ?: false
        synchronized(this) {
            isFloatingViewerShowing = false
        }
        release()
        return succeed
    }

    /**
     * Plays another video in the featured viewer: the viewer's player gets a request for [linkId] of
     * [type] (bound when the viewer's data for it has loaded), and the viewer's data is reloaded for
     * it with the sections of the current load.
     */
    internal fun changeVideo(
        type: VideoType,
        linkId: String,
        usage: FeedbackData.Usage?,
        autoPlay: Boolean,
        playNow: Boolean,
    ) {
        val videoRequest = VideoRequest.Builder()
            .type(type)
            .linkId(linkId)
            .usage(usage)
            .autoPlay(autoPlay)
            .build()
        playerBinder = VideoRequestBinder(videoRequest, playNow)
        val query = (viewModel.state.value as? SisState.Loaded)?.sisQuery
        viewModel.loadSisData(videoRequest, query?.section.orEmpty(), query?.section2.orEmpty())
    }

    fun saveVideoRequest(videoRequest: VideoRequest?) {
        videoRequest ?: return

        // Only the binder is replaced; the rest of the session is kept.
        playerBinder = VideoRequestBinder(videoRequest)
    }
}
