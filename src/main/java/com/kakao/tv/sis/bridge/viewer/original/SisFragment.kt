/*
 * Shows the full viewer: a player view above a recycler list, with comment and main-playlist child
 * fragments layered over the list. Player events arrive through playerListener. Touch events that
 * the host activity forwards go through onTouchListener into a gesture detector and
 * ViewerScreenController, which call back into the View and controller overrides here to resize or
 * move the player container and the comment layer. Shared flags such as isPlayerCollapsed,
 * isPlayerVideoView and isScrolled decide the player height and whether a drag moves the comment
 * layer. SisViewModel flows and LiveData collected in onViewCreated drive the list, dialogs and
 * overlays, while SisBridge holds the player binder and handles closing, refreshing and switching
 * to the floating viewer. onCreateView must run first, because it fills the display sizes and the
 * binding that the lazy fields and the layout math read.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoLink
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitorHelper
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.resize.ResizeMode
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.KakaoTVSisCallback
import com.kakao.tv.sis.R
import com.kakao.tv.sis.SIS_PLAYER_SETTINGS
import com.kakao.tv.sis.SisPreference
import com.kakao.tv.sis.adfit.NativeAdLoaderController
import com.kakao.tv.sis.binding.bindBackground
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.bridge.binder.PlayerBinder
import com.kakao.tv.sis.bridge.viewer.SisActivity
import com.kakao.tv.sis.bridge.viewer.SisActivityController
import com.kakao.tv.sis.bridge.viewer.SisBroadcastReceiver
import com.kakao.tv.sis.bridge.viewer.SisMediaButtonManager
import com.kakao.tv.sis.bridge.viewer.list.SisListAdapter
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistAdapter
import com.kakao.tv.sis.bridge.viewer.listener.SisBaseFinishedViewListener
import com.kakao.tv.sis.bridge.viewer.listener.SisBasePlayerListener
import com.kakao.tv.sis.bridge.viewer.listener.SisNextPlayClickListener
import com.kakao.tv.sis.bridge.viewer.original.comment.CommentFragment
import com.kakao.tv.sis.bridge.viewer.player.PlayerLiveControllerView
import com.kakao.tv.sis.bridge.viewer.player.PlayerLiveFinishedView
import com.kakao.tv.sis.bridge.viewer.player.PlayerVodControllerView
import com.kakao.tv.sis.bridge.viewer.player.PlayerVodFinishedView
import com.kakao.tv.sis.bridge.viewer.popup.SisPopupAlertBuilder
import com.kakao.tv.sis.bridge.viewer.popup.SisPopupAlertDelegate
import com.kakao.tv.sis.bridge.viewer.popup.SisPopupAlertDialogFragment
import com.kakao.tv.sis.button.SisFullScreenButtonMediator
import com.kakao.tv.sis.common.RecyclerStateKeeper
import com.kakao.tv.sis.databinding.KtvSisFragmentBinding
import com.kakao.tv.sis.event.SisEvent
import com.kakao.tv.sis.event.SisEventBus
import com.kakao.tv.sis.extension.rotate
import com.kakao.tv.sis.flow.SisFlowDelegate
import com.kakao.tv.sis.sheet.AlarmDialogManager
import com.kakao.tv.sis.sheet.PlayerSettingDialogManager
import com.kakao.tv.sis.utils.AnimationUtils
import com.kakao.tv.sis.utils.ContextUtils
import com.kakao.tv.sis.utils.FloatUtils
import com.kakao.tv.sis.utils.OverlayPermissionChecker
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.sis.utils.hideKeyboard
import com.kakao.tv.sis.utils.isFocusableWindowMode
import com.kakao.tv.sis.utils.viewLandscape
import com.kakao.tv.sis.view.Paginator
import com.kakao.tv.sis.viewer.ViewerGestureController
import com.kakao.tv.sis.viewer.ViewerGestureListener
import com.kakao.tv.sis.viewer.ViewerOnItemTouchController
import com.kakao.tv.sis.viewer.ViewerOnItemTouchListener
import com.kakao.tv.sis.viewer.ViewerScreenController
import com.kakao.tv.tool.util.L
import com.kakao.tv.tool.util.ToastManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Implements the adapter owner, the screen controller's view, the popup callback and both touch
 * controller interfaces, so the list adapter, ViewerScreenController, the popup fragment and the
 * touch listeners all call back into this one instance.
 */
