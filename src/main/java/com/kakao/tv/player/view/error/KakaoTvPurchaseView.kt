/*
 * Shows a purchase prompt over the player and lays out its controls for the current screen mode.
 * At inflation it wires the close, purchase, fullscreen and replay buttons to `listener`. The base
 * class calls one of `fullscreen`, `minimalize` or `normalize`, and each sets visibility, button
 * style and margins afresh. `setMetadata` stores the purchase URL and replay flag, then re-runs
 * the current mode so the new flag takes effect.
 */
package com.kakao.tv.player.view.error

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvPlayerTvodPurchaseLayoutBinding
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.getDp
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.button.KTVButtonMediator
import com.kakao.tv.player.widget.image.KTVImageView

class KakaoTvPurchaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePurchaseView(context, attrs, defStyleAttr) {

    /**
     * Inflates with attach-to-parent true, so the layout becomes this view's child. The click
     * lambdas read `listener` and `checkUrl` at click time, so later changes to either still
     * apply.
     */
    private var binding: KtvPlayerTvodPurchaseLayoutBinding =
        KtvPlayerTvodPurchaseLayoutBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.ktvButtonClose.clickWithDebounceFirst {
                listener?.onClickClose()
            }
            it.ktvButtonPurchase.clickWithDebounceFirst {
                // A null `checkUrl` makes the purchase click do nothing. An empty string is still
                // forwarded.
                checkUrl?.let { checkUrl -> listener?.onClickPurchase(checkUrl) }
            }
            it.ktvButtonFullscreen.clickWithDebounceFirst {
                // Flips the button's selection and reports the new value. An unselected button
                // therefore sends true.
                it.isSelected = !it.isSelected
                listener?.onClickFullScreen(it.isSelected)
            }
            it.ktvButtonReplay.clickWithDebounceFirst {
                listener?.onClickReplay()
            }
        }

    /**
     * Lazy so `binding` is assigned before it is read. The purchase and replay buttons always
     * share one style.
     */
    private val alertButtons by lazy {
        arrayOf<TextView>(binding.ktvButtonPurchase, binding.ktvButtonReplay)
    }


    /**
     * Margins are converted from dp to pixels once, at construction: 6dp in normal mode and 8dp in
     * fullscreen.
     */
    private val marginNormal = context.getDp(6f).toInt()
    private val marginFull = context.getDp(8f).toInt()
    data class ButtonStyle(
        val paddingHorizontal: Int,
        val paddingVertical: Int,
        val textSize: Float,
        val minWidth: Int,
        val minHeight: Int
    ) {
        // Uses the same horizontal padding on both sides. The `textSize` setter takes sp units.
        fun applyTo(view: TextView) {
            view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            view.textSize = textSize
            view.minimumWidth = minWidth
            view.minimumHeight = minHeight
        }
    }
    /**
     * Fullscreen buttons are larger: 14sp text and at least 81×31dp, against 12sp and 67×27dp in
     * `bsNormal`.
     */
    private val bsFullscreen by lazy {
        ButtonStyle(
            context.getDimenToPixel(R.dimen.ktv_alert_button_pad_horizontal_full),
            context.getDimenToPixel(R.dimen.ktv_alert_button_pad_vertical_full),
            14f, context.getDp(81f).toInt(), context.getDp(31f).toInt()
        )
    }
    private val bsNormal by lazy {
        ButtonStyle(
            context.getDimenToPixel(R.dimen.ktv_alert_button_pad_horizontal_normal),
            context.getDimenToPixel(R.dimen.ktv_alert_button_pad_vertical_normal),
            12f, context.getDp(67f).toInt(), context.getDp(27f).toInt()
        )
    }

    /**
     * The close and fullscreen buttons are always shown here, and fullscreen is marked selected
     * whatever `buttonData` last set.
     */
    override fun fullscreen() {
        binding.imageErrorIconMini.gone()
        binding.ktvButtonClose.visible()
        binding.ktvButtonFullscreen.visible()
        binding.ktvButtonFullscreen.isSelected = true
        binding.ktvButtonReplay.isGone = !isVisibleReplayButton
        binding.ktvTextDesc.visible()
        binding.ktvButtonPurchase.visible()
        alertButtons.forEach(bsFullscreen::applyTo)
        binding.ktvButtonPurchase.setMargins(marginFull)
        // Landscape uses a 41dp side offset with zero vertical offset. Portrait uses 3dp plus
        // 38dp.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.ktvButtonClose.setMargins(context.getDp(41f).toInt(), 0)
            binding.ktvButtonFullscreen.setMargins(right = context.getDp(41f).toInt(), bottom = 0)
        } else {
            binding.ktvButtonClose.setMargins(context.getDp(3f).toInt(), context.getDp(38f).toInt())
            binding.ktvButtonFullscreen.setMargins(
                right = context.getDp(3f).toInt(),
                bottom = context.getDp(38f).toInt()
            )
        }
    }

    /**
     * Leaves button styles and margins alone, since the next `fullscreen` or `normalize` call
     * applies them again.
     */
    override fun minimalize() {
        binding.imageErrorIconMini.visible()
        binding.ktvButtonClose.gone()
        binding.ktvButtonFullscreen.gone()
        binding.ktvButtonReplay.gone()
        binding.ktvTextDesc.gone()
        binding.ktvButtonPurchase.gone()
    }

    override fun normalize() {
        binding.imageErrorIconMini.gone()
        // The close button is hidden in a feed, and the fullscreen button is hidden on a complete
        // view.
        binding.ktvButtonClose.isGone = isFeed
        binding.ktvButtonFullscreen.isGone = isCompleteView
        binding.ktvButtonReplay.isGone = !isVisibleReplayButton
        binding.ktvTextDesc.visible()
        binding.ktvButtonPurchase.visible()
        alertButtons.forEach(bsNormal::applyTo)
        binding.ktvButtonPurchase.setMargins(marginNormal)
        binding.ktvButtonClose.setMargins(context.getDp(3f).toInt(), 0)
        binding.ktvButtonFullscreen.setMargins(right = context.getDp(3f).toInt(), bottom = 0)
    }

    override fun onChangeThumbnailUrl(url: String?) {
        // A null URL is passed on as an empty string.
        binding.ktvImageThumbnail.loadImage(url ?: "")
    }

    override fun onChangedFullScreenButtonData(buttonData: KTVButtonMediator.ButtonData) {
        // For the "listing_player" action the description is fixed and the selection is left as it
        // is. Otherwise the selection is copied from `buttonData`, and the description names the
        // screen mode it would switch to. The image is set in both cases.
        binding.ktvButtonFullscreen.contentDescription = if (buttonData.actionValue == "listing_player") {
            context.getString(R.string.content_description_full_sis)
        } else {
            binding.ktvButtonFullscreen.isSelected = buttonData.isSelected
            if (binding.ktvButtonFullscreen.isSelected) context.getString(R.string.content_description_normal_screen)
            else context.getString(R.string.content_description_full_screen)
        }
        binding.ktvButtonFullscreen.setImageResource(buttonData.imageResourceId)
    }

    private var checkUrl: String? = null
    private var isVisibleReplayButton = false

    override fun setMetadata(checkUrl: String?, message: String?, canReplay: Boolean) {
        this.checkUrl = checkUrl
        isVisibleReplayButton = canReplay
        // Hides the purchase button when the URL is null or empty.
        binding.ktvButtonPurchase.isVisible = checkUrl.isNullOrEmpty().not()
        binding.ktvTextDesc.text = message
        // Re-applies the current mode so the new replay flag reaches the button layout.
        onChangeScreenMode(screenMode)
    }
}
