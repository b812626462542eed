/*
 * Error overlay that inflates its layout, forwards clicks and long-press to the error listener,
 * and shows or hides its controls per screen mode. The mode methods rebuild visibility from three
 * pieces of state: errorType from setErrorType, the close-button flag from
 * onChangedVisibleCloseButton, and needShowMiniController. Both setters only store or toggle
 * views, so their effect on the other controls appears on the next mode switch. updateImageClose
 * sets close-button margins from full-screen state and orientation, and runs after normal and
 * full-screen layouts and after configuration changes.
 */
package com.kakao.tv.player.view.error

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.R
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible

class KakaoTVErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : BaseErrorView(context, attrs, defStyleAttr) {

    /**
     * Last value from onChangedVisibleCloseButton; normalize and updateImageClose read it to
     * decide whether the close button shows and gets margins.
     */
    private var isVisibleCloseButton: Boolean = false

    // The layout has to be inflated before the child views below are looked up.
    init {
        View.inflate(context, R.layout.ktv_player_error_layout, this).run {
            // View.inflate with this as root returns the root, so the long-press listener is on
            // the whole error view; returning true consumes the event.
            setOnLongClickListener { _ ->
                listener?.onLongClick()
                true
            }
        }
    }

    private val imageClose = findViewById<ImageView>(R.id.image_close)
    private val imageRestore = findViewById<ImageView>(R.id.ktv_image_restore)
    private val textErrorMessage = findViewById<TextView>(R.id.text_error_message)

    private val imageRetry = findViewById<View>(R.id.image_retry)
    private val imageMiniIcon = findViewById<ImageView>(R.id.image_error_mini)
    private val textLink = findViewById<TextView>(R.id.text_link)

    /**
     * Starts as NONE, so neither retry nor link shows until setErrorType is called.
     */
    private var errorType: ErrorType = ErrorType.NONE
    private var needShowMiniController: Boolean = false

    /**
     * Full-screen landscape uses (close margin, 0), full-screen portrait (mini rating margin,
     * close margin), and non-full-screen (mini rating margin, 0) only when the close button is
     * enabled; otherwise the margins are left as they were.
     */
    private fun updateImageClose() {
        if (isFullScreen) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imageClose?.setMargins(context.getDimenToPixel(R.dimen.completion_image_close_margin), 0)
            } else {
                imageClose?.setMargins(context.getDimenToPixel(R.dimen.ktv_rating_margin_mini),
                        context.getDimenToPixel(R.dimen.completion_image_close_margin))
            }
        } else {
            if (isVisibleCloseButton) {
                imageClose?.setMargins(context.getDimenToPixel(R.dimen.ktv_rating_margin_mini), 0)
            }
        }
    }

    /**
     * Runs after the findViewById fields above, because initializers run in source order.
     */
    init {
        imageClose.clickWithDebounceFirst {
            listener?.onCloseButtonClick()
        }
        imageRestore.clickWithDebounceFirst {
            listener?.onRestoreClick()
        }
        imageRetry.clickWithDebounceFirst {
            listener?.onErrorRetry()
        }
        imageMiniIcon.clickWithDebounceFirst {
            listener?.onRestoreClick()
        }
        textLink.clickWithDebounceFirst {
            // The label set by setErrorType picks the action: text equal to the kakaotv_login
            // string calls onOpenKakaoAuthLogin, any other label calls onOpenLink.
            if (TextUtils.equals(textLink.text, context.getString(R.string.kakaotv_login))) {
                listener?.onOpenKakaoAuthLogin()
            } else {
                listener?.onOpenLink()
            }
        }
    }

    /**
     * Retry and link visibility come from errorType, so a type set while minimized reappears here.
     * The close button follows isVisibleCloseButton.
     */
    override fun normalize() {
        currentScreenMode = ScreenMode.NORMAL
        imageMiniIcon.gone()
        textErrorMessage.visible()
        imageRetry?.visibility = if (errorType == ErrorType.RETRY) {
            View.VISIBLE
        } else {
            View.GONE
        }
        textLink?.visibility = if (errorType == ErrorType.LINK) {
            View.VISIBLE
        } else {
            View.GONE
        }

        imageRestore.gone()
        imageClose?.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
        updateImageClose()
    }

    override fun fullScreen() {
        currentScreenMode = ScreenMode.FULL
        imageMiniIcon.gone()
        textErrorMessage.visible()
        imageRetry?.visibility = if (errorType == ErrorType.RETRY) {
            View.VISIBLE
        } else {
            View.GONE
        }
        textLink?.visibility = if (errorType == ErrorType.LINK) {
            View.VISIBLE
        } else {
            View.GONE
        }
        imageRestore.gone()
        // Unlike normalize, the close button shows in full screen whatever isVisibleCloseButton
        // says.
        imageClose.visible()
        updateImageClose()
    }

    /**
     * Message, retry and link are hidden. If needShowMiniController is false, close and restore
     * are both hidden. If it is true, close shows, and restore shows unless
     * KakaoTVSDK.hideErrorViewRestoreButton is set.
     */
    override fun minimalize() {
        currentScreenMode = ScreenMode.MINI
        textErrorMessage.gone()
        imageRetry.gone()
        textLink.gone()

        imageClose?.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        imageRestore?.visibility = if (!needShowMiniController || KakaoTVSDK.hideErrorViewRestoreButton) {
            View.GONE
        } else {
            View.VISIBLE
        }

        imageMiniIcon.visible()
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        isVisibleCloseButton = visible
        // && binds tighter than ||, so the button shows when needShowMiniController is true or
        // when not in MINI and visible. Example: MINI, visible true, needShowMiniController false
        // gives GONE. Margins are not updated here.
        imageClose?.visibility = if (currentScreenMode != ScreenMode.MINI && visible || needShowMiniController) View.VISIBLE else View.GONE
    }

    /**
     * Visibility changes apply immediately in whatever mode is current. linkLabel is used only for
     * LINK and is ignored otherwise.
     */
    fun setErrorType(type: ErrorType, linkLabel: String) {
        this.errorType = type
        when (type) {
            ErrorType.NONE -> {
                imageRetry.gone()
                textLink.gone()
            }

            ErrorType.RETRY -> {
                imageRetry.visible()
                textLink.gone()
            }

            ErrorType.LINK -> {
                imageRetry.gone()
                textLink.visible()
                textLink?.text = linkLabel
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The margin branch depends on orientation, so it must be re-evaluated after a rotation.
        updateImageClose()
    }

    override fun setMessage(message: String) {
        textErrorMessage?.text = message
        // The message is also the mini icon's content description, so it stays available to
        // accessibility when minimalize hides the text.
        imageMiniIcon?.contentDescription = message
    }

    fun setNeedShowMiniController(value: Boolean) {
        // Only stored; it takes effect on the next minimalize or onChangedVisibleCloseButton.
        needShowMiniController = value
    }

}
