/*
 * Shows a password prompt over the player and reports the user's choice to an
 * OnPasswordAlertListener: typing hides the invalid-password message and enables the enter button
 * only while the field has text, and tapping enter disables the button and passes the trimmed text
 * on. The screen-size callbacks fullScreen, minimalize and normalize switch between the full input
 * controls and a mini image, move the close button between the left and right edges and adjust its
 * margins. setViewModel feeds the view model's screen mode and close-button flag into these
 * callbacks. Detaching clears the field, hides the keyboard and cancels the coroutine job.
 */
package com.kakao.tv.player.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.extension.hideSoftKeyboard
import com.kakao.tv.player.extension.scale
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.listener.OnComponentStateListener
import com.kakao.tv.player.listener.OnScreenSizeListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout
import com.kakao.tv.tool.util.L
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * KakaoTV Player SDK - 패스워드 팝업
 */
class KakaoTVPasswordAlertLayout @JvmOverloads constructor(
    context: Context,
    val isInvalidPassword: Boolean = false
) : KTVScreenSizeLayout(context), OnScreenSizeListener, OnComponentStateListener, CoroutineScope {

    /**
     * Parent job of coroutineContext; it is cancelled in onDetachedFromWindow, so coroutines
     * started in this scope end when the view leaves the window.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * When true, normalize and onChangedVisibleCloseButton show the close button whatever the
     * other flags say.
     */
    var isLayerMode = false
    private var listener: OnPasswordAlertListener? = null
    /**
     * Decides close-button visibility in minimalize, and in onChangedVisibleCloseButton it forces
     * the button visible in any mode.
     */
    var needShowMiniController = false

    /**
     * Last value given to onChangedVisibleCloseButton; normalize reads it to decide close-button
     * visibility.
     */
    private var isVisibleCloseButton: Boolean = false

    /**
     * Edge used for the close button in normal and full screen; minimalize pins it left without
     * changing this field, so the next normalize or fullScreen restores this side. A tap on the
     * layout itself closes only when this is CLOSE_BUTTON_RIGHT.
     */
    var closeButtonPosition = CLOSE_BUTTON_RIGHT

    private val editInputPassword: EditText
    private val underLineDefault: View
    private val textInvalidMessage: TextView
    private val textEnter: TextView
    private val imageClose: ImageView
    private val imageMini: ImageView
    private val textTitle: TextView

    init {
        View.inflate(context, R.layout.ktv_player_password_layout, this)

        editInputPassword = findViewById(R.id.edit_input_password)
        underLineDefault = findViewById(R.id.under_line_default)
        textInvalidMessage = findViewById(R.id.text_invalid_message)
        textEnter = findViewById(R.id.text_enter)
        // The button is disabled before notifying the listener so repeated taps do not resend. It
        // is enabled again only when the text changes. Null text is sent as an empty string.
        textEnter.clickWithDebounceFirst {
            enableEnterButton(false)
            listener?.onClickEnter(editInputPassword.text?.toString()?.trim() ?: "")
        }
        imageClose = findViewById(R.id.ktv_image_close)
        imageClose.clickWithDebounceFirst {
            listener?.onClickClose()
        }
        imageMini = findViewById(R.id.ktv_layout_mini_finish)
        textTitle = findViewById(R.id.text_title)

        // Taps on the layout itself, rather than a child that takes the click, close the prompt
        // only in the right-side close-button layout.
        clickWithDebounceFirst {
            if (closeButtonPosition == CLOSE_BUTTON_RIGHT) {
                listener?.onClickClose()
            }
        }

        // A prompt built after a rejected password fades the error message in over
        // BTN_SHOW_DURATION (200 ms).
        if (isInvalidPassword) {
            textInvalidMessage.fadeIn(duration = BTN_SHOW_DURATION)
        }

        // The field starts empty, so enter starts disabled.
        enableEnterButton(false)

        editInputPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the previous error, and enter is enabled only for non-empty
                // text; for example, deleting the last character disables it again.
                resetToInputState()
                enableEnterButton(s.isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable) = Unit
        })

        underLineDefault.scale(UNDER_LINE_SCALE_DURATION, 0f, 1f, 1f, 1f, null)
    }

    private fun enableEnterButton(enable: Boolean) {
        textEnter.isEnabled = enable
        // Disabled state uses a grey text colour so it looks inactive as well as ignoring taps.
        textEnter.setTextColor(ContextCompat.getColor(context, if (enable) R.color.white else R.color.ktv_color_FF737680))
    }

    /**
     * Sets the start alpha and VISIBLE first so a fade-in begins from transparent. onEnd is posted
     * to the view's queue rather than called inside the animator callback. If starting the
     * animation throws, the view jumps straight to the end alpha and onEnd is still posted, so
     * callers such as fadeOut still hide the view.
     */
    private fun View.fade(start: Float, end: Float, duration: Int, onEnd: (() -> Unit)? = null) {
        alpha = start
        visibility = View.VISIBLE
        clearAnimation()
        try {
            animate().setDuration(duration.toLong())
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@fade.post { onEnd?.invoke() }
                    }

                    override fun onAnimationStart(animation: Animator) = Unit
                })
                .alpha(end)
                .start()
        } catch (e: Exception) {
            // 애니메이션 실패 시 최종 상태로 바로 적용
            L.e(e)
            alpha = end
            visibility = View.VISIBLE
            post { onEnd?.invoke() }
        }
    }

    private fun View.fadeIn(duration: Int = 300, onEnd: (() -> Unit)? = null) {
        fade(0f, 1f, duration, onEnd)
    }

    private fun View.fadeOut(duration: Int = 300, onEnd: (() -> Unit)? = null) {
        // Only a visible view fades; otherwise nothing happens and onEnd is not called.
        if (visibility == View.VISIBLE) {
            fade(1f, 0f, duration) {
                // The view is made GONE only after the alpha reaches 0.
                visibility = View.GONE
                onEnd?.invoke()
            }
        }
    }

    private fun resetToInputState() {
        textInvalidMessage.visibility = View.GONE
    }

    /**
     * CLOSE_BUTTON_LEFT anchors the button to the parent's start and clears the end anchor;
     * CLOSE_BUTTON_RIGHT does the reverse. Any other value leaves the anchors as they were but
     * still reassigns the layout params.
     */
    private fun setImageCloseConstraintChain(closeButtonPosition: Int) {
        (imageClose.layoutParams as ConstraintLayout.LayoutParams).apply {
            val margin = context.resources.getDimensionPixelOffset(R.dimen.ktv_alert_image_close_margin)
            when (closeButtonPosition) {
                CLOSE_BUTTON_LEFT -> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    setMargins(margin, 0, 0, 0)
                }
                CLOSE_BUTTON_RIGHT -> {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    setMargins(margin, 0, 0, 0)
                }
            }
        }.let { imageClose.layoutParams = it }
    }

    /**
     * The mini image is always shown in the opposite state to the input controls.
     */
    private fun setVisibleController(isVisible: Boolean) {
        editInputPassword.visibility = if (isVisible) View.VISIBLE else View.GONE
        underLineDefault.visibility = if (isVisible) View.VISIBLE else View.GONE
        textEnter.visibility = if (isVisible) View.VISIBLE else View.GONE
        textTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        imageMini.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * ImageClose Margin 값 재조정
     */
    private fun updateImageClose() {
        // Full-screen portrait also gets a top margin from the controller padding; landscape and
        // non-full-screen modes use a top margin of 0, with different right-margin dimens.
        if (this.isFullScreen) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val margin = context.getDimenToPixel(R.dimen.completion_image_close_margin)
                imageClose.setMargins(top = 0, right = margin)
            } else {
                val marginTop = context.getDimenToPixel(R.dimen.ktv_controller_contents_padding)
                val margin = context.getDimenToPixel(R.dimen.ktv_rating_margin_mini)
                imageClose.setMargins(top = marginTop, right = margin)
            }
        } else {
            val right = context.getDimenToPixel(R.dimen.ktv_rating_margin_mini)
            imageClose.setMargins(top = 0, right = right)
        }
    }

    override fun fullScreen() {
        // In full screen the close button is shown regardless of the layer and view-model flags.
        imageClose.visible()
        setVisibleController(true)
        setImageCloseConstraintChain(closeButtonPosition)
        updateImageClose()
    }

    /**
     * Mini mode hides the input controls and error message and pins the close button left; margins
     * are not recalculated here.
     */
    override fun minimalize() {
        imageClose.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        setVisibleController(false)
        textInvalidMessage.gone()
        setImageCloseConstraintChain(CLOSE_BUTTON_LEFT)
    }

    override fun normalize() {
        imageClose.isVisible = isLayerMode || isVisibleCloseButton
        setVisibleController(true)
        setImageCloseConstraintChain(closeButtonPosition)
        updateImageClose()
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        isVisibleCloseButton = visible

        // In MINI mode the view-model flag alone does not show the button; only layer mode or
        // needShowMiniController do.
        imageClose.isVisible = isLayerMode ||
                (currentScreenMode != KakaoTVEnums.ScreenMode.MINI && visible) ||
                needShowMiniController
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageClose()
    }

    override fun onDetachedFromWindow() {
        // Clearing the text before detaching fires the text watcher, so enter is disabled and the
        // error hidden for the next time the view is attached.
        editInputPassword.setText("")
        editInputPassword.clearFocus()
        editInputPassword.hideSoftKeyboard()
        job.cancel()
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Hides the keyboard when the window loses focus; any exception is only logged.
        if (!hasWindowFocus) {
            try {
                editInputPassword.hideSoftKeyboard()
            } catch (e: Exception) {
                L.w(e)
            }
        }
    }

    fun setListener(listener: OnPasswordAlertListener) {
        this.listener = listener
    }

    fun setViewModel(viewModel: KTVCommonViewModel) {
        viewModel.apply {
            // Screen-mode changes go to the inherited onChangedScreenMode, and the close-button
            // flag to onChangedVisibleCloseButton; both observe for as long as lifecycleOwner is
            // active.
            screenMode.observe(lifecycleOwner, Observer { onChangedScreenMode(it) })
            isVisibleCloseButton.observe(lifecycleOwner, Observer { onChangedVisibleCloseButton(it) })
        }
    }

    companion object {
        private const val BTN_SHOW_DURATION = 200

        /**
         * Values for closeButtonPosition and setImageCloseConstraintChain.
         */
        const val CLOSE_BUTTON_LEFT = 0
        const val CLOSE_BUTTON_RIGHT = 1

        private const val UNDER_LINE_SCALE_DURATION = 500
    }
}
