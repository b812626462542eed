/*
 * An alert overlay for the player that shows a message, up to three text buttons and a close
 * button, or a mini image with a restore button when the player is small. Screen-size changes
 * arrive through fullScreen, minimalize and normalize. Each of these sets the visibility of every
 * child view again, then places the close button at the start or end of the parent. Button clicks,
 * close, restore and taps on the layout itself are forwarded to the OnAlertListener. The
 * layer-mode, close-position and mini-controller setters only store flags, which take effect at
 * the next screen-mode callback or close-visibility change.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET

import com.kakao.tv.player.R
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.listener.OnComponentStateListener
import com.kakao.tv.player.listener.OnScreenSizeListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.AccessibilityUtils
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

open class KakaoTVAlertLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTVScreenSizeLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    OnScreenSizeListener, OnComponentStateListener {

    private val imageMini: ImageView
    private val imageClose: ImageView
    private val imageRestore: ImageView
    private val textMessage: TextView
    private val textOk: TextView
    private val textCancel: TextView
    private val textThird: TextView

    /**
     * When true, normalize and onChangedVisibleCloseButton keep the close button visible whatever
     * the close-button flag says.
     */
    private var isLayerMode = false
    private var isVisibleCloseButton = false
    private var needShowMiniController = false
    /**
     * Used for placement in full and normal modes only, since minimalize always forces the left
     * side; it also decides whether a tap on the layout closes the alert.
     */
    private var closeButtonPosition = CLOSE_BUTTON_RIGHT
    private var listener: OnAlertListener? = null

    init {
        inflate(context, R.layout.ktv_player_alert_layout, this)

        imageMini = findViewById(R.id.ktv_image_mini_alert)

        imageClose = findViewById(R.id.ktv_image_close)
        imageClose.setOnClickListener(this)

        imageRestore = findViewById(R.id.ktv_image_restore)
        // Restore goes through a debounced click handler, unlike the other buttons, which share
        // onClick.
        imageRestore.clickWithDebounceFirst {
            listener?.onClickRestore()
        }

        textMessage = findViewById(R.id.ktv_text_message)

        textOk = findViewById(R.id.ktv_text_alert_ok)
        textOk.setOnClickListener(this)

        textCancel = findViewById(R.id.ktv_text_alert_cancel)
        textCancel.setOnClickListener(this)

        textThird = findViewById(R.id.ktv_text_alert_third)
        textThird.setOnClickListener(this)

        // A tap on the layout itself asks for mini mode when the player is MINI. Otherwise it
        // closes the alert only if the close button sits on the right, so with a left close button
        // a background tap does nothing.
        clickWithDebounceFirst {
            if (currentScreenMode == KakaoTVEnums.ScreenMode.MINI) {
                listener?.onClickMiniMode()
            } else if (closeButtonPosition == CLOSE_BUTTON_RIGHT) {
                listener?.onClickClose()
            }
        }
    }

    /**
     * Anchors the close button to one side of the parent and sets the opposite constraint to
     * UNSET, so the two sides never pull against each other. Both branches pass the same margin as
     * the first argument, and a position other than 0 or 1 leaves the constraints as they were.
     */
    private fun setImageCloseConstraintChain(position: Int) {
        val params = imageClose.layoutParams as ConstraintLayout.LayoutParams
        val margin = context.resources.getDimensionPixelOffset(R.dimen.ktv_alert_image_close_margin)

        when(position) {
            CLOSE_BUTTON_LEFT -> {
                params.endToEnd = UNSET
                params.startToStart = PARENT_ID
                params.setMargins(margin, 0, 0, 0)
            }
            CLOSE_BUTTON_RIGHT -> {
                params.endToEnd = PARENT_ID
                params.startToStart = UNSET
                params.setMargins(margin, 0, 0, 0)
            }
        }

        // Assigning layoutParams again is what makes the view apply the changed constraints.
        imageClose.layoutParams = params
    }

    /**
     * Chooses the close-button margins by mode and orientation. Fullscreen landscape uses top 0
     * and the completion margin on the right. Fullscreen portrait uses the contents padding on top
     * and the mini rating margin on the right. Every other mode uses top 0 and the mini rating
     * margin on the right.
     */
    private fun updateImageClose() {
        if (isFullScreen) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imageClose.setMargins(top = 0, right = context.getDimenToPixel(R.dimen.completion_image_close_margin))
            } else {
                val margin = context.getDimenToPixel(R.dimen.ktv_controller_contents_padding)
                val rightMargin = context.getDimenToPixel(R.dimen.ktv_rating_margin_mini)
                imageClose.setMargins(top = margin, right = rightMargin)
            }
        } else {
            val margin = context.getDimenToPixel(R.dimen.ktv_rating_margin_mini)

            imageClose.setMargins(top = 0, right = margin)
        }
    }

    override fun fullScreen() {
        imageMini.gone()
        imageRestore.gone()
        imageClose.visible()
        textMessage.visible()

        // An empty or null label hides its button, so an alert with only an OK text shows one
        // button.
        textOk.visibility = if (textOk.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textCancel.visibility = if (textCancel.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textThird.visibility = if (textThird.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        setImageCloseConstraintChain(closeButtonPosition)

        updateImageClose()
    }

    override fun minimalize() {
        imageMini.visible()
        // In mini mode, restore and close appear only when the mini controller is wanted.
        imageRestore.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        imageClose.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        textMessage.gone()
        textOk.gone()
        textCancel.gone()
        textThird.gone()

        // The left side is forced here and updateImageClose is not called, so the margins stay as
        // last set.
        setImageCloseConstraintChain(CLOSE_BUTTON_LEFT)
    }

    override fun normalize() {
        imageMini.gone()
        imageRestore.gone()
        // Hidden only when neither layer mode nor the view-model flag asks for it.
        imageClose.visibility = if (!isLayerMode && !isVisibleCloseButton) View.GONE else View.VISIBLE
        textMessage.visible()

        textOk.visibility = if (textOk.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textCancel.visibility = if (textCancel.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textThird.visibility = if (textThird.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        setImageCloseConstraintChain(closeButtonPosition)

        updateImageClose()
    }

    fun setLayerMode(isLayerMode: Boolean) {
        this.isLayerMode = isLayerMode
    }

    fun setCloseButtonPosition(position: Int) {
        closeButtonPosition = position
    }

    fun setNeedShowMiniController(value: Boolean) {
        needShowMiniController = value
    }

    fun setListener(listener: OnAlertListener) {
        this.listener = listener
    }

    fun setViewModel(viewModel: KTVCommonViewModel) {
        viewModel.screenMode.observe(lifecycleOwner, { onChangedScreenMode(it) })
        viewModel.isVisibleCloseButton.observe(lifecycleOwner, { onChangedVisibleCloseButton(it) })
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        this.isVisibleCloseButton = visible
        // The button is hidden only when all of these hold: not layer mode, no mini controller,
        // and either MINI mode or visible false. For example, with layer mode false, MINI mode and
        // no mini controller, it stays GONE even when visible is true.
        imageClose.visibility = if (!isLayerMode && (currentScreenMode == KakaoTVEnums.ScreenMode.MINI || !visible) && !needShowMiniController) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Dispatches by view id; restore and taps on the layout are handled by the debounced handlers
     * in init.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ktv_text_alert_ok -> listener?.onClickOk()
            R.id.ktv_text_alert_cancel -> listener?.onClickCancel()
            R.id.ktv_text_alert_third -> listener?.onClickThird()
            R.id.ktv_image_close -> listener?.onClickClose()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation changes only the margins; visibility and the side of the close button are left
        // as they are.
        updateImageClose()
    }

    fun setMessage(message: String?) {
        textMessage.text = message
    }

    fun setOkButton(ok: String) {
        textOk.text = ok
        textOk.contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, ok)
        // Visibility is applied at once, so a button set while the alert is shown appears or hides
        // immediately.
        textOk.visibility = if (ok.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setCancelButton(cancel: String) {
        textCancel.text = cancel
        textCancel.contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, cancel)
        textCancel.visibility = if (cancel.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setThirdButton(third: String) {
        textThird.text = third
        textThird.contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, third)
        textThird.visibility = if (third.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Values for setCloseButtonPosition; any other value leaves the close constraints
         * untouched.
         */
        const val CLOSE_BUTTON_LEFT = 0
        const val CLOSE_BUTTON_RIGHT = 1
    }
}
