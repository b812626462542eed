package com.kakao.tv.player.view.controller.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.presenter.Presenter
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.LifeCycleFrameLayout
import com.kakao.tv.player.widget.PlayPauseView

/**
 * The base of the player's controllers (VOD, live, intro, feed, ad). It inflates [resourceId] as its only
 * child, finds the views the controllers share by their common ids (each may be missing from a layout),
 * forwards their clicks to [listener], and shows and hides the views of [getFadeInOutViewList] (hidden
 * again after [PlayerSettings.hideControllerDurationMs] while playing).
 *
 * The player view sets [listener] and then calls [setPlayerViewModel], which binds the view model's state
 * to the hooks the controllers override (onStart/onPause, the progress, the buttons' visibility, the
 * screen mode).
 */
abstract class BaseKakaoTVController @JvmOverloads constructor(
    context: Context,
    @LayoutRes private val resourceId: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifeCycleFrameLayout(context, attrs, defStyleAttr) {

    /**
     * For a controller that inflates its own layout ([getLayoutResourceId]) and finds its own views: the base
     * inflates nothing.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, 0, attrs, defStyleAttr)

    /**
     * Builds the controller the player view shows for one type (IFactory's VOD_CONTROL_TYPE,
     * LIVE_CONTROL_TYPE, ...).
     */
    interface Factory {
        fun create(context: Context): BaseKakaoTVController
        fun getType(): String
    }

    /**
     * What a controller asks of the player. Implemented by the player view and by hosts that drive a
     * controller of their own (the short-form feed).
     */
    interface OnKakaoTVPlayerControllerListener {
        fun getSeekUrl(): String?
        fun isPlaying(): Boolean
        fun currentVideoOrientationType(): KakaoTVEnums.VideoOrientationType
        fun isLandscapeVideo(): Boolean
        fun start()
        fun pause()
        fun seekTo(toPosition: Long)
        fun onClickFullscreen(selected: Boolean)
        fun onClickRestore()
        fun onClickMore()
        fun onClickClose()
        fun onClickMute(isMute: Boolean)
        fun onClickMidTextBanner()
        fun onClickOpenMidTextBanner()
        fun onClickCloseMidTextBanner()
        fun onClickRemindBanner()
        fun onClickPlusFriend()
        fun onClickFeedPlay()
        fun onClickPopupPlayer()
        fun onClickActionButton()
        fun onClickFinishActionButton()
        fun onClickLinkUrl(url: String)
        fun onControllerVisibleChange(visible: Boolean)
        fun showToast(message: String)
        fun onClickShowRelatedVideo()
        fun onClickZoomModeButton(isZoomMode: Boolean)
        fun onClickCloseRemindBanner()
    }

    var listener: OnKakaoTVPlayerControllerListener? = null

    protected var playerViewModel: KTVPlayerViewModel? = null
        private set

    /**
     * The bound player's current settings; null before setPlayerViewModel or before the player has
     * settings.
     */
    protected val playerSettings: PlayerSettings?
        get() = playerViewModel?.playerSettings?.value

    var currentScreenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL

    /** 0 keeps the controller on screen until it is hidden by a call. */
    protected var hideControllerDurationMs: Long = DEFAULT_HIDE_DURATION_MS

    private var visibleController = false
    private var playing = false

    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideControllerView() }

    init {
        if (resourceId != 0) LayoutInflater.from(context).inflate(resourceId, this, true)
    }

    // The views every controller layout may hold; these lookups run after the layout is inflated above.
    protected open val buttonPlayPause: PlayPauseView? = findViewById(R.id.ktv_button_play_pause)
    protected open val viewDim: View? = findViewById(R.id.ktv_view_dim)
    protected open val imageClose: ImageView? = findViewById(R.id.ktv_image_close)
    protected open val imageMute: ImageView? = findViewById(R.id.ktv_image_mute)
    protected open val imageFull: ImageView? = findViewById(R.id.ktv_image_full)
    protected val imageRestore: ImageView? = findViewById(R.id.ktv_image_restore)
    protected open val imagePopup: ImageView? = findViewById(R.id.ktv_view_player_popup)
    protected val imageMore: ImageView? = findViewById(R.id.ktv_image_more)
    protected val textTitle: TextView? = findViewById(R.id.ktv_text_title)
    protected val textActionButton: TextView? = findViewById(R.id.ktv_text_action_button)
    protected open val textCurrentTime: TextView? = findViewById(R.id.ktv_text_current_time)
    protected open val textDuration: TextView? = findViewById(R.id.ktv_text_play_duration)

    init {
        // A tap on the play/pause button asks the player for the opposite of what it is doing now.
        buttonPlayPause.clickWithDebounceFirst {
            if (listener?.isPlaying() == true) listener?.pause() else listener?.start()
            sendHideControllerMessage()
        }
        imageMute.clickWithDebounceFirst { listener?.onClickMute(!it.isSelected) }
        imageFull.clickWithDebounceFirst { listener?.onClickFullscreen(!it.isSelected) }
        imageClose.clickWithDebounceFirst { listener?.onClickClose() }
        imageRestore.clickWithDebounceFirst { listener?.onClickRestore() }
        imagePopup.clickWithDebounceFirst { listener?.onClickPopupPlayer() }
        imageMore.clickWithDebounceFirst { listener?.onClickMore() }
        textActionButton.clickWithDebounceFirst { listener?.onClickActionButton() }
        // A tap on the free area toggles the controller.
        setOnClickListener {
            if (isVisibleController()) hideControllerView() else showControllerView()
        }
    }

    /** The views that fade in and out with the controller (none by default). */
    protected open fun getFadeInOutViewList(): List<View?> = emptyList()

    /** The layout this controller shows. */
    @LayoutRes
    open fun getLayoutResourceId(): Int = resourceId

    /** The controller's top and bottom bars, where it has them. */
    open fun getTopControllerView(): View? = null

    open fun getBottomControllerView(): View? = null

    /** Binds a presenter to this controller; controllers that read the presenter's state override it. */
    open fun setPresenter(presenter: Presenter) {}

    fun isVisibleController(): Boolean = visibleController

    fun isMiniMode(): Boolean = currentScreenMode == KakaoTVEnums.ScreenMode.MINI

    val isFullMode: Boolean
        get() = currentScreenMode == KakaoTVEnums.ScreenMode.FULL

    /** The player's mute state, as its view model holds it (false before a view model is bound). */
    val isMuted: Boolean
        get() = playerViewModel?.controllerViewModel?.isMute?.value == true

    /**
     * Shows the controller; with [withHide] it hides itself again after the hide delay while playing.
     */
    open fun showControllerView(withHide: Boolean = true, animate: Boolean = true) {
        visibleController = true
        if (animate) showControllerViewAnimation() else showControllerViewImmidiately()
        listener?.onControllerVisibleChange(true)
        if (withHide) sendHideControllerMessage() else removeHideControllerMessage()
    }

    /** Shows the controller with its animation; [showComponentsMessage] as withHide above. */
    open fun showControllerView(showComponentsMessage: Boolean) {
        showControllerView(showComponentsMessage, true)
    }

    open fun hideControllerView(withHide: Boolean = false, animate: Boolean = true) {
        removeHideControllerMessage()
        visibleController = false
        if (animate) hideControllerViewAnimation() else hideControllerViewImmidiately()
        listener?.onControllerVisibleChange(false)
    }

    open fun showControllerViewImmidiately() {
        getFadeInOutViewList().forEach {
            it?.alpha = 1f
            it?.visibility = View.VISIBLE
        }
    }

    open fun hideControllerViewImmidiately() {
        getFadeInOutViewList().forEach { it?.visibility = View.GONE }
    }

    open fun showControllerViewAnimation() {
        getFadeInOutViewList().forEach { it.fadeInView() }
    }

    open fun hideControllerViewAnimation() {
        getFadeInOutViewList().forEach { it.fadeOutView() }
    }

    /** Schedules the hide, only while playing. */
    fun sendHideControllerMessage() {
        removeHideControllerMessage()
        if (playing && hideControllerDurationMs > 0) {
            hideHandler.postDelayed(hideRunnable, hideControllerDurationMs)
        }
    }

    fun removeHideControllerMessage() {
        hideHandler.removeCallbacks(hideRunnable)
    }

    /** Called when playback starts; [visible] tells whether the controller is on screen. */
    open fun onStart(visible: Boolean) {}

    open fun onPause() {}

    /**
     * Playback is ready but paused (no autoplay): the controller stays on screen.
     */
    open fun onStartWithPaused(playerSettings: PlayerSettings) {
        showControllerView(withHide = false)
    }

    open fun onChangedVideoProgress(currentPosition: Long, bufferedPosition: Long, duration: Long, isDvr: Boolean) {
        onChangedVideoProgress(currentPosition, bufferedPosition, duration)
    }

    open fun onChangedVideoProgress(currentPosition: Long, bufferedPosition: Long, duration: Long) {}

    /** The full-screen button's state follows the screen mode. */
    open fun onChangedStateFullScreenButton(isFullscreen: Boolean) {}

    open fun onChangedVisiblePopupButton(visible: Boolean) {}

    open fun onChangedMute(muted: Boolean) {}

    open fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {
        imageClose?.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
    }

    open fun onChangedVisibleFloatingButton(isVisibleFloatingButton: Boolean) {
        imagePopup?.visibility = if (isVisibleFloatingButton) View.VISIBLE else View.GONE
        onChangedVisiblePopupButton(isVisibleFloatingButton)
    }

    open fun onChangedVisibleMuteButton(isVisibleMuteButton: Boolean) {
        imageMute?.visibility = if (isVisibleMuteButton) View.VISIBLE else View.GONE
    }

    open fun onChangedTitle(title: String, isFullVod: Boolean) {
        textTitle?.text = title
    }

    open fun normalize() {
        currentScreenMode = KakaoTVEnums.ScreenMode.NORMAL
        imageFull?.isSelected = false
        onChangedStateFullScreenButton(false)
    }

    open fun fullScreen() {
        currentScreenMode = KakaoTVEnums.ScreenMode.FULL
        imageFull?.isSelected = true
        onChangedStateFullScreenButton(true)
    }

    open fun minimalize() {
        currentScreenMode = KakaoTVEnums.ScreenMode.MINI
        hideControllerView(animate = false)
    }

    /**
     * Binds the player's state to this controller. Subclasses add their own observers after calling super.
     */
    open fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        playerViewModel = viewModel
        viewModel.playerSettings.observe(lifecycleOwner) {
            hideControllerDurationMs = it.hideControllerDurationMs
            onChangedVisibleFloatingButton(it.isFloatingButtonVisible)
        }
        viewModel.commonViewModel.isVisibleCloseButton.observe(lifecycleOwner) { onChangedVisibleCloseButton(it) }
        viewModel.commonViewModel.videoTitle.observe(lifecycleOwner) { onChangedTitle(it.text, it.isFullVod) }
        viewModel.commonViewModel.screenMode.observe(lifecycleOwner) {
            when (it) {
                KakaoTVEnums.ScreenMode.FULL -> fullScreen()
                KakaoTVEnums.ScreenMode.MINI -> minimalize()
                else -> normalize()
            }
        }
        with(viewModel.controllerViewModel) {
            isPlaying.observe(lifecycleOwner) {
                playing = it
                if (it) {
                    onStart(isVisibleController())
                    sendHideControllerMessage()
                } else {
                    onPause()
                }
            }
            isMute.observe(lifecycleOwner) {
                imageMute?.isSelected = it
                onChangedMute(it)
            }
            enableMuteButton.observe(lifecycleOwner) { onChangedVisibleMuteButton(it) }
            videoProgressData.observe(lifecycleOwner) {
                onChangedVideoProgress(it.first.currentPosition, it.first.bufferedPosition, it.first.duration, it.second)
            }
        }
    }

    override fun onDetachedFromWindow() {
        removeHideControllerMessage()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_HIDE_DURATION_MS = 3000L
    }
}
