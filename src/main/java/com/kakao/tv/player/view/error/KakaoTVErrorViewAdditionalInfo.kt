/*
 * Shows an age-restriction error screen inside the player and sets which of its parts are visible
 * for the current screen mode. The init block inflates the layout and sends close, restore and
 * certification clicks to the inherited listener. fullScreen, normalize and minimalize then read
 * flags set by setViewCertificationView, onChangedVisibleCloseButton and
 * setNeedShowMiniController. setNeedShowMiniController only stores its flag, so a mode call must
 * follow before the change shows.
 */
package com.kakao.tv.player.view.error

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible

@SuppressLint("ViewConstructor")
class KakaoTVErrorViewAdditionalInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseErrorView(context, attrs, defStyleAttr), View.OnClickListener {

    private val imageErrorIcon: ImageView
    private val imageErrorIconMini: ImageView
    private val imageClose: ImageView
    private var imageRestore: ImageView? = null
    private val textErrorMessage: TextView
    private val textCertification: TextView

    /**
     * Decides what a certification click reports, and setViewCertificationView resets it to false.
     */
    private var isCertificated = false
    private var isNeedCertification = false
    private var isVisibleCloseButton = false
    private var needShowMiniController = false

    init {
        View.inflate(context, R.layout.ktv_player_error_layout_adult, this)

        imageClose = findViewById(R.id.image_close)
        imageClose.setOnClickListener(this)

        imageRestore = findViewById(R.id.ktv_image_restore)
        // Restore clicks go through the debounce helper instead of onClick, so the when in onClick
        // never sees this view.
        imageRestore.clickWithDebounceFirst {
            listener?.onRestoreClick()
        }

        imageErrorIcon = findViewById(R.id.image_error_icon)
        imageErrorIconMini = findViewById(R.id.image_error_mini)
        // The mini icon stays hidden until minimalize shows it.
        imageErrorIconMini.visibility = View.GONE

        textErrorMessage = findViewById(R.id.text_error_message)
        textCertification = findViewById(R.id.text_certification)
        textCertification.setOnClickListener(this)
    }

    fun confirmCertification() {
        textCertification.setText(R.string.kakaotv_certification_complete)
        isCertificated = true
    }

    override fun fullScreen() {
        // fullScreen and normalize apply the same visibilities: close follows isVisibleCloseButton
        // and certification follows isNeedCertification, while restore and the mini icon are
        // hidden.
        imageClose.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
        imageRestore.gone()
        textCertification.visibility = if (isNeedCertification) View.VISIBLE else View.GONE
        textErrorMessage.visible()
        imageErrorIcon.visible()
        imageErrorIconMini.gone()
    }

    override fun minimalize() {
        //In Mini mode, show only the mini icon; close and restore buttons are visible when needShowMiniController is true.
        imageClose.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        imageRestore?.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        textCertification.visibility = View.GONE
        textErrorMessage.visibility = View.GONE
        imageErrorIcon.visibility = View.GONE
        imageErrorIconMini.visibility = View.VISIBLE
    }

    override fun normalize() {
        imageClose.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
        imageRestore.gone()
        textCertification.visibility = if (isNeedCertification) View.VISIBLE else View.GONE
        textErrorMessage.visible()
        imageErrorIcon.visible()
        imageErrorIconMini.gone()
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        isVisibleCloseButton = visible
        // For example, in MINI mode with visible true and needShowMiniController false, the button
        // stays gone. With needShowMiniController true, it shows in every mode whatever visible
        // is.
        imageClose.visibility = if ((currentScreenMode != KakaoTVEnums.ScreenMode.MINI && visible) || needShowMiniController) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_close -> listener?.onCloseButtonClick()
            R.id.text_certification -> {
                // The first click while uncertified opens the link, then confirmCertification
                // flips the label and flag, so a second click calls onCertificationCompleteCheck
                // instead.
                if (isCertificated) {
                    listener?.onCertificationCompleteCheck()
                } else {
                    listener?.onOpenLink()
                }
                confirmCertification()
            }
            else -> {
            }
        }
    }

    fun setCode(code: String?) {
        // Any code outside the two groups, null included, sets resource 0, which leaves the icon
        // with no image.
        imageErrorIcon.setImageResource(
            when (code) {
                "NeedAuth18", "NeedAuth19", "AgeLimited18", "AgeLimited19", "Need19Login" -> R.drawable.ktv_mini_error
                "NeedAuthLive19", "AgeLimitedLive19" -> R.drawable.ktv_ic_error_tough
                else -> 0
            }
        )
    }

    override fun setMessage(message: String) {
        textErrorMessage.text = message
    }

    fun setNeedShowMiniController(value: Boolean) {
        // Nothing is redrawn here; the flag takes effect on the next minimalize or
        // onChangedVisibleCloseButton call.
        this.needShowMiniController = value
    }

    fun setViewCertificationView(needCheck: Boolean) {
        isNeedCertification = needCheck
        // Visibility applies at once, and the text and isCertificated are reset, so each new error
        // starts uncertified.
        textCertification.visibility = if (needCheck) View.VISIBLE else View.GONE
        textCertification.setText(R.string.kakaotv_go_for_certification)
        isCertificated = false
    }
}