internal class SisFragment : Fragment(), SisListAdapter.Owner, ViewerScreenController.View,
    SisPopupAlertDialogFragment.Callback, ViewerGestureController, ViewerOnItemTouchController {
    /**
     * Display sizes in pixels. They stay 0 until initDisplaySize runs in onCreateView, and they
     * are refreshed on every configuration change; updatePlayerViewLayout reads them to compute
     * heights.
     */
    private var widthPixels = 0
    private var heightPixels = 0
    /**
     * The expanded player height is clamped between these two values, and the collapsed height is
     * computed the same way as the minimum expanded height, so both come out equal.
     */
    private var minExpandPlayerHeight = 0
    private var maxExpandPlayerHeight = 0
    private var collapsePlayerHeight = 0
    /**
     * Limits the refresh that onPlayWhenReadyChanged triggers for a reserved view to one per
     * fragment instance.
     */
    private var reservedRetry = false
    /**
     * Distance in pixels that the comment layer must be dragged down beyond for a release to close
     * it rather than snap it back.
     */
    private val edgeSlop by lazy { ViewConfiguration.get(requireContext()).scaledEdgeSlop }
    /**
     * Height of the strip at the top of the comment layer; a drag moves the layer only when its
     * down point falls inside this strip. The first read needs an attached context.
     */
    private val commentHeaderHeight by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().resources.getDimensionPixelSize(R.dimen.ktv_sis_comment_header_height)
    }

    /**
     * True from initPlayerView until onVideoSizeChanged first picks a resize mode. While it is
     * true, a vertical video is zoomed whether or not the player is collapsed.
     */
    private var initializePlayerView: Boolean = false
    /**
     * Set when a drag starts in the comment header. While it is true, scroll events move the
     * comment layer, and the next tap or fling settles the layer and clears the flag.
     */
    private var isScrolled = false
    /**
     * Set only by closeFeaturedViewer. It makes later ShowFloatingViewer events do nothing, and it
     * makes onDestroyView report the viewer as closed.
     */
    private var isRequestClose = false
    /**
     * A pending request to show the comment guide, kept until showCommentGuideIfNeed finds the
     * fragment resumed and not in fullscreen.
     */
    private var isNeedShowCommentGuide = false
    /**
     * Never reset once onFloatingViewer passes its checks. It blocks repeated switches, and it
     * makes onStart and onStop skip the view-model foreground and background calls while the
     * activity finishes.
     */
    private var isChangingFloatingViewer = false
    /**
     * Non-null only while a player-height animation runs; isAnimationRunning reads it to keep
     * drags from starting a second resize.
     */
    private var playerViewAnimator: ValueAnimator? = null
    private lateinit var binding: KtvSisFragmentBinding
    private var popupGuide: PopupWindow? = null
    /**
     * Chooses between the collapsed height and the expanded height in updatePlayerViewLayout, and
     * decides whether a vertical video may be zoomed.
     */
    override var isPlayerCollapsed: Boolean = false
    /**
     * Updated from player states in onPlayerState; the player gets the expanded height only while
     * this is true and the player is not collapsed.
     */
    override var isPlayerVideoView: Boolean = false
    /**
     * The host activity, stored in onAttach; orientation requests go through it and the touch
     * listener is removed from it in onDetach.
     */
    private var activityController: SisActivityController? = null

    /**
     * Lazy because it reads listPlaying, which needs the binding created in onCreateView.
     */
    private val simpleItemTouchListener by lazy {
        ViewerOnItemTouchListener(listPlaying, screenController, this)
    }

    /**
     * Lazy because requireContext fails before attach; it receives each event forwarded by
     * onTouchListener.
     */
    private val gestureDetector by lazy {
        GestureDetectorCompat(requireContext(), ViewerGestureListener(screenController, this))
    }

    private val popupAlertDelegate: SisPopupAlertDelegate by lazy { SisPopupAlertDelegate() }

    /**
     * When audio becomes noisy the viewer switches to the floating player. The receiver is
     * registered in onStart and unregistered in onStop.
     */
    private val broadcastReceiver: SisBroadcastReceiver by lazy {
        SisBroadcastReceiver().also {
            it.onAudioBecomingNoisy = this::onFloatingViewer
        }
    }

    /**
     * Handed to SisBridge.flowDelegate on close and back requests so that the delegate can pick an
     * exit path. Each method returns whether that path was taken.
     */
    private inner class FeaturedViewerFlow : SisFlowDelegate.Flow {
        override fun returnToStartingPlayer(): Boolean {
            // The viewer closes only when returning to the starting player succeeded; on false it
            // stays open and the caller decides what happens next.
            return SisBridge.returnToStartingPlayer(playerView, false).also {
                if (it) {
                    closeFeaturedViewer()
                }
            }
        }

        override fun showFloatingViewer(): Boolean {
            // Fails when the player shows no view. Unlike onFloatingViewer, a missing overlay
            // permission simply returns false here without requesting it.
            if (playerView.isNoneView) {
                return false
            }

            return if (OverlayPermissionChecker.canDrawOverlays(KakaoTVSDK.applicationContext)) {
                this@SisFragment.onFloatingViewer()
                true
            } else {
                false
            }
        }
    }

    private val screenController: ViewerScreenController by lazy { ViewerScreenController(this) }
    /**
     * Lazy because it captures playerView, which reads the binding; it shows the settings sheet
     * and the share menu and is hidden on CloseDialog.
     */
    private val settingDialogManager: PlayerSettingDialogManager by lazy {
        PlayerSettingDialogManager(
            screenController,
            sisViewModel,
            playerView,
            sisChildFragmentManager
        )
    }
    private val alarmDialogManager: AlarmDialogManager by lazy {
        AlarmDialogManager(
            requireContext(),
            sisChildFragmentManager,
            sisViewModel
        )
    }
    private val sisAdapter by lazy { SisListAdapter(this) }
    /**
     * Scoped to this fragment, so it survives configuration changes of the same instance; most UI
     * state below is observed from it.
     */
    val sisViewModel by viewModels<SisViewModel>()
    private var mediaButtonManager: SisMediaButtonManager? = null

    /**
     * Passed to the delegate when adding a channel from the player, so the result can be reported
     * back into the view-model and the player.
     */
    private val playerSisCallback: KakaoTVSisCallback by lazy { OriginalSisCallback(sisViewModel, playerView) }
    private val viewImpressionMonitor by lazy { ViewHolderViewImpressionMonitorHelper.create(sisViewModel) }
    private val recyclerKeeper by lazy { RecyclerStateKeeper(binding.listPlaying) }
    private val toastManager by lazy { ToastManager.Factory.create() }

    /**
     * Read by onFling, which does nothing while it is false, and set back to true after the
     * comment layer or the playlist has been hidden.
     */
    override var isAllowedItemTouch: Boolean = true

    /**
     * Looked up on every read, so it is null when the fragment is detached or the comment fragment
     * has not been added yet.
     */
    private val commentFragment: CommentFragment?
        get() = sisChildFragmentManager?.findFragmentById(R.id.layerComment) as? CommentFragment

    private val mainPlaylistFragment: MainPlaylistFragment?
        get() = sisChildFragmentManager?.findFragmentById(R.id.container_main_playlist) as? MainPlaylistFragment

    /**
     * Starts disabled. Its enabled flag also records whether the comment layer is open
     * (commentVisible), so it is switched on in openCommentFragment and off in
     * closeCommentFragment.
     */
    private val commentBackPressedCallback = object : OnBackPressedCallback(false) { override fun handleOnBackPressed() { closeCommentFragment() } }
    /**
     * Same pattern for the main playlist: its enabled flag backs mainPlaylistVisible.
     */
    private val mainPlayListBackPressedCallback = object : OnBackPressedCallback(false) { override fun handleOnBackPressed() { closeMainPlayListFragment() } }

    // childFragmentManager throws while the fragment is not attached
    private val sisChildFragmentManager: FragmentManager?
        get() = try {
            childFragmentManager
        } catch (e: IllegalStateException) {
            null
        }
    private val containerPlayer: FrameLayout
        get() = binding.containerPlayer
    private val listPlaying: RecyclerView
        get() = binding.listPlaying
    private val imageFold: AppCompatImageView
        get() = binding.containerMain.imageFold
    val playerView: KakaoTVPlayerView
        get() = binding.playerView
    /**
     * True only when neither overlay is open and the list cannot scroll further up; only then do
     * vertical drags collapse or expand the player.
     */
    private val isRecyclerViewPositionTop: Boolean
        get() = !isSearchMode && !listPlaying.canScrollVertically(-1)
    private val commentVisible: Boolean
        get() = commentBackPressedCallback.isEnabled
    private val mainPlaylistVisible: Boolean
        get() = mainPlayListBackPressedCallback.isEnabled
    /**
     * True while the comment layer or the main playlist is open; expandPlayerView refuses to run
     * in this state.
     */
    private val isSearchMode: Boolean
        get() = commentVisible || mainPlaylistVisible
    /**
     * Falls back to false when resources are unavailable because the fragment is detached.
     */
    private val isLandscape: Boolean
        get() = try {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } catch (e: IllegalStateException) {
            false
        }
    private val isAnimationRunning: Boolean
        get() = playerViewAnimator != null
    private val isVisibleErrorView: Boolean
        get() = sisViewModel.isErrorVideoMeta.value == true
    private val isFullMode: Boolean
        get() = playerView.isFullscreen

    /**
     * Vertical videos never count as zoomed here. For other videos the view-model's value wins,
     * and the player's own zoom flag is used only when the view-model holds none.
     */
    private val currentZoomMode: Boolean
        get() {
            if (screenController.isVerticalVideo()) {
                return false
            }
            return sisViewModel.currentZoomMode.value ?: playerView.isZoomMode
        }

    override val listener: SisListAdapter.ViewHoldersListener
        get() = sisViewModel
    override val paginator: Paginator
        get() = sisViewModel.listPaginator

    /**
     * Receives the touch events that the host activity forwards. The gesture detector gets each
     * event first, and an ACTION_UP it did not consume is handled as a tap by onTapEventPlayer.
     */
    private val onTouchListener: SisActivity.OnTouchListener = object : SisActivity.OnTouchListener {

        override fun onTouch(event: MotionEvent) {
            event ?: return
            if (gestureDetector.onTouchEvent(event)) {
                return
            }
            if (event.action == MotionEvent.ACTION_UP) {
                onTapEventPlayer(event)
            }
        }
    }

    /**
     * The host must implement SisActivityController, otherwise attach throws. The touch listener
     * registered here is removed again in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SisActivityController) {
            activityController = context
            context.registerOnTouchListener(onTouchListener)
        } else {
            throw ClassCastException("context is not SisOrientationController")
        }
    }

    /**
     * Example: 1080x2400 gives a minimum expanded height of 1080 / 1.777 ≈ 608, a maximum expanded
     * height of 2400 × 0.7 = 1680, and a collapsed height of 608.
     */
    private fun initDisplaySize(context: Context) {
        widthPixels = context.resources.displayMetrics.widthPixels
        heightPixels = context.resources.displayMetrics.heightPixels
        minExpandPlayerHeight = (widthPixels / 1.777f).roundToInt()
        maxExpandPlayerHeight = (heightPixels * 0.7f).roundToInt()
        collapsePlayerHeight = (widthPixels / 1.777f).roundToInt()
    }

    /**
     * Exposes this fragment's activity, player, controller and view-model to
     * SisBasePlayerListener, and routes its floating-viewer request to onFloatingViewer.
     */
    private val viewerWrapper = object : SisBasePlayerListener.ViewerWrapper {
        override val activity: FragmentActivity?
            get() = this@SisFragment.activity
        override val playerView: KakaoTVPlayerView
            get() = this@SisFragment.playerView
        override val screenController: ViewerScreenController
            get() = this@SisFragment.screenController
        override val sisViewModel: SisViewModel
            get() = this@SisFragment.sisViewModel

        override fun showFloatingViewer() {
            onFloatingViewer()
        }
    }

    /**
     * Lazy, so sisNextPlayClickListener, which is declared below and initialized after this line,
     * is already set when the factory in initPlayerView first reads this value.
     */
    private val finishedViewListener by lazy {
        SisBaseFinishedViewListener(
            screenController,
            sisViewModel,
            sisNextPlayClickListener
        )
    }

    /**
     * Forwards the next-play and cancel buttons of the finished view to the player presenter.
     */
    private val sisNextPlayClickListener = object : SisNextPlayClickListener {
        override fun onNextPlayClick() {
            playerView.playerPresenter.onClickNextPlayButton()
        }

        override fun onNextPlayCancelClick() {
            playerView.playerPresenter.onClickNextPlayCancelButton()
        }
    }

    /**
     * Player callbacks; those not overridden here fall back to SisBasePlayerListener built on
     * viewerWrapper.
     */
    private val playerListener = object : SisBasePlayerListener(viewerWrapper) {

        override fun onClickZoomModeButton(isZoomMode: Boolean) {
            // Stored so that currentZoomMode and onVideoSizeChanged pick up the user's choice.
            sisViewModel.setCurrentZoomMode(isZoomMode)
        }

        override fun onClickRecommendVideo(videoUiModel: VideoUiModel): Boolean {
            // The bridge view-model starts the recommended video, and returning true reports the
            // click as handled.
            SisBridge.viewModel.onClickRecommendVideoForPlay(videoUiModel)
            return true
        }

        override fun onClickPurchase(purchaseLink: String) {
            KakaoTVSis.delegate.startPurchase(requireActivity(), purchaseLink)
        }

        override fun onClickCloseBtn() {
            // The flow delegate may leave through FeaturedViewerFlow; if it reports failure, the
            // viewer closes directly.
            val success: Boolean = SisBridge.flowDelegate.onRequestClose(FeaturedViewerFlow())
            if (!success) {
                closeFeaturedViewer()
            }
        }

        override fun onClickMoreButton(): Boolean {
            // Opens the settings sheet for the current orientation and, in fullscreen, hides the
            // player controller that was showing.
            settingDialogManager.show(isLandscape)
            if (playerView.isFullscreen) {
                playerView.checkAndHideController()
            }
            return true
        }

        override fun onNotifyLiveMetaData(liveMetaData: LiveMetaData) {
            this@SisFragment.onNotifyLiveMetaData(liveMetaData)
        }

        override fun onNotifyClipMetaData(clipMetaData: ClipMetaData) {
            this@SisFragment.onNotifyClipMetaData(clipMetaData)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // The media session is told STATE_READY while playback is wanted and 2 otherwise.
            if (playWhenReady) {
                mediaButtonManager?.setMediaPlaybackState(STATE_READY)
            } else {
                mediaButtonManager?.setMediaPlaybackState(2)
            }
            // For a reserved view the first play-state change triggers a single refresh;
            // reservedRetry keeps later changes from repeating it.
            if (sisViewModel.isReservedView && !reservedRetry) {
                refresh()
                reservedRetry = true
            }
        }

        override fun addPlusFriend(id: Long, uuid: String): Boolean {
            // Without an attached activity the channel is not added and false is returned.
            val activity = activity ?: return false
            return KakaoTVSis.delegate.addKakaoTalkChannel(
                activity,
                playerSisCallback,
                id,
                uuid
            )
        }

        override fun startNextVideo(videoLink: VideoLink): Boolean {
            // Closes any open dialog, lets the bridge view-model start the linked video, and
            // scrolls the main playlist to its last item when that fragment exists.
            sisViewModel.closeDialog()
            SisBridge.viewModel.onStartNextVideo(videoLink)

            mainPlaylistFragment?.scrollLastItem()

            return true
        }

        override fun onCompletion() {
            // Content with purchase data does not report the video as finished.
            if (!playerView.playerPresenter.hasPurchaseData) {
                sisViewModel.onFinishVideo()
            }
        }

        override fun onFling() {
            // The checks run in order: no running resize animation, not fullscreen, item touch
            // allowed. If a permission request was just started, nothing else happens; otherwise
            // the switch happens only when overlays can already be drawn.
            if (isAnimationRunning) {
                return
            }
            if (playerView.isFullscreen) {
                return
            }
            if (!isAllowedItemTouch) {
                return
            }
            val appContext = KakaoTVSDK.applicationContext
            if (OverlayPermissionChecker.requestPermissionIfNeed(appContext)) {
                return
            }
            if (OverlayPermissionChecker.canDrawOverlays(appContext)) {
                this@SisFragment.onFloatingViewer()
            }
        }

        override fun onErrorRetry(): Boolean {
            refresh()
            return true
        }

        override fun onPlayerState(state: Int) {
            // State 0 clears the video-view flag. State 2 sets it and relayouts after 300 ms
            // outside fullscreen. States -1 and 5 clear it, collapse the player and close dialogs.
            when (state) {
                0 -> {
                    isPlayerVideoView = false
                }
                2 -> {
                    isPlayerVideoView = true
                    // The player stays collapsed when the comment fragment is visible and is
                    // otherwise marked expanded for the delayed relayout.
                    isPlayerCollapsed = commentFragment?.isVisible ?: false
                    if (!screenController.isFullScreen) {
                        containerPlayer.postDelayed(
                            { updatePlayerViewLayout(true) },
                            300L
                        )
                    }
                }
                -1, 5 -> {
                    isPlayerVideoView = false
                    if (!isPlayerCollapsed) {
                        collapsePlayerView()
                    }
                    sisViewModel.closeDialog()
                }
            }
        }

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unAppliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Example: 1920x1080 gives about 1.777. An unknown 0x0 size is skipped.
            if (width <= 0 || height <= 0) return
            val videoAspectRatio = FloatUtils.fixedFloatingPoint(width / height.toFloat())
            screenController.onVideoRatioChanged(videoAspectRatio, true)
            // In fullscreen, a video taller than it is wide is always fitted; a wide video is
            // zoomed only when zoom was both clicked and is currently on.
            val resizeMode = if (screenController.isFullScreen) {
                if (height > width) {
                    ResizeMode.FIT
                } else {
                    val isClickedZoom = sisViewModel.clickedZoomMode.value == true
                    val isCurrentZoom = sisViewModel.currentZoomMode.value == true
                    if (isClickedZoom && isCurrentZoom) {
                        ResizeMode.ZOOM
                    } else {
                        ResizeMode.FIT
                    }
                }
            } else {
                // On the first call after initPlayerView a vertical video is zoomed even when the
                // player is collapsed, and the flag is cleared. Later calls zoom only while
                // expanded; for example, 720x1280 gives ZOOM when expanded and FIT when collapsed.
                if (initializePlayerView) {
                    initializePlayerView = false
                    if (screenController.isVerticalVideo()) {
                        ResizeMode.ZOOM
                    } else {
                        ResizeMode.FIT
                    }
                } else {
                    if (!isPlayerCollapsed && screenController.isVerticalVideo()) {
                        ResizeMode.ZOOM
                    } else {
                        ResizeMode.FIT
                    }
                }
            }
            playerView.resizeMode = resizeMode
        }
    }

    override val subPlaylistOwner: SubPlaylistAdapter.Owner by lazy {
        object : SubPlaylistAdapter.Owner {}
    }

    /**
     * Must run before any binder is bound to the player in onViewCreated. Settings combine
     * SIS_PLAYER_SETTINGS with the delegate's playback policy and the auto-play preference, and
     * four view factories supply the VOD and live controllers and finished views.
     */
    private fun initPlayerView() {
        val playerView = playerView
        playerView.setSections("playersdk_viewer")
        playerView.setParentLifecycle(viewLifecycleOwner)
        playerView.setPlayerListener(playerListener)
        playerView.playerSettings = PlayerSettings.Builder(SIS_PLAYER_SETTINGS)
            .playbackPolicy(KakaoTVSis.delegate.onPlaybackPolicy())
            .enableAutoPlay(SisPreference.autoPlay)
            .build()
        playerView.fullScreenButtonMediator = SisFullScreenButtonMediator()
        playerView.addFactory(PlayerVodControllerView.Factory())
        playerView.addFactory(PlayerLiveControllerView.Factory())
        playerView.addFactory(PlayerVodFinishedView.Factory(finishedViewListener))
        playerView.addFactory(PlayerLiveFinishedView.Factory())
        initializePlayerView = true
    }

    /**
     * A null binder leaves the player as it is; loadedState emissions call this with the bridge's
     * current binder.
     */
    fun onReuse(binder: PlayerBinder?) {
        binder?.bind(playerView)
    }

    override fun onClickPopupPositiveButton() {
        popupAlertDelegate.onClickPositive()
    }

    override fun onClickPopupNegativeButton() {
        popupAlertDelegate.onClickNegative()
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        // System bars are hidden again each time the window gains focus while the player is
        // fullscreen; in every other case nothing happens.
        if (!hasFocus || !isFullMode) {
            return
        }
        ContextUtils.hideSystemUI(view)
    }

    private fun onBackPressed() {
        // Back is handled in order: the screen controller first, then the flow delegate with
        // FeaturedViewerFlow, and only if both decline is the viewer closed.
        if (screenController.onBackPressed()) {
            return
        }

        if (SisBridge.flowDelegate.onRequestBack(FeaturedViewerFlow())) {
            return
        }

        closeFeaturedViewer()
    }

    private fun closeFeaturedViewer(reason: String? = null) {
        // isRequestClose is set before the activity finishes, so that onDestroyView later
        // dispatches the closed notification; the optional reason is passed to SisBridge.release.
        isRequestClose = true
        SisBridge.isFeaturedViewerShowing = false
        SisBridge.release(reason)
        activity?.finish()
    }

    private fun onFloatingViewer() {
        // Does nothing without a context, while a switch is already under way, or when a
        // permission request was just started.
        val context = context ?: return

        if (isChangingFloatingViewer) {
            return
        }

        if (OverlayPermissionChecker.requestPermissionIfNeed(context)) {
            return
        }

        // Set before the handover, so that onStop on the finishing activity skips the background
        // call and a second trigger returns early.
        isChangingFloatingViewer = true

        // Zoom is turned off and the player fitted before the bridge moves this player view into
        // the floating viewer.
        sisViewModel.setCurrentZoomMode(false)
        playerView.resizeMode = ResizeMode.FIT

        SisBridge.showFloatingViewerFromViewer(playerView)
        activity?.finish()
    }

    private fun onNotifyClipMetaData(clipMeta: ClipMetaData) {
    }

    private fun onNotifyLiveMetaData(liveMeta: LiveMetaData) {
    }

    private fun onViewFullScreen(isZoomMode: Boolean) {
        // System bars are hidden only in a focusable window mode and shown otherwise.
        if (isFocusableWindowMode(activity)) {
            ContextUtils.hideSystemUI(view)
        } else {
            ContextUtils.showSystemUI(view)
        }
        // The list's scroll state is saved here and restored in onViewNormalScreen.
        recyclerKeeper.store()

        binding.textError.isGone = true
        popupGuide?.dismiss()

        // The error text, the guide popup and the comment keyboard are cleared, so that none of
        // them stay above the fullscreen player.
        val view = binding.layerComment
        view.hideKeyboard()
        playerView.apply {
            fullscreen()
            resizeMode = if (isZoomMode) ResizeMode.ZOOM else ResizeMode.FIT
            // Fullscreen shows the cover title, the live icon and the add-friend button, with
            // black letterboxing; onViewNormalScreen turns all three off again.
            playerSettings = settingsBuilder.coverViewTitleVisible(true)
                .coverViewLiveIconVisible(true)
                .showPlusFriendButton(true)
                .build()
            setLetterBoxColor(Color.BLACK)
        }
    }

    private fun onViewNormalScreen() {
        recyclerKeeper.restore()
        playerView.apply {
            normalize()
            // Uses the same rule as the normal-screen branch of onVideoSizeChanged: on first setup
            // a vertical video is zoomed, and afterwards only while the player is expanded.
            resizeMode = if (initializePlayerView) {
                if (screenController.isVerticalVideo()) ResizeMode.ZOOM else ResizeMode.FIT
            } else {
                if (isPlayerCollapsed || !screenController.isVerticalVideo()) ResizeMode.FIT else ResizeMode.ZOOM
            }
            playerSettings = settingsBuilder.coverViewTitleVisible(false)
                .coverViewLiveIconVisible(false)
                .showPlusFriendButton(false)
                .build()
            setLetterBoxColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.sis_original_header_background
                )
            )
        }
        // The error text comes back only when metadata loading failed, and a guide held back
        // during fullscreen can now appear.
        binding.textError.isGone = !isVisibleErrorView
        showCommentGuideIfNeed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binder the viewer continues only when the floating viewer is showing, after
        // asking for the featured viewer through the event bus; otherwise the delegate is told
        // that opening failed and the viewer closes.
        val initBinder = SisBridge.playerBinder
        if (initBinder == null) {
            if (SisBridge.isFloatingViewerShowing) {
                SisEventBus.tryEmit(SisEvent.ShowFeaturedViewer)
            } else {
                KakaoTVSis.delegate.onFailedToOpenSis(requireActivity())
                closeFeaturedViewer("SisBridge.playerBinder is null and Floating Viewer not showing")
                return
            }
        }
        initPlayerView()
        val playerView = playerView
        // The binder read at the start is bound here only if the bridge no longer holds one at
        // this point; other binding happens later through onReuse.
        if (SisBridge.playerBinder == null && initBinder != null) {
            initBinder.bind(playerView)
        }

        playerView.setMute(false)

        // A ShowFloatingViewer event is ignored after a close request or without overlay
        // permission. ResumePlayer starts playback only while resumed, whereas ForceResumePlayer
        // always starts it.
        SisEventBus.subscribe(lifecycleScope) { event ->
            when (event) {
                SisEvent.ShowFloatingViewer -> {
                    if (!isRequestClose) {
                        if (OverlayPermissionChecker.canDrawOverlays(KakaoTVSDK.applicationContext)) {
                            onFloatingViewer()
                        }
                    }
                }
                SisEvent.PausePlayer -> {
                    playerView.pauseOrCoverView()
                }
                SisEvent.ResumePlayer -> {
                    if (isResumed) {
                        playerView.start()
                    }
                }
                SisEvent.ForceResumePlayer -> {
                    playerView.start()
                }
                SisEvent.Refresh -> {
                    refresh()
                }
                else -> {}
            }
        }

        // The start listener is called once and then cleared, so that a recreated view does not
        // notify again.
        SisBridge.onStartFeaturedViewerListener?.onStartFeaturedViewer()
        SisBridge.onStartFeaturedViewerListener = null

        // Media buttons map to start and pause. The state is first set to STATE_READY and then to
        // 2 if the player is already paused.
        mediaButtonManager = SisMediaButtonManager(requireContext()).apply {
            setOnPlay { playerView.start() }
            setOnPause { playerView.pauseOrCoverView() }
            setMediaPlaybackState(STATE_READY)
            if (playerView.isPause) {
                setMediaPlaybackState(2)
            }
        }

        // The impression monitor and the item-touch listener added here are removed again in
        // onDestroy.
        listPlaying.apply {
            setHasFixedSize(true)
            itemAnimator = null
            adapter = sisAdapter
            addOnScrollListener(viewImpressionMonitor)
            addOnItemTouchListener(simpleItemTouchListener)
        }

        val configuration = resources.configuration
        val videoRatio = playerView.videoRatio
        isPlayerVideoView = playerView.isVideoView
        // Starts in fullscreen when the view-model remembers fullscreen or the device is already
        // in landscape.
        val isFullScreen =
            sisViewModel.isFullscreen || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        screenController.init(configuration, videoRatio, isFullScreen)

        val dispatcher = requireActivity().onBackPressedDispatcher
        // Tied to the view lifecycle. The comment and playlist callbacks are added later, so while
        // they are enabled the dispatcher calls them before this one.
        dispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }

        // Every emission closes the comment layer; a visible comment state also queues the comment
        // guide.
        sisViewModel.comment.onEach {
            if (it?.isVisible == true) {
                isNeedShowCommentGuide = true

                showCommentGuideIfNeed()
            }

            closeCommentFragment()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        sisViewModel.mainPlaylistState.onEach {
            // Open opens the playlist overlay, and any other state closes it.
            if (it == ExpandableUiState.Open) {
                openMainPlayListFragment()
            } else {
                closeMainPlayListFragment()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        sisViewModel.viewEvent.onEach {
            when (it) {
                ViewEvent.OpenComment -> {
                    openCommentFragment()
                }
                ViewEvent.CloseComment -> {
                    closeCommentFragment()
                }
                ViewEvent.ShareVideo -> {
                    settingDialogManager.onClickShareMenu(true)
                }
                ViewEvent.Unfold -> {
                    listPlaying.scrollToPosition(0)
                }
                ViewEvent.NeedLogin -> {
                    popupNeedLogin()
                }
                ViewEvent.CloseDialog -> {
                    settingDialogManager.hide()
                    alarmDialogManager.hide()
                }
                is ViewEvent.SendPct -> {
                    sendPct(it.action, it.value1, it.value2)
                }
                is ViewEvent.SeekTo -> {
                    playerSeekTo(it.timeInMills)
                }
                is ViewEvent.OnResultLike -> {
                    onResultLike(it)
                }
                is ViewEvent.OnResultComment -> {
                    onResultComment(it)
                }
                is ViewEvent.OpenWeb -> {
                    // A null URL is ignored. The browser is started only after the keyboard has
                    // been hidden.
                    val url = it.url ?: return@onEach
                    val view = requireView()
                    view.hideKeyboard {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                is ViewEvent.LiveChat -> {
                    // A live-chat link opens only after the user confirms the alert, and cancel
                    // does nothing.
                    val url = it.url ?: return@onEach
                    buildPopupAlert(sisViewModel.getString(R.string.sis_original_interaction_live_chat_alert_message))
                        .positive(sisViewModel.getString(R.string.sis_alert_ok)) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        .negative(sisViewModel.getString(R.string.sis_alert_cancel)) { }
                        .build()
                        .show(parentFragmentManager, "popup")
                }
                is ViewEvent.Alarm.Dialog -> {
                    alarmDialogManager.showDialog(it)
                }
                is ViewEvent.Alarm.Selector -> {
                    alarmDialogManager.showAlarmSelector(it)
                }
                is ViewEvent.Toast.Message -> {
                    toastManager.show(requireContext(), it.message)
                }
                is ViewEvent.Toast.ResourceId -> {
                    toastManager.show(requireContext(), it.resId)
                }
                is ViewEvent.SnackBar.Message -> {
                    it.message?.let { message -> showSnackBar(message) }
                }
                is ViewEvent.SnackBar.ResourceId -> {
                    showSnackBar(sisViewModel.getString(it.resId))
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        sisViewModel.itemList.observe(viewLifecycleOwner) {
            // Impressions are checked again right away, because new items do not trigger the
            // scroll listener.
            sisAdapter.setItems(it)
            viewImpressionMonitor.onCheckViewImpressionRange(listPlaying)
        }

        with(binding) {
            containerMain.playlistIndicator.clickWithDebounceFirst {
                sisViewModel.onClickPlaylistIndicator()
            }

            sisViewModel.visibleIndicator.observe(viewLifecycleOwner) {
                containerMain.playlistIndicator.isVisible = it
            }

            val mainPlaylistViewModel = sisViewModel.mainPlaylistViewModel
            mainPlaylistViewModel.title.observe(viewLifecycleOwner) {
                containerMain.textTitle.text = it
            }
            mainPlaylistViewModel.channelColor.observe(viewLifecycleOwner) {
                containerMain.playlistIndicator.bindBackground(it, true)
            }
            mainPlaylistViewModel.indicator.observe(viewLifecycleOwner) {
                containerMain.textIndicator.text = it
            }

            textError.clickWithDebounceFirst {
                sisViewModel.onClickErrorText()
            }
        }

        sisViewModel.adContent.observe(viewLifecycleOwner) {
            // A native ad is loaded for each content value, and a loaded config goes back to the
            // view-model; load failures are ignored.
            NativeAdLoaderController.create(this, it).apply {
                loadAd(
                    { adConfig ->
                        sisViewModel.onAdLoaded(adConfig)
                    },
                    {
                    }
                )
            }
        }

        sisViewModel.isErrorVideoMeta.observe(viewLifecycleOwner) {
            // On a metadata error the list is hidden; the error text is shown only outside
            // fullscreen.
            binding.listPlaying.isGone = it
            binding.textError.isGone = if (isFullMode) true else !it
        }

        sisViewModel.loadedState.onEach {
            // Each loaded state rebinds the bridge's current binder to the player and scrolls the
            // list back to the top.
            onReuse(SisBridge.playerBinder)
            listPlaying.scrollToPosition(0)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onResultLike(event: ViewEvent.OnResultLike) {
        // Success does nothing, NeedLogin asks the user to log in, Error shows its message, and
        // any other result is ignored.
        if (event != ViewEvent.OnResultLike.Success) {
            if (event == ViewEvent.OnResultLike.NeedLogin) {
                popupNeedLogin()
            } else if (event is ViewEvent.OnResultLike.Error) {
                popupCustomMessage(event.message)
            }
        }
    }

    private fun showCommentGuideIfNeed() {
        // The pending flag survives a call made while not resumed or in fullscreen, so onResume or
        // onViewNormalScreen can show the guide later. Once shown, the preference keeps it from
        // ever showing again.
        if (!isNeedShowCommentGuide) {
            return
        }
        if (SisPreference.usedGuideComment || !isResumed) {
            return
        }
        if (isFullMode) {
            return
        }
        isNeedShowCommentGuide = false
        SisPreference.usedGuideComment = true
        sisViewModel.showCommentGuide()
    }

    private fun onResultComment(event: ViewEvent.OnResultComment) {
        // Mirrors onResultLike for comment results.
        if (event != ViewEvent.OnResultComment.Success) {
            if (event == ViewEvent.OnResultComment.NeedLogin) {
                popupNeedLogin()
            } else if (event is ViewEvent.OnResultComment.Error) {
                popupCustomMessage(event.message)
            }
        }
    }

    private fun openCommentFragment() {
        // The player collapses before the comment layer opens.
        if (!isPlayerCollapsed) {
            collapsePlayerView()
        }
        val dispatcher = requireActivity().onBackPressedDispatcher
        val lifecycleOwner = viewLifecycleOwner
        // Enabling the callback marks the layer as open, and adding it again makes it the latest
        // back handler.
        commentBackPressedCallback.isEnabled = true

        dispatcher.addCallback(lifecycleOwner, commentBackPressedCallback)
        // Resets any offset left by an earlier drag-to-close.
        binding.layerComment.translationY = 0.0f
        val commentFragment = commentFragment
        sisChildFragmentManager?.commit(allowStateLoss = true) {
            val id = R.id.layerComment
            // The fragment is added the first time and shown on later opens; logging runs only
            // after the commit has been applied.
            if (commentFragment == null) {
                val fragment = CommentFragment()
                add(id, fragment)
            } else {
                show(commentFragment)
            }
            runOnCommit {
                sendPct("comment", "on")
            }
        }
    }

    private fun closeCommentFragment() {
        // Disabled right away, so that commentVisible turns false even before the hide commits.
        commentBackPressedCallback.isEnabled = false
        val view = binding.layerComment
        view.hideKeyboard {
            // The hide waits for the keyboard to close and is skipped when the fragment is missing
            // or already hidden; item touch is re-allowed only once the hide commits.
            val commentFragment = commentFragment ?: return@hideKeyboard
            if (commentFragment.isHidden) {
                return@hideKeyboard
            }
            sisChildFragmentManager?.commit(allowStateLoss = true) {
                hide(commentFragment)
                runOnCommit {
                    setAllowItemTouch(true)
                    sendPct("comment", "off")
                }
            }
        }
    }

    private fun openMainPlayListFragment() {
        if (!isPlayerCollapsed) {
            collapsePlayerView()
        }

        // The fold icon turns from 0° to 180° when the playlist opens and back in
        // closeMainPlayListFragment.
        imageFold.rotate(0.0f, 180.0f)

        val dispatcher = requireActivity().onBackPressedDispatcher
        val lifecycleOwner = viewLifecycleOwner
        mainPlayListBackPressedCallback.isEnabled = true
        dispatcher.addCallback(lifecycleOwner, mainPlayListBackPressedCallback)

        val mainPlaylistFragment = mainPlaylistFragment
        // The slide animations apply to both the first add and later shows.
        sisChildFragmentManager?.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
            if (mainPlaylistFragment == null) {
                add(R.id.container_main_playlist, MainPlaylistFragment.newInstance())
            } else {
                show(mainPlaylistFragment)
            }
            runOnCommit {
                sendPct("playlist_main", "on")
            }
        }
    }

    private fun closeMainPlayListFragment() {
        mainPlayListBackPressedCallback.isEnabled = false

        imageFold.rotate(180.0f, 0.0f)

        // Only a playlist that exists and is visible is hidden; the callback and the icon are
        // reset either way.
        val mainPlaylistFragment = mainPlaylistFragment?.takeIf { !it.isHidden } ?: return
        sisChildFragmentManager?.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
            hide(mainPlaylistFragment)
            runOnCommit {
                setAllowItemTouch(true)
                sendPct("playlist_main", "off")
            }
        }
    }

    private fun expandPlayerView() {
        // Expanding is refused in fullscreen, while an overlay is open, or in landscape.
        if (screenController.isFullScreen) {
            return
        }
        if (isSearchMode || isLandscape) {
            return
        }

        isPlayerCollapsed = false

        // A playing player's controller is hidden before the height changes.
        if (playerView.isPlaying) {
            playerView.checkAndHideController()
        }
        updatePlayerViewLayout(true)
    }

    private fun collapsePlayerView() {
        // Unlike expanding, collapsing is allowed while an overlay is open, which
        // openCommentFragment and openMainPlayListFragment rely on.
        if (screenController.isFullScreen) {
            return
        }
        if (isLandscape) {
            return
        }

        isPlayerCollapsed = true

        if (playerView.isPlaying) {
            playerView.checkAndHideController()
        }
        updatePlayerViewLayout(true)
    }

    private fun updatePlayerViewLayout(withAnimation: Boolean) {
        try {
            stopPlayerViewAnimation()
            // Example with width 1080: a ratio of 1.777 gives 608, which the expanded clamp [608,
            // 1680] keeps, and a ratio of 0.5625 gives 1920, which is clamped to 1680. The
            // collapsed branch always gives collapsePlayerHeight.
            val playerHeight = (widthPixels / screenController.videoAspectRatio).roundToInt()
            val newHeight = if (!isPlayerCollapsed && isPlayerVideoView) {
                max(minExpandPlayerHeight, min(maxExpandPlayerHeight, playerHeight))
            } else {
                max(collapsePlayerHeight, min(collapsePlayerHeight, playerHeight))
            }
            if (withAnimation) {
                // The animation runs from the current container height. The player is fitted at
                // the start and zoomed at the end only for an expanded vertical video, and the
                // animator reference is cleared when the animation ends.
                playerViewAnimator = AnimationUtils.moveTo(
                    containerPlayer,
                    containerPlayer.height,
                    newHeight,
                    {
                        playerView.resizeMode = ResizeMode.FIT
                    },
                    {
                        if (!isPlayerCollapsed && screenController.isVerticalVideo()) {
                            playerView.resizeMode = ResizeMode.ZOOM
                        }
                        playerViewAnimator = null
                    })
            } else {
                // Without animation the height is set directly, and the bottom constraint is unset
                // so that the height takes effect.
                containerPlayer.layoutParams =
                    (containerPlayer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        height = newHeight
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    }
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    private fun setAllowItemTouch(isAllowed: Boolean) {
        isAllowedItemTouch = isAllowed
    }

    override fun onResume() {
        super.onResume()
        // Also retries a comment guide that was held back while not resumed.
        screenController.onViewResume()
        showCommentGuideIfNeed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved without a request. Otherwise the request is stored with the current
        // profile and position in whole seconds, for example 65 432 ms becomes 65.
        val videoRequest = playerView.videoRequest ?: return
        val videoProfile = playerView.videoProfile
        val currentSeconds = (playerView.currentPosition / 1000).toInt()
        val requestWithStartPosition = VideoRequest.Builder(videoRequest)
            .profile(videoProfile)
            .startPosition(currentSeconds)
            .build()

        SisBridge.saveVideoRequest(requestWithStartPosition)
    }

    override fun onStart() {
        // Registered before super.onStart; the foreground call is skipped while switching to the
        // floating viewer.
        registerSisBroadcastReceiver()
        super.onStart()
        if (isChangingFloatingViewer) {
            return
        }
        sisViewModel.onForeground()
    }

    override fun onStop() {
        // The running resize animation is cancelled and the receiver unregistered before the
        // background call, which is skipped while switching.
        super.onStop()
        stopPlayerViewAnimation()
        unregisterSisReceiver()
        if (isChangingFloatingViewer) {
            return
        }
        sisViewModel.onBackground()
    }

    private fun registerSisBroadcastReceiver() {
        val filter = SisBroadcastReceiver.createIntentFilter(false)
        // Does nothing when the fragment has no activity.
        val activity = activity ?: return
        L.touch()
        activity.registerReceiver(broadcastReceiver, filter)
    }

    private fun unregisterSisReceiver() {
        val activity = activity ?: return
        L.touch()
        activity.unregisterReceiver(broadcastReceiver)
    }

    private fun stopPlayerViewAnimation() {
        playerViewAnimator?.cancel()
        playerViewAnimator = null
    }

    private fun sendPct(action: String, value1: String? = null, value2: String? = null) {
        // Forwards the action and optional values to the player's logging.
        playerView.sendPCTLoggingAction(action, value1, value2)
    }

    // Positions within 500ms of the end are snapped to the duration
    private fun playerSeekTo(timeInMills: Long) {
        // Example with duration 60 000: 59 700 becomes 60 000, while 70 000 is more than 500 ms
        // past the end and is ignored.
        var position = timeInMills
        if (abs(playerView.duration - position) < 500L) {
            position = playerView.duration
        }
        if (position > playerView.duration) {
            return
        }
        playerView.seekTo(position, true)
    }

    override fun onScrollEvent(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // A drag counts only while the comment layer is open and when its down point lies between
        // the layer's visible top and top plus commentHeaderHeight.
        e1 ?: return false
        val commentView = binding.layerComment
        if (!commentVisible) {
            return false
        }
        val rect = Rect()
        commentView.getGlobalVisibleRect(rect)
        val commentStart = rect.top.toFloat()
        val commentEnd = commentStart + commentHeaderHeight
        val scrollY = e1.y
        if (!isScrolled && commentEnd > scrollY && scrollY > commentStart) {
            isScrolled = true
        }
        if (isScrolled) {
            // Moving the finger down makes distanceY negative and raises translationY, for example
            // 100 - (-30) = 130. The result never goes below 0, so the layer cannot rise above its
            // open position.
            commentView.translationY =
                (commentView.translationY - distanceY).coerceAtLeast(0.0f)
            return true
        }

        return false
    }

    override fun onTapEventPlayer(e: MotionEvent) {
        // Called on an unconsumed ACTION_UP. An active drag ends here: beyond edgeSlop the layer
        // slides out and closes, otherwise it snaps back. Without a drag the tap is passed to the
        // comment fragment.
        val commentView = binding.layerComment
        if (!commentVisible) {
            return
        }
        if (isScrolled) {
            isScrolled = false
            if (commentView.translationY > edgeSlop) {
                commentView.animate().translationY(commentView.bottom.toFloat())
                    .withEndAction { closeCommentFragment() }
            } else {
                commentView.animate().translationY(0.0f)
            }
        } else {
            commentFragment?.onTapEventPlayer(e)
        }
    }

    override fun onFlingEvent(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Only settles an active comment drag on ACTION_UP. Upward velocity (negative) snaps the
        // layer open, and any other velocity slides it out and closes it.
        val commentView = binding.layerComment
        if (!isScrolled || !commentVisible || e2.action != MotionEvent.ACTION_UP) {
            return false
        }
        isScrolled = false
        if (velocityY < 0) {
            commentView.animate().translationY(0f)
        } else {
            commentView.animate().translationY(commentView.bottom.toFloat())
                .withEndAction { closeCommentFragment() }
        }

        return true
    }

    private fun refresh() {
        // Without a current request nothing happens; otherwise the bridge reloads from the current
        // position and keeps the playing state.
        val videoRequest = playerView.videoRequest ?: return
        val currentPosition = playerView.currentPosition
        val playWhenReady = playerView.isPlaying
        SisBridge.refresh(videoRequest, currentPosition, playWhenReady)
    }

    /**
     * Every popup shares popupAlertDelegate, which receives the button clicks forwarded by
     * onClickPopupPositiveButton and onClickPopupNegativeButton.
     */
    fun buildPopupAlert(message: String?): SisPopupAlertBuilder {
        return SisPopupAlertBuilder(message, popupAlertDelegate)
    }

    private fun popupCustomMessage(message: String?) {
        // Shown under the "popup" tag, which onConfigurationChanged uses to dismiss it.
        buildPopupAlert(message)
            .positive(getString(R.string.sis_alert_ok)) { }
            .build()
            .show(parentFragmentManager, "popup")
    }

    private fun popupNeedLogin() {
        // Both choices are logged, and only OK starts the login flow.
        buildPopupAlert(getString(R.string.sis_original_error_need_login))
            .positive(getString(R.string.sis_alert_ok)) {
                playerView.sendPCTLoggingAction("alert_account", "ok")
                KakaoTVSis.delegate.kakaoLogin(requireActivity())
            }
            .negative(getString(R.string.sis_alert_cancel)) {
                playerView.sendPCTLoggingAction("alert_account", "cancel")
            }
            .build()
            .show(parentFragmentManager, "popup")
    }

    private fun showSnackBar(message: String) {
        val snackBar =
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        // Allows the snackbar text up to three lines.
        snackBar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 3
        snackBar.show()
    }

    /**
     * Landscape and portrait fullscreen run the same steps: cancel any resize, remember
     * fullscreen, lay out the container for fullscreen and apply the current zoom mode.
     */
    override fun onLandscapeFullScreenView() {
        stopPlayerViewAnimation()
        sisViewModel.isFullscreen = true
        containerPlayer.viewLandscape()
        onViewFullScreen(currentZoomMode)
        if (playerView.isPlaying) {
            playerView.hideControllerViewImmediately()
        }
    }

    override fun onPortraitFullScreenView() {
        stopPlayerViewAnimation()
        sisViewModel.isFullscreen = true
        containerPlayer.viewLandscape()
        onViewFullScreen(currentZoomMode)
        if (playerView.isPlaying) {
            playerView.hideControllerViewImmediately()
        }
    }

    override fun onPortraitNormalScreenView() {
        // The zoom mode is reset to on for vertical videos and off otherwise, and the height is
        // set without animation before normal-screen settings are applied.
        sisViewModel.isFullscreen = false
        sisViewModel.setCurrentZoomMode(screenController.isVerticalVideo())
        ContextUtils.showSystemUI(view)
        updatePlayerViewLayout(false)
        onViewNormalScreen()
        if (playerView.isPlaying) {
            playerView.hideControllerViewImmediately()
        }
    }

    override fun onPlayerViewMoveUp() {
        // Drag up collapses the player only when no animation is running, the player is expanded
        // and the list is at its top.
        if (!isAnimationRunning && !isPlayerCollapsed && isRecyclerViewPositionTop) {
            collapsePlayerView()
        }
    }

    override fun onPlayerViewMoveDown() {
        // Drag down expands the player under the mirrored conditions.
        if (!isAnimationRunning && isPlayerCollapsed && isRecyclerViewPositionTop) {
            expandPlayerView()
        }
    }

    override fun requestPortrait() {
        activityController?.requestPortrait()
    }

    override fun requestLandscape() {
        activityController?.requestLandscape()
    }

    override fun onDetach() {
        activityController?.unregisterOnTouchListener(onTouchListener)
        super.onDetach()
    }

    override fun onDestroyView() {
        // The media button manager is released here. The closed notification goes out only when
        // closeFeaturedViewer started this destruction.
        super.onDestroyView()
        mediaButtonManager?.release()
        mediaButtonManager = null
        if (isRequestClose) {
            SisBridge.dispatchOnSisFeaturedViewerClosed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listeners that onViewCreated added to the list.
        listPlaying.removeOnItemTouchListener(simpleItemTouchListener)
        listPlaying.clearOnScrollListeners()
        sisAdapter.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Display sizes are recomputed before the controller handles the new configuration, and
        // any open "popup" alert is dismissed.
        initDisplaySize(requireContext())
        screenController.onConfigurationChanged(newConfig)
        val popup =
            parentFragmentManager.findFragmentByTag("popup") as? SisPopupAlertDialogFragment
        popup?.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with the configured theme, and display sizes are set first so
        // that later layout code can read them.
        val themedContext = ContextThemeWrapper(
            requireContext(),
            KakaoTVSis.options.styleData.theme
        )
        initDisplaySize(themedContext)
        binding = KtvSisFragmentBinding.inflate(
            inflater.cloneInContext(themedContext),
            container,
            false
        )

        return binding.root
    }

    companion object {
        /**
         * Passed to the media button manager while playback is wanted.
         */
        private const val STATE_READY = 3
    }
}
