/*
 * Runs the floating mini-player as a lifecycle-aware foreground service. onCreate checks the
 * overlay permission and builds a FloatingWindowController that restores the last window geometry
 * from SisBridge. It then attaches the views, wires a gesture mediator and a session manager,
 * binds the player and registers itself as the floating viewer handle. Player callbacks, SIS bus
 * events and touch gestures all feed back into the controller and SisBridge, which hold the
 * showing flag and the saved position. Closing ends in stopSelf, and onDestroy emits a Closed
 * event, tears the views down and unregisters the handle.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.SIS_PLAYER_SETTINGS
import com.kakao.tv.sis.SisPreference
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.bridge.viewer.player.FloatingIntroControllerView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerAdMiniControllerView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerCoverView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerLiveControllerView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerLiveFinishedView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerVodControllerView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerVodFinishedView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPurchaseView
import com.kakao.tv.sis.bridge.viewer.player.FloatingReservedView
import com.kakao.tv.sis.button.DefaultRestoreButtonMediator
import com.kakao.tv.sis.event.FloatingEvent
import com.kakao.tv.sis.event.FloatingEventBus
import com.kakao.tv.sis.event.SisEvent
import com.kakao.tv.sis.event.SisEventBus
import com.kakao.tv.sis.listener.CloseButtonListener
import com.kakao.tv.sis.listener.OnPlayerBoundListener
import com.kakao.tv.sis.listener.RestoreButtonListener
import com.kakao.tv.sis.listener.SimpleServiceListener
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.OverlayPermissionChecker
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.sis.utils.sizeTo
import com.kakao.tv.tool.util.L

import kotlin.math.abs

/**
 * Acts as OnPlayerBoundListener, so a bind elsewhere stops this service. Acts as
 * FloatingViewerHandle, registered in FloatingViewerRegistry, so callers can take over the media
 * player or snapshot playback.
 */
internal class SisService : LifecycleService(), OnPlayerBoundListener, FloatingViewerHandle {
    private var controller: FloatingWindowController? = null

    private var gestureMediator: FloatingGestureMediator? = null

    /**
     * Holds the views returned by controller.attach(). The three getters below read through it, so
     * they return null until onCreate has attached the window.
     */
    private var attachedViews: AttachedViews? = null

    private val viewRoot: ViewGroup?
        get() = attachedViews?.root

    private val viewPlayer: KakaoTVPlayerView?
        get() = attachedViews?.player

    private val viewGuide: View?
        get() = attachedViews?.guide

    /**
     * Set only by closeFloatingViewer. onDestroy dispatches the closed callback only when this is
     * true, so stops caused by a player bind, a handoff or a snapshot stay silent.
     */
    private var isRequestClose = false
    /**
     * Set when the player is handed to the featured viewer. It keeps destroyPopupView from
     * releasing that player and makes onClickPopupView ignore repeat clicks.
     */
    private var changingFeaturedViewer = false
    private var sessionManager: FloatingSessionManager? = null

    /**
     * Clears the showing flag under the SisBridge lock, drops the saved position and releases the
     * bridge with the given reason. It then stops the service, which runs onDestroy.
     * isRequestClose is set first so that onDestroy dispatches the closed callback.
     */
    private fun closeFloatingViewer(reason: String? = null) {
        isRequestClose = true
        SisBridge.apply {
            synchronized(SisBridge) { isFloatingViewerShowing = false }
            releaseFloatingViewerLastPosition()
            release(reason)
        }
        stopSelf()
    }

    /**
     * Stops without setting isRequestClose, so no closed callback is dispatched.
     */
    override fun onPlayerBound() {
        stopSelf()
    }

    /**
     * Gestures are detached before the window so that no touch reaches a detached view. Audio
     * focus is abandoned in every case, but the player is kept alive while it moves to the
     * featured viewer.
     */
    private fun destroyPopupView() {
        gestureMediator?.detach()
        controller?.detach()
        viewPlayer?.abandonAudioFocus()
        if (changingFeaturedViewer.not()) {
            viewPlayer?.release()
        }
    }

