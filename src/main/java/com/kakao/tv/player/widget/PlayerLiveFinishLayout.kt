/*
 * Shows the end-of-live screen inside the player, inflating a caller-supplied layout or the
 * default one. The base class's fullScreen, normalize and minimalize calls switch between a normal
 * layout and a mini layout, rescale the finish image unless isNonScaleOption() says not to, and
 * move the close and full-screen buttons. Button clicks are debounced and sent to listener. The
 * view model's finish-action data is observed through lifecycleOwner and shows or hides the action
 * button via updateLayout.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kakao.tv.player.R
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.button.KTVButtonMediator
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.widget.image.KTVImageView

open class PlayerLiveFinishLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes
    layout: Int? = null
) : BasePlayerFinishLayout(context, attrs, defStyleAttr) {
    /**
     * init overwrites this value; the initializer only gives the field a value before init runs.
     */
    private var layoutResourceId: Int = R.layout.ktv_player_live_finish_layout
    private var layoutNormal: View? = null
    private var miniLayout: View? = null
    private var imageFinish: KTVImageView? = null
    private var textMessage: View? = null
    private var imageFull: ImageView? = null
    private var imageClose: View? = null
    private var textActionButton: TextView? = null
    /**
     * The finishActionButtonData observer sets this, and updateLayout reads it to show or hide the
     * action button.
     */
    private var hasActionButton = false

    init {
        // A null layout argument falls back to the default layout, so a custom layout needs the
        // same view ids looked up below.
        layoutResourceId = layout ?: R.layout.ktv_player_live_finish_layout
        View.inflate(context, layoutResourceId, this)
        layoutNormal = findViewById(R.id.ktv_layout_normal)
        miniLayout = findViewById(R.id.ktv_layout_mini_finish)
        imageFinish = findViewById(R.id.ktv_image_finish)
        textMessage = findViewById(R.id.ktv_text_message)
        imageFull = findViewById<ImageView>(R.id.ktv_image_full).apply {
            clickWithDebounceFirst {
                // This requests the opposite of the current state; for example, it passes false
                // while in full screen.
                listener?.onFullButtonClick(isFullScreen.not())
            }
        }
        imageClose = findViewById<View>(R.id.ktv_image_close).apply {
            clickWithDebounceFirst {
                listener?.onCloseButtonClick()
            }
        }
        textActionButton = findViewById<TextView>(R.id.ktv_text_finish_action_button).apply {
            clickWithDebounceFirst {
                listener?.onClickFinishActionButton()
            }
        }
    }

    private fun updateLayout() {
        textActionButton?.visibility = if (hasActionButton) View.VISIBLE else View.GONE
        // The message's top margin is reset to 0 on every refresh.
        textMessage?.setMargins(top = 0)
    }

    override fun fullScreen() {
        miniLayout.gone()
        layoutNormal.visible()
        // When isNonScaleOption() is true, the finish image keeps whatever scale it already has.
        if (isNonScaleOption().not()) {
            imageFinish?.scaleX = 1f
            imageFinish?.scaleY = 1f
        }

        // In landscape, the close button gets the completion margin and 0, and the full button
        // gets it on its right with no bottom offset. In portrait, both use the mini rating margin
        // and are lifted by the controller content padding.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val imageCloseMargin =
                context.getDimenToPixel(R.dimen.completion_image_close_margin)
            imageClose?.setMargins(imageCloseMargin, 0)
            imageFull?.setMargins(right = imageCloseMargin, bottom = 0)
        } else {
            val margin = context.getDimenToPixel(R.dimen.ktv_controller_contents_padding)
            imageClose?.setMargins(
                context.getDimenToPixel(R.dimen.ktv_rating_margin_mini),
                margin
            )
            imageFull?.setMargins(
                right = context.getDimenToPixel(R.dimen.ktv_rating_margin_mini),
                bottom = margin
            )
        }
        updateLayout()
    }

    /**
     * This only swaps the layouts and halves the image scale, for example from 1f to 0.5f. Unlike
     * fullScreen and normalize, it leaves the button margins and the action button unchanged.
     */
    override fun minimalize() {
        miniLayout.visible()
        layoutNormal.gone()
        if (isNonScaleOption().not()) {
            imageFinish?.scaleX = 0.5f
            imageFinish?.scaleY = 0.5f
        }
    }

    override fun normalize() {
        miniLayout.gone()
        layoutNormal.visible()
        if (isNonScaleOption().not()) {
            imageFinish?.scaleX = 1f
            imageFinish?.scaleY = 1f
        }
        imageClose?.setMargins(
            context.getDimenToPixel(R.dimen.ktv_rating_margin_mini),
            0
        )
        imageFull?.setMargins(
            right = context.getDimenToPixel(R.dimen.ktv_rating_margin_mini),
            bottom = 0
        )
        updateLayout()
    }

    override fun onChangedCoverThumbnailUrl(url: String?) {
        // A null or empty URL leaves the current image and background untouched.
        if (url.isNullOrEmpty()) return

        // Any background resource is cleared before the thumbnail loads.
        imageFinish?.setBackgroundResource(0)
        imageFinish?.loadImage(url)
    }

    override fun onChangedFullScreenButtonData(buttonData: KTVButtonMediator.ButtonData) {
        // For the listing_player action, the description is fixed and isSelected is not changed.
        // Otherwise the selected flag is copied to the button and chooses between the
        // normal-screen and full-screen wording.
        imageFull?.contentDescription = when {
            buttonData.actionValue == "listing_player" -> context.getString(R.string.content_description_full_sis)
            else -> {
                imageFull?.isSelected = buttonData.isSelected
                context.getString(if (buttonData.isSelected) R.string.content_description_normal_screen else R.string.content_description_full_screen)
            }
        }
        imageFull?.setImageResource(buttonData.imageResourceId)
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        imageClose?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This resyncs the selected state. In full screen it reruns fullScreen, so the margins
        // follow the new orientation; other modes keep their current margins.
        imageFull?.isSelected = isFullScreen
        if (isFullScreen) {
            fullScreen()
        }
    }

    override fun setViewModel(viewModel: KTVControllerViewModel) {
        super.setViewModel(viewModel)
        // The observer is tied to lifecycleOwner, which the base class starts on attach and stops
        // on detach.
        viewModel.finishActionButtonData.observe(lifecycleOwner) {
            // Null or empty text keeps the previous label but still hides the button; for example,
            // null data gives hasActionButton false.
            if (it?.buttonText.isNullOrEmpty().not()) {
                textActionButton?.text = it?.buttonText
            }
            hasActionButton = !it?.buttonText.isNullOrEmpty()
            updateLayout()
        }
    }
}
