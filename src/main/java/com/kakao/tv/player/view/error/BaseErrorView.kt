/*
 * Base for error overlays that sit in a screen-size layout: it holds one error listener and routes
 * the common view model's close-button visibility and screen mode to the change handlers, which
 * subclasses implement alongside setMessage.
 */
package com.kakao.tv.player.view.error

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.kakao.tv.player.listener.OnComponentStateListener
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

abstract class BaseErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTVScreenSizeLayout(context, attrs, defStyleAttr), OnComponentStateListener {

    /**
     * Only setListener assigns this, and it takes a non-null value, so once set the listener
     * cannot be cleared through this class.
     */
    var listener: OnKakaoTVErrorViewListener? = null
        private set

    fun setListener(listener: OnKakaoTVErrorViewListener) {
        this.listener = listener
    }

    fun setViewModel(viewModel: KTVCommonViewModel) {
        // Each call registers new observer instances bound to lifecycleOwner, so calling this
        // twice delivers every change twice until that owner is destroyed.
        viewModel.isVisibleCloseButtonForError.observe(lifecycleOwner, Observer { onChangedVisibleCloseButton(it) })
        viewModel.screenMode.observe(lifecycleOwner, Observer { onChangedScreenMode(it) })
    }

    abstract fun setMessage(message: String)

    /**
     * Callbacks for the error overlay's controls, such as retry, restore, close, login, link and
     * mini mode.
     */
    interface OnKakaoTVErrorViewListener {
        fun onErrorRetry()
        fun onLongClick()
        fun onRestoreClick()
        fun onCloseButtonClick()
        fun onOpenKakaoAuthLogin()
        fun onOpenLink()
        fun onClickMiniMode()
        fun onCertificationCompleteCheck()
    }
}