    /**
     * Shows the guide only once. The controller, additional and cover containers are hidden so the
     * guide stands alone, and the preference is cleared at once so the next start skips it.
     * onAnyTouch undoes these changes.
     */
    private fun initFloatingGuideView() {
        if (SisPreference.isShowFloatingGuide) {
            viewPlayer?.hideControllerViewImmediately()
            viewPlayer?.visibleAdditionalContainer = false
            viewPlayer?.visibleCoverViewContainer = false
            viewGuide?.visibility = View.VISIBLE
            SisPreference.isShowFloatingGuide = false
        }
    }

    @Suppress("ComplexMethod", "MagicNumber")
    private fun initPlayerView() {
        // Both the binder and the player view are required. If either is missing, the viewer
        // closes with a reason before the controller or the session manager is touched.
        val playerBinder = SisBridge.playerBinder
        val playerView = viewPlayer
        if (playerBinder == null || playerView == null) {
            closeFloatingViewer("SisBridge.playerBinder is null or playerView is null")
            return
        }
        // Uses the bridge's mediator when one is set. Otherwise a default mediator is created
        // whose restore clicks go to restoreButtonListener. Whichever is chosen gets its button
        // state refreshed before the factories use it.
        val restoreBtnMediator = (SisBridge.restoreButtonMediator ?: DefaultRestoreButtonMediator().apply {
            setRestoreButtonListener(this@SisService.restoreButtonListener)
        }).also { it.updateButtonState() }
        playerView.apply {
            setSections("playersdk_viewer")
            setPlayerListener(this@SisService.playerListener)
            // Focus loss, permanent or transient, pauses playback and a focus gain starts it. Any
            // other change, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, is ignored.
            setAudioFocusChangeDelegate { focusChange ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                    -> pause()
                    AudioManager.AUDIOFOCUS_GAIN -> start()
                }
            }

            // With no custom factories in KakaoTVSis.source, the built-in floating views are
            // installed, all sharing one mediator. The purchase and reserved views also get the
            // close listener.
            if (KakaoTVSis.source.isEmpty()) {
                addFactory(FloatingPlayerVodFinishedView.Factory(restoreBtnMediator))
                addFactory(FloatingPlayerLiveFinishedView.Factory(restoreBtnMediator))
                addFactory(FloatingPlayerCoverView.Factory(restoreBtnMediator))
                addFactory(FloatingPlayerLiveControllerView.Factory(restoreBtnMediator))
                addFactory(FloatingPlayerVodControllerView.Factory(restoreBtnMediator))
                addFactory(FloatingIntroControllerView.Factory(restoreBtnMediator))
                addFactory(FloatingPlayerAdMiniControllerView.Factory(restoreBtnMediator))
                addFactory(FloatingPurchaseView.Factory(restoreBtnMediator, closeButtonListener))
                addFactory(FloatingReservedView.Factory(restoreBtnMediator, closeButtonListener))
            } else {
                // Every source entry is added. A null entry throws at !!, which is caught by
                // onCreate because initPlayerView runs inside its try.
                KakaoTVSis.source.forEach { factory -> addFactory(factory!!) }
            }

            nonScaleOption = true
            // The settings are rebuilt on each start, so the delegate's current playback policy is
            // applied.
            setPlayerSettings(
                PlayerSettings.Builder(SIS_PLAYER_SETTINGS)
                    .playbackPolicy(KakaoTVSis.delegate.onPlaybackPolicy())
                    .build(),
            )
            minimalize()
            showMiniController()

            // Size the touch layer, the player and the guide to the last window size
            attachedViews?.touch?.sizeTo(this@SisService.controller!!.prevWidth, this@SisService.controller!!.prevHeight)

            sizeTo(this@SisService.controller!!.prevWidth, this@SisService.controller!!.prevHeight)
            viewGuide?.sizeTo(this@SisService.controller!!.prevWidth, this@SisService.controller!!.prevHeight)

            // Binding happens only after the factories and sizes are set. Each one-shot listener
            // is then invoked and nulled so it fires once per registration.
            playerBinder.bind(playerView)
            SisBridge.onStartFloatingViewerListener?.onStartFloatingViewer()
            SisBridge.onStartFloatingViewerListener = null
            SisBridge.onStartServiceListener?.onStartService()
            SisBridge.onStartServiceListener = null

            // sessionManager is created in onCreate before this call. Starting it last gives it an
            // already bound player.
            sessionManager!!.startWithPlayer(playerView)
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // The permission is checked before the showing flag is set. When it is missing,
            // closeFloatingViewer clears the flag and stops the service.
            if (OverlayPermissionChecker.canDrawOverlays(this).not()) {
                closeFloatingViewer("overlay permission denied")
                return
            }

            SisBridge.isFloatingViewerShowing = true

            // Controller
            controller = FloatingWindowController(
                context = this,
                options = KakaoTVSis.options,
                readPersisted = {
                    FloatingPersistedState(
                        x = SisBridge.floatingViewerLastPositionX,
                        y = SisBridge.floatingViewerLastPositionY,
                        scaleFactor = SisBridge.floatingViewerLastScaleFactor,
                        orientation = SisBridge.floatingViewerLastOrientation,
                        videoAspectRatio = SisBridge.floatingViewerLastVideoAspectRatio,
                        position = SisBridge.floatingViewerLastPosition,
                    )
                },
                readRequestedPosition = {
                    SisBridge.floatingViewerPosition
                },
            ).apply {
                // Seeds the controller's orientation from the current configuration.
                lastOrientation = resources.configuration.orientation
            }

            // The gesture mediator attaches to the same views the controller created and reports
            // gestures to simpleServiceListener.
            attachedViews = controller!!.attach()
            gestureMediator = FloatingGestureMediator(controller!!, simpleServiceListener).apply { attach(attachedViews!!) }
            // Media-button pause requests and noisy audio both pause or show the cover view, while
            // screen-off only pauses. A revoked overlay permission closes the viewer.
            sessionManager = FloatingSessionManager(
                service = this,
                callbacks = object : FloatingSessionManager.Callbacks {
                    override fun onMediaPlayRequested() {
                        viewPlayer?.start()
                    }
                    override fun onMediaPauseRequested() {
                        viewPlayer?.pauseOrCoverView()
                    }
                    override fun onAudioBecomingNoisy() {
                        viewPlayer?.pauseOrCoverView()
                    }
                    override fun onScreenOff() {
                        viewPlayer?.pause()
                    }
                    override fun onOverlayPermissionRevoked() {
                        closeFloatingViewer("permission denied")
                    }
                },
            ).also { it.onCreate() }
            // Must run after controller and sessionManager are assigned, because initPlayerView
            // dereferences both with !!.
            initPlayerView()

            // Register this service as the floating viewer handle
            if (FloatingViewerRegistry.register(this).not()) {
                L.w("FloatingViewerRegistry: another handle is already registered")
            }

            initFloatingGuideView()

            // Observe SIS events
            SisEventBus.subscribe(lifecycleScope) { event ->
                when (event) {
                    SisEvent.ShowFeaturedViewer -> simpleServiceListener.onClickPopupView()
                    SisEvent.PausePlayer -> viewPlayer?.pause()
                    SisEvent.ResumePlayer, SisEvent.ForceResumePlayer -> viewPlayer?.start()
                    SisEvent.MoveLeftTop -> controller!!.snapToCorner(LayoutPosition.LEFT_TOP)
                    SisEvent.MoveRightTop -> controller!!.snapToCorner(LayoutPosition.RIGHT_TOP)
                    SisEvent.MoveLeftBottom -> controller!!.snapToCorner(LayoutPosition.LEFT_BOTTOM)
                    SisEvent.MoveRightBottom -> controller!!.snapToCorner(LayoutPosition.RIGHT_BOTTOM)
                    is SisEvent.Mute -> viewPlayer?.setMute(event.value, event.fromUser)
                    else -> Unit
                }
            }
        } catch (t: Throwable) {
            // Don't crash the host app if the floating viewer fails to initialize
            L.e(t, "SisService.onCreate failed: ${t.javaClass.simpleName}")

            // Best-effort cleanup
            FloatingViewerRegistry.unregister(this)
            // Each step is wrapped so that one failing teardown does not skip the rest. The flag
            // clear, bridge release and stopSelf still run.
            runCatching { gestureMediator?.detach() }
            runCatching { controller?.detach() }
            runCatching { sessionManager?.onDestroy() }
            runCatching { attachedViews?.clear() }
            synchronized(SisBridge) { SisBridge.isFloatingViewerShowing = false }
            SisBridge.release("SisService.onCreate failed")
            stopSelf()
            return
        }
    }

    /**
     * Forwarded so the controller can lay the window out for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        controller?.onConfigurationChanged(newConfig)
    }

    /**
     * Promotes the service with the media-playback foreground type. This is skipped when
     * sessionManager was never created, for example when the overlay permission was missing. On
     * failure it returns START_NOT_STICKY so the system does not recreate a broken service. On
     * success START_STICKY asks for a restart after the process is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            super.onStartCommand(intent, flags, startId)
            sessionManager?.apply {
                ensureNotificationChannel()
                startForeground(
                    SIS_NOTIFICATION_ID,
                    buildForegroundNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
                )
            }
        } catch (t: Throwable) {
            L.e(t, "startForeground failed: ${t.javaClass.simpleName}")
            // Clean up and stop this service
            synchronized(SisBridge) { SisBridge.isFloatingViewerShowing = false }
            SisBridge.release("startForeground failed")
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    /**
     * Goes through closeFloatingViewer so the closed callback fires when the task is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        // Close the floating viewer when the task is removed
        closeFloatingViewer()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * The Closed event is built before teardown while the player can still be read. Milliseconds
     * become seconds by integer division: 125400 gives 125. With no player, -1 divided by 1000
     * gives 0.
     */
    override fun onDestroy() {
        val viewPlayer = viewPlayer
        FloatingEventBus.tryEmit(
            FloatingEvent.Closed(
                currentPosition = (viewPlayer?.currentPosition ?: -1L) / 1000,
                url = viewPlayer?.videoRequest?.url,
            ),
        )
        // The delegate is cleared before destroyPopupView so that a focus change during teardown
        // cannot start or pause a player that is being released.
        viewPlayer?.setAudioFocusChangeDelegate(null)
        destroyPopupView()
        sessionManager?.onDestroy()
        attachedViews?.clear()
        SisBridge.apply {
            synchronized(SisBridge) { isFloatingViewerShowing = false }
            // Dispatched only for closes that went through closeFloatingViewer.
            if (isRequestClose) dispatchOnSisFloatingViewerClosed()
        }
        // Unregister handle
        FloatingViewerRegistry.unregister(this)
        super.onDestroy()
    }

    // region FloatingViewerHandle implementation
    override fun tryContinuousPlaying(from: KakaoTVPlayerView): Boolean {
        // With no player, the method returns false without stopping. The handoff happens only when
        // the floating player is not showing a finished view and plays the same video as from. In
        // that case the resize mode is copied and from takes over the media player. The service
        // stops either way, and the result tells the caller whether the handoff happened.
        val playerView = viewPlayer ?: return false
        return if (playerView.isFinishedView.not() && playerView.equalVideo(from)) {
            playerView.setResizeMode(from.resizeMode)
            from.obtainMediaPlayerFrom(playerView)
            stopSelf()
            true
        } else {
            stopSelf()
            false
        }
    }

    override fun closeWithSnapshot(listener: ((lastPositionSec: Long, url: String, contentId: String) -> Unit)?) {
        val playerView = viewPlayer
        if (playerView == null) {
            stopSelf()
            return
        }
        // The listener is called only while playing. It receives the position in seconds, with a
        // missing url or contentId passed as an empty string. The service always stops afterwards.
        if (playerView.isPlaying && listener != null) {
            listener(
                playerView.currentPosition / 1000,
                playerView.videoRequest?.url.orEmpty(),
                playerView.videoRequest?.contentId.orEmpty(),
            )
        }
        stopSelf()
    }
    // endregion

    private val restoreButtonListener = object : RestoreButtonListener {
        // Logs the restore click, then follows the mini-player click path into onClickPopupView.
        override fun onClickedRestoreButton(callbackValue: String?) {
            viewPlayer?.sendPCTLoggingAction("miniplayer", "listing_player")
            playerListener.onClickMiniPlayer()
        }
    }

    private val playerListener = object : SimplePlayerListener() {
        override fun onPlayerState(playerState: Int) {
            // States 0 and 1 leave the window size alone. Every other state, including -1 and
            // unknown values, asks the controller to ensure its size.
            if (playerState != 0 && playerState != 1) controller!!.ensureSize()
            // States -1 to 5 are forwarded as FloatingEvents. -1 and 0 also clear the surface.
            when (playerState) {
                -1 -> {
                    viewPlayer?.clearSurface()
                    FloatingEventBus.tryEmit(FloatingEvent.Error)
                }
                0 -> viewPlayer?.clearSurface()
                1 -> FloatingEventBus.tryEmit(FloatingEvent.PrepareStart)
                2 -> FloatingEventBus.tryEmit(FloatingEvent.PrepareComplete)
                3 -> FloatingEventBus.tryEmit(FloatingEvent.Play)
                4 -> FloatingEventBus.tryEmit(FloatingEvent.Pause)
                5 -> FloatingEventBus.tryEmit(FloatingEvent.Complete)
                else -> Unit
            }
        }

        // The error callbacks resize the window just like the non-idle states above.
        override fun onMediaPlayerError(what: Int, extra: Int) = controller!!.ensureSize()

        override fun onRemotePlayingFailed() = controller!!.ensureSize()

        override fun onOpenError(errorCode: String, errorMessage: String?) = controller!!.ensureSize()

        // The ratio passed on is capped: 2.0 becomes 1.777, while 1.333 is kept.
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            // The aspect ratio is capped at 16:9
            controller!!.onVideoAspectRatioChanged(if (pixelWidthHeightRatio > 1.777f) 1.777f else pixelWidthHeightRatio)
        }

        // Uses the player's context and falls back to baseContext. The !! throws only if both are
        // null.
        override fun onResumeRequested(): Boolean = (viewPlayer?.context ?: baseContext)!!.let { KakaoTVSis.delegate.onResumeRequested(it) }

        // Tapping the mini-player and the restore button both lead to onClickPopupView.
        override fun onClickMiniPlayer() = simpleServiceListener.onClickPopupView()

        override fun onClickRestoreBtn() = simpleServiceListener.onClickPopupView()

        // The super call keeps the default pause behaviour, and the log action is sent after it.
        override fun onClickPauseButton() {
            super.onClickPauseButton()
            viewPlayer?.sendPCTLoggingAction("miniplayer", "play_pause")
        }

        override fun onClickPlayButton() {
            super.onClickPlayButton()
            viewPlayer?.sendPCTLoggingAction("miniplayer", "play_pause")
        }

        override fun onClickCloseBtn() {
            viewPlayer?.sendPCTLoggingAction("miniplayer", "close")
            simpleServiceListener.onClosePopupView()
        }

        override fun onCompletion() {
            viewPlayer?.clearSurface()
        }

        // Keeps the session manager's playback state in step with playWhenReady.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            sessionManager!!.setPlaybackState(playWhenReady)
        }
    }

    /**
     * The purchase and reserved views close through the close button path, including its log
     * action.
     */
    private val closeButtonListener = object : CloseButtonListener {
        override fun onClickedCloseButton() = playerListener.onClickCloseBtn()
    }

    /**
     * Receives the gesture mediator's callbacks. distance is the travel, in raw pixels per axis,
     * beyond which a release counts as a drag.
     */
    private val simpleServiceListener = object : SimpleServiceListener(), FloatingGestureMediator.Listener {
        var distance = 20.0f
        private var lastMotionX = 0F
        private var lastMotionY = 0F
        override fun onActionDown(event: MotionEvent) {
            lastMotionX = event.rawX
            lastMotionY = event.rawY
        }

        override fun onActionMove(event: MotionEvent) {}

        // Scaling ends and the percent offsets reset before anything else. Without dismissal, the
        // magnet animation runs only after a drag: a down at (100,100) and an up at (130,105)
        // moves 30, which is more than 20, so it animates, while an up at (110,110) does not. The
        // geometry is saved only when the window is not snapped to a corner.
        override fun onActionUp(event: MotionEvent, needDismissing: Boolean) {
            controller!!.isScaling = false
            controller!!.resetPercentXY()
            if (needDismissing) {
                onClosePopupView()
            } else {
                viewRoot?.alpha = 1.0f
                if (abs(event.rawX - lastMotionX) > distance || abs(event.rawY - lastMotionY) > distance) {
                    controller!!.startMagnetAnimation()
                }
                if (controller!!.position == LayoutPosition.NONE) {
                    SisBridge.setFloatingViewerLastPosition(
                        controller!!.prevX,
                        controller!!.prevY,
                        controller!!.aspectRatio,
                        controller!!.prevScaleFactor,
                        controller!!.lastOrientation,
                        controller!!.position,
                    )
                }
            }
        }

        // While the guide is visible, a touch only dismisses it and restores the containers, and
        // the event is not forwarded. After that, touches go straight to the player.
        override fun onAnyTouch(event: MotionEvent) {
            if (viewGuide?.visibility == View.VISIBLE) {
                viewGuide?.visibility = View.GONE
                SisPreference.isShowFloatingGuide = false
                viewPlayer?.visibleAdditionalContainer = true
                viewPlayer?.visibleCoverViewContainer = true
            } else {
                viewPlayer?.dispatchTouchEvent(event)
            }
        }

        override fun onScrolled(needDismissing: Boolean) {}

        override fun onActionCancel(event: MotionEvent) {}

        // Ignored while scaling. Otherwise the player is returned to its starting player before
        // the viewer closes.
        override fun onClosePopupView() {
            if (controller!!.isScaling) return
            SisBridge.returnToStartingPlayer(viewPlayer, true)
            closeFloatingViewer()
        }

        override fun onClickPopupView() {
            // changingFeaturedViewer is set before the handoff so repeat taps do nothing. With a
            // bridge mediator, the mediator's callback gets the LiveFinishedView state and the
            // service keeps running.
            if (changingFeaturedViewer || controller!!.isScaling) return
            changingFeaturedViewer = true
            val mediator = SisBridge.restoreButtonMediator
            if (mediator != null) {
                mediator.buttonData.value.callback(
                    mutableMapOf("state" to FloatingViewState.LiveFinishedView),
                )
                return
            }
            // Saves the current geometry, then hands the player and this service to the featured
            // viewer. With no player, the viewer closes instead.
            viewPlayer?.let { player ->
                SisBridge.apply {
                    setFloatingViewerLastPosition(
                        controller!!.prevX,
                        controller!!.prevY,
                        controller!!.aspectRatio,
                        controller!!.prevScaleFactor,
                        controller!!.lastOrientation,
                        controller!!.position,
                    )
                    showFeaturedViewerFromFloating(player, this@SisService)
                }
            } ?: closeFloatingViewer("SisService playerView is null")
        }
    }

    companion object {
        const val FLOATING_VIEWER_POSITION = "FLOATING_VIEWER_POSITION"
        private const val SIS_NOTIFICATION_ID = 20200213
    }
}
