/*
 * Base for purchase and replay overlays that reshape themselves per screen mode. setViewModels
 * subscribes to the player's thumbnail URL and the common screen mode, and
 * setFullScreenButtonMediator to full-screen button data. A mode change is stored in screenMode
 * and then dispatched to normalize, minimalize or fullscreen, and configuration changes replay the
 * stored mode. All three subscriptions use observeForever and are dropped in onDetachedFromWindow,
 * so a reattached view stays silent until the setters run again.
 */
package com.kakao.tv.player.view.error

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.view.button.KTVButtonMediator
import com.kakao.tv.player.view.button.KTVButtonMediator.ButtonData
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel

abstract class BasePurchaseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    var listener: Listener? = null

    /**
     * Written only through setIsCompleteView; it is not read here, only by subclasses.
     */
    protected var isCompleteView = false
        private set

    protected var isFeed = false
        private set

    /**
     * Starts at NORMAL and changes only in onChangeScreenMode, so it always holds the last mode
     * applied.
     */
    protected var screenMode: ScreenMode = ScreenMode.NORMAL
        private set

    val isMiniMode
        get() = screenMode == ScreenMode.MINI

    private var playerViewModel: KTVPlayerViewModel? = null
    private var commonViewModel: KTVCommonViewModel? = null
    private var fullScreenButtonMediator: KTVButtonMediator? = null

    /**
     * Kept as fields so onDetachedFromWindow can pass the same instances to removeObserver; a new
     * lambda would not match the registered one.
     */
    private val thumbnailObserver = Observer<String> { onChangeThumbnailUrl(it) }
    private val screenModeObserver = Observer<ScreenMode> { onChangeScreenMode(it) }
    private val fullScreenButtonObserver = Observer<ButtonData> { onChangedFullScreenButtonData(it) }

    abstract fun normalize()
    abstract fun minimalize()
    abstract fun fullscreen()

    protected open fun onChangedFullScreenButtonData(buttonData: ButtonData) {}

    abstract fun setMetadata(checkUrl: String?, message: String?, canReplay: Boolean)
    abstract fun onChangeThumbnailUrl(url: String?)
    /**
     * Stores the mode before dispatching so subclass code and isMiniMode already see the new
     * value. For example, MINI sets screenMode to MINI, makes isMiniMode true, then calls
     * minimalize.
     */
    protected fun onChangeScreenMode(screenMode: ScreenMode) {
        this.screenMode = screenMode
        when (screenMode) {
            ScreenMode.FULL -> fullscreen()
            ScreenMode.MINI -> minimalize()
            ScreenMode.NORMAL -> normalize()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Re-running the current mode's method lets the subclass lay itself out again for the new
        // configuration.
        onChangeScreenMode(screenMode)
    }

    /**
     * These observers were added with observeForever and are never removed automatically. They are
     * removed here and the references cleared, so after a reattach setViewModels and
     * setFullScreenButtonMediator must be called again for updates to resume.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        playerViewModel?.thumbnailImage?.removeObserver(thumbnailObserver)
        playerViewModel = null

        commonViewModel?.screenMode?.removeObserver(screenModeObserver)
        commonViewModel = null

        fullScreenButtonMediator?.buttonData?.removeObserver(fullScreenButtonObserver)
        fullScreenButtonMediator = null
    }

    fun setFeed(isFeed: Boolean) {
        this.isFeed = isFeed
    }

    fun setIsCompleteView(isCompleteView: Boolean) {
        this.isCompleteView = isCompleteView
    }

    fun setViewModels(playerViewModel: KTVPlayerViewModel, commonViewModel: KTVCommonViewModel) {
        this.playerViewModel = playerViewModel
        this.commonViewModel = commonViewModel

        // observeForever is not tied to a lifecycle, and LiveData hands over any value it already
        // holds at once, so subclass handlers may run during this call.
        playerViewModel.thumbnailImage.observeForever(thumbnailObserver)
        commonViewModel.screenMode.observeForever(screenModeObserver)
    }

    fun setFullScreenButtonMediator(fullScreenButtonMediator: KTVButtonMediator) {
        this.fullScreenButtonMediator = fullScreenButtonMediator
        // Same forever subscription as in setViewModels, released only on detach.
        fullScreenButtonMediator.buttonData.observeForever(fullScreenButtonObserver)
    }

    /**
     * Implemented by the host to receive full-screen, purchase, replay and close clicks.
     */
    interface Listener {
        fun onClickFullScreen(isFullscreen: Boolean)
        fun onClickPurchase(purchaseLink: String)
        fun onClickReplay()
        fun onClickClose()
    }
}
