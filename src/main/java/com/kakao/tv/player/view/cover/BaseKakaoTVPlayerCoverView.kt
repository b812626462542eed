/*
 * Base for player cover views: a LinearLayout with its own lifecycle owner, so the LiveData
 * observers registered in setViewModel start when the view is attached, stop when it is detached
 * and are removed on onDestroy. setViewModel connects each view-model field to an open hook that
 * subclasses override. Screen-mode changes also set the view's scale and dispatch to normalize,
 * minimalize or fullScreen. Clicks are reported outward through the listener given to setListener.
 */
package com.kakao.tv.player.view.cover

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.kakao.tv.player.lifecycle.OnDestroyable
import com.kakao.tv.player.lifecycle.SimpleLifecycleOwner
import com.kakao.tv.player.listener.OnScreenSizeListener
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.view.viewmodels.KTVCoverViewModel

abstract class BaseKakaoTVPlayerCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), OnScreenSizeListener, OnDestroyable {

    /**
     * Each view owns one; its state decides when the observers added in setViewModel receive
     * updates.
     */
    protected val lifecycleOwner = SimpleLifecycleOwner()

    init {
        // Created at construction so observers can be registered before attachment; onStart only
        // follows in onAttachedToWindow.
        lifecycleOwner.onCreated()
    }

    @JvmField
    protected var listener: OnKakaoTVPlayerCoverViewListener? = null

    fun getListener(): OnKakaoTVPlayerCoverViewListener? = listener

    fun setListener(listener: OnKakaoTVPlayerCoverViewListener) {
        this.listener = listener
    }


    abstract fun show()

    abstract fun hide()

    interface OnKakaoTVPlayerCoverViewListener {
        fun onClickPlayPause()

        fun onClickHD()

        fun onClickClose()
    }


    protected var screenMode = ScreenMode.NORMAL
    private var isNonScaleOption = false

    /**
     * Runs only from the screenMode observer. Example: MINI with isNonScaleOption false gives
     * scale 2 on both axes, while NORMAL, FULL or the option set gives 1.
     */
    private fun onChangedScreenMode(screenMode: ScreenMode) {
        this.screenMode = screenMode
        scaleX = if (isNonScaleOption) 1f else if (screenMode == ScreenMode.MINI) 2f else 1f
        scaleY = if (isNonScaleOption) 1f else if (screenMode == ScreenMode.MINI) 2f else 1f
        when (screenMode) {
            ScreenMode.NORMAL ->
                normalize()
            ScreenMode.MINI ->
                minimalize()
            ScreenMode.FULL ->
                fullScreen()
        }
    }

    protected fun isFull() = screenMode == ScreenMode.FULL

    protected fun isMini() = screenMode == ScreenMode.MINI

    //*Open method - should override.*//
    open fun onChangedCoverTextTitle(title: String, isFullVod: Boolean) { }

    open fun onChangedCoverTextTitleVisible(visible: Boolean) { }

    open fun onChangedCoverTextDuration(duration: Long, visible: Boolean) { }

    open fun onChangedCoverImageLiveIconVisible(visible: Boolean) { }

    open fun onChangedVisibleCloseButton(visible: Boolean) { }

    //*Override method*//
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner.onStart()
    }

    /**
     * Moves the lifecycle to destroyed, which removes every observer added in setViewModel; it
     * does not detach the view.
     */
    override fun onDestroy() {
        lifecycleOwner.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner.onStop()
    }

    //*Others*//
    fun setNonScaleOption(isNonScaleOption: Boolean) {
        this.isNonScaleOption = isNonScaleOption
        // Reapplies the scale for the current mode immediately, so toggling the option takes
        // effect without waiting for the next mode change.
        scaleX = if (isNonScaleOption) 1f else if (screenMode == ScreenMode.MINI) 2f else 1f
        scaleY = if (isNonScaleOption) 1f else if (screenMode == ScreenMode.MINI) 2f else 1f
    }

    /**
     * Each call adds a new set of observers on the same lifecycle owner, and they stay until
     * onDestroy, so calling it twice doubles every callback.
     */
    fun setViewModel(viewModel: KTVCoverViewModel) {
        viewModel.commonViewModel.run {
            videoTitle.observe(lifecycleOwner, Observer { onChangedCoverTextTitle(it.text, it.isFullVod)})
            screenMode.observe(lifecycleOwner, Observer { onChangedScreenMode(it)})
        }

        viewModel.let {
            // duration arrives as a pair: first is the duration, second is whether it should be
            // shown.
            it.duration.observe(lifecycleOwner, Observer { onChangedCoverTextDuration(it.first, it.second)})
            it.isVisibleTitle.observe(lifecycleOwner, Observer { onChangedCoverTextTitleVisible(it)})
            it.isVisibleLiveIcon.observe(lifecycleOwner, Observer { onChangedCoverImageLiveIconVisible(it)})
            it.isVisibleCloseButton.observe(lifecycleOwner, Observer { onChangedVisibleCloseButton(it)})
        }
    }
}
