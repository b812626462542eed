/*
 * Shows the screen left after a video ends and routes its button taps to the inherited `listener`.
 * The constructor inflates the given layout, or the default one, into this view and binds
 * debounced clicks: close, two replay views, share, full-screen toggle and action button. The
 * screen-mode callbacks switch between a lone mini replay button and the normal button group, and
 * `onConfigurationChanged` adjusts the edge margins on rotation. `setViewModel` observes whether
 * to hide share and what the action button says. It stores the result in `hasActionButton`, which
 * `updateLayout` (open to subclasses) turns into the button's visibility.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.kakao.tv.player.R
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.button.KTVButtonMediator
import com.kakao.tv.player.view.models.ActionButtonData
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel

/**
 * @Description VOD 재생 종료 후 레이아웃
 */
open class PlayerVodFinishLayout : BasePlayerFinishLayout {
    /**
     * Set once in the constructor: the caller's `resourceId` when given, otherwise the default
     * finish layout.
     */
    private val layoutResourceId: Int
    private var layoutNormal: View? = null
    private var imageClose: View? = null
    private var imageMiniReplay: View? = null
    private var textReplay: View? = null
    private var imageShare: View? = null
    private var imageFull: ImageView? = null
    private var textActionButton: TextView? = null

    /**
     * 동영상 종료 후 버튼 텍스트가 있는경우 true
     */
    protected var hasActionButton = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, resourceId: Int? = null) : super(context, attrs, defStyleAttr) {
        layoutResourceId = resourceId ?: R.layout.ktv_player_vod_finish_layout
        // Inflating with `this` as root attaches the views here, so the `findViewById` calls below
        // can find them; an id absent from a custom layout leaves its field null, and the safe
        // calls then skip it.
        inflate(context, layoutResourceId, this)
        layoutNormal = findViewById(R.id.ktv_layout_normal)
        imageClose = findViewById(R.id.ktv_image_close)
        imageClose?.clickWithDebounceFirst {
            listener?.onCloseButtonClick()
        }
        imageMiniReplay = findViewById(R.id.ktv_btn_mini_replay)
        imageMiniReplay?.clickWithDebounceFirst {
            listener?.onReplayButtonClick()
        }
        // This second replay view raises the same replay callback as the mini replay button.
        textReplay = findViewById(R.id.ktv_image_replay)
        textReplay?.clickWithDebounceFirst {
            listener?.onReplayButtonClick()
        }
        imageShare = findViewById(R.id.ktv_image_share)
        imageShare?.clickWithDebounceFirst {
            listener?.onShareButtonClick()
        }
        imageFull = findViewById(R.id.ktv_image_full)
        // Sends the requested target state, not the current one: while `isFullScreen` is false the
        // listener gets true.
        imageFull?.clickWithDebounceFirst { listener?.onFullButtonClick(!isFullScreen) }
        textActionButton = findViewById(R.id.ktv_text_finish_action_button)
        textActionButton?.clickWithDebounceFirst {
            listener?.onClickFinishActionButton()
        }
    }

    /**
     * Landscape margins are only ever set here; portrait resets happen in
     * `onConfigurationChanged`. `updateLayout` runs last so the action button follows
     * `hasActionButton`.
     */
    override fun fullScreen() {
        imageMiniReplay?.gone()
        layoutNormal?.visible()
        val config = resources.configuration
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The same margin goes on each button's outer edges, and the other edge is zeroed.
            val margin = context.getDimenToPixel(R.dimen.completion_image_close_margin)
            imageClose?.setMargins(left = margin, top = 0)
            imageFull?.setMargins(right = margin, bottom = 0)
            imageShare?.setMargins(top = 0, right = margin)
        }
        updateLayout()
    }

    override fun minimalize() {
        imageMiniReplay?.visible()
        layoutNormal?.gone()
    }

    override fun normalize() {
        imageMiniReplay?.gone()
        layoutNormal?.visible()
        updateLayout()
    }

    override fun onChangedFullScreenButtonData(buttonData: KTVButtonMediator.ButtonData) {
        imageFull?.let {
            val description: String
            // For this action value only the description is set, and the selected state is left
            // unchanged.
            if (buttonData.actionValue == "listing_player") {
                description = context.getString(R.string.content_description_full_sis)
            } else {
                imageFull?.isSelected = buttonData.isSelected
                description = if (buttonData.isSelected) {
                    context.getString(R.string.content_description_normal_screen)
                } else {
                    context.getString(R.string.content_description_full_screen)
                }
            }
            it.contentDescription = description
        }
        // Runs for every button data, outside the `let`, so the icon always follows
        // `imageResourceId`.
        imageFull?.setImageResource(buttonData.imageResourceId)
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        imageClose?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The selected state is synced first, so the icon state matches before the layout is
        // rebuilt.
        imageFull?.isSelected = isFullScreen
        if (isFullScreen) {
            fullScreen()
        } else {
            // Margins are cleared only in normal mode when rotating to portrait; other
            // non-full-screen cases keep their current margins.
            if (currentScreenMode == KakaoTVEnums.ScreenMode.NORMAL && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 세로 전환시 마진 무시
                imageClose?.setMargins(left = 0, top = 0)
                imageFull?.setMargins(right = 0, bottom = 0)
                imageShare?.setMargins(top = 0, right = 0)
            }
        }
    }

    override fun setViewModel(viewModel: KTVControllerViewModel) {
        super.setViewModel(viewModel)
        // Share is hidden for Kamp videos and shown otherwise.
        viewModel.isKampVideo.observe(lifecycleOwner, Observer { isKampVideo: Boolean ->
            imageShare?.visibility = if (isKampVideo) View.GONE else View.VISIBLE
        })
        viewModel.finishActionButtonData.observe(lifecycleOwner, Observer { data: ActionButtonData? ->
            if (data?.buttonText?.isNotEmpty() == true) {
                textActionButton?.text = data.buttonText
            }
            hasActionButton = !data?.buttonText.isNullOrEmpty()
            updateLayout()
        })
    }

    /**
     * 레이아웃 업데이트
     */
    protected open fun updateLayout() {
        textActionButton?.visibility = if (hasActionButton) View.VISIBLE else View.GONE
    }
}
