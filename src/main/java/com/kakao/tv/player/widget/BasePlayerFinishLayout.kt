/*
 * Base layout for the view shown once playback finishes, which subclasses fill in by overriding
 * the empty hook methods. setViewModel subscribes to the common view model's screen mode,
 * close-button visibility and cover thumbnail, then forwards each change to its hook.
 * setFullScreenButtonMediator does the same for button data. Button clicks go out through the
 * listener.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import com.kakao.tv.player.listener.OnComponentStateListener
import com.kakao.tv.player.view.button.KTVButtonMediator
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

/**
 * 재생이 종료되었을때의 뷰 (Replay, Share)
 */
abstract class BasePlayerFinishLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTVScreenSizeLayout(context, attrs, defStyleAttr),
    OnComponentStateListener {

    /**
     * Stays null until setListener is called, so subclasses must null-check it before forwarding a
     * click.
     */
    @JvmField
    protected var listener: PlayerCompletionLayoutListener? = null

    fun getListener(): PlayerCompletionLayoutListener? = listener

    fun setListener(listener: PlayerCompletionLayoutListener) {
        this.listener = listener
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        // override sub view
    }

    protected open fun onChangedCoverThumbnailUrl(url: String?) {
        // override sub view
    }

    protected open fun onChangedFullScreenButtonData(buttonData: KTVButtonMediator.ButtonData) {
        // override sub view
    }

    fun setFullScreenButtonMediator(fullScreenButtonMediator: KTVButtonMediator) {
        // Observation is tied to this layout's lifecycleOwner, so updates reach the hook only
        // while that owner allows it.
        fullScreenButtonMediator.buttonData.observe(lifecycleOwner) {
            onChangedFullScreenButtonData(it)
        }
    }

    interface PlayerCompletionLayoutListener {
        fun onFullButtonClick(isSelected: Boolean)
        fun onShareButtonClick()
        fun onReplayButtonClick()
        fun onClickFinishActionButton()
        fun onCloseButtonClick()
    }

    open fun setViewModel(viewModel: KTVControllerViewModel) {
        viewModel.commonViewModel.run {
            screenMode.observe(this@BasePlayerFinishLayout.lifecycleOwner) { onChangedScreenMode(it) }
            isVisibleCloseButton.observe(this@BasePlayerFinishLayout.lifecycleOwner) { onChangedVisibleCloseButton(it) }
            coverThumbnailUrl.observe(this@BasePlayerFinishLayout.lifecycleOwner) { onChangedCoverThumbnailUrl(it) }
        }
        // Runs after the three observers are registered, so attaching a model both wires the hooks
        // and marks the shared view state as finished.
        viewModel.setViewState(KTVControllerViewModel.ViewState.FINISHED_VIEW)
    }
}
