/*
 * Shows a player cover that inflates a layout, wires its play and close controls to `listener`,
 * and displays duration, title, close button and live icon. Each onChanged callback stores the
 * requested visibility in a flag and applies it at once unless the screen mode is MINI. minimalize
 * hides those views without touching the flags, so a later normalize or fullScreen restores them
 * from the flags. fullScreen and normalize differ only in the contents padding, which fullScreen
 * picks by orientation and reapplies on configuration change while in full mode.
 */
package com.kakao.tv.player.view.cover

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.widget.VideoTitleBuilder
import com.kakao.tv.tool.util.TimeUtil

/**
 * A null layoutResId falls back to the default cover layout. Any id missing from the inflated
 * layout leaves its field null, which is why every view below is reached through safe calls.
 */
open class KakaoTVPlayerCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
    layoutResId: Int? = R.layout.ktv_player_cover_layout
) : BaseKakaoTVPlayerCoverView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Pixel size of ktv_margin_10, used as the title's gone-start margin when neither the close
     * button nor the live icon is wanted.
     */
    private val marginDefault = resources.getDimensionPixelSize(com.kakao.tv.player.R.dimen.ktv_margin_10)
    private var textDuration: View? = null
    private var textTitle: View? = null
    private var imagePlayBtn: View? = null
    private var imageClose: View? = null
    private var imageLiveIcon: View? = null
    private var textMobileWarning: View? = null

    /**
     * These flags hold the last requested visibility, so views hidden by minimalize or MINI mode
     * can be restored later by normalize or fullScreen.
     */
    private var isCloseVisible = false
    private var isLiveIconVisible = false
    private var isDurationVisible = false
    private var isTitleVisible = false

    /**
     * This is the only view that receives the orientation-dependent padding.
     */
    private val viewContents: ViewGroup?

    init {
        // Inflating attaches the layout to this view first, so the findViewById lookups below can
        // find its children.
        inflate(context, layoutResId ?: R.layout.ktv_player_cover_layout, this)

        viewContents = findViewById(R.id.ktv_layout_controller_contents)

        textDuration = findViewById(R.id.ktv_player_cover_duration_txt)
        textTitle = findViewById(R.id.ktv_text_cover_title)

        imagePlayBtn = findViewById(R.id.ktv_player_cover_play_btn)
        imagePlayBtn?.let {
            // The debounced click forwards to listener; if listener is null the click does
            // nothing.
            it.clickWithDebounceFirst {
                listener?.onClickPlayPause()
            }
        }

        imageClose = findViewById(R.id.ktv_image_close)
        imageClose?.let {
            it.clickWithDebounceFirst {
                listener?.onClickClose()
            }
        }
        imageLiveIcon = findViewById(R.id.ktv_image_live_icon)
        textMobileWarning = findViewById(R.id.ktv_player_cover_mobile_warning)
    }

    /**
     * goneStartMargin applies only while the title's start anchor is GONE. With both flags false
     * the margin is ktv_margin_10 in pixels; if either is true it is 0. The cast requires the
     * title's parent to be a ConstraintLayout, and reassigning layoutParams requests a relayout.
     */
    private fun updateTitleMargin() {
        textTitle?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.goneStartMargin = if (!isCloseVisible && !isLiveIconVisible) {
                marginDefault
            } else {
                0
            }
            it.layoutParams = lp
        }
    }

    /**
     * Applies the stored visibilities and pads the contents for the current orientation.
     */
    override fun fullScreen() {
        textDuration?.visibility = if (isDurationVisible) VISIBLE else GONE
        textTitle?.visibility = if (isTitleVisible) VISIBLE else GONE
        imageClose?.visibility = if (isCloseVisible) VISIBLE else GONE
        imageLiveIcon?.visibility = if (isLiveIconVisible) VISIBLE else GONE
        // The mobile warning is shown here whatever the flags say.
        textMobileWarning.visible()
        val padding = resources.getDimensionPixelOffset(R.dimen.ktv_controller_contents_padding)
        // Landscape pads left and right, portrait pads top and bottom, both by
        // ktv_controller_contents_padding.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewContents?.setPadding(padding, 0, padding, 0)
        } else {
            viewContents?.setPadding(0, padding, 0, padding)
        }
    }

    /**
     * Toggles only the whole cover; child visibilities and flags stay as they are.
     */
    override fun hide() {
        visibility = GONE
    }

    /**
     * The flags are left untouched, so normalize or fullScreen can bring the same views back.
     */
    override fun minimalize() {
        textDuration.gone()
        textTitle.gone()
        imageClose.gone()
        imageLiveIcon.gone()
        textMobileWarning.gone()
    }

    /**
     * Applies the stored visibilities and clears the contents padding.
     */
    override fun normalize() {
        textDuration?.visibility = if (isDurationVisible) VISIBLE else GONE
        textTitle?.visibility = if (isTitleVisible) VISIBLE else GONE
        imageClose?.visibility = if (isCloseVisible) VISIBLE else GONE
        imageLiveIcon?.visibility = if (isLiveIconVisible) VISIBLE else GONE
        textMobileWarning.visible()
        viewContents?.setPadding(0, 0, 0, 0)
    }

    override fun onChangedCoverImageLiveIconVisible(visible: Boolean) {
        isLiveIconVisible = visible
        // In MINI mode the flag is still recorded but the icon stays GONE. The title margin is
        // then recomputed from the new flag.
        imageLiveIcon?.visibility = if (screenMode != KakaoTVEnums.ScreenMode.MINI && isLiveIconVisible) VISIBLE else GONE
        updateTitleMargin()
    }

    override fun onChangedCoverTextDuration(duration: Long, visible: Boolean) {
        (textDuration as? TextView)?.text = TimeUtil.timeToString(1000 * duration)
        isDurationVisible = visible
        textDuration?.visibility = if (screenMode != KakaoTVEnums.ScreenMode.MINI && isDurationVisible) VISIBLE else GONE
    }

    override fun onChangedCoverTextTitle(title: String, isFullVod: Boolean) {
        (textTitle as? TextView)?.let {
            // The title text is rebuilt whatever the title visibility is, with isFullVod and the
            // badge margin passed to VideoTitleBuilder.
            val margin = context.resources.getDimensionPixelOffset(com.kakao.tv.player.R.dimen.controller_full_badge_title_margin)
            it.text = VideoTitleBuilder(context, title, isFullVod, margin).build()
        }
    }

    override fun onChangedCoverTextTitleVisible(visible: Boolean) {
        isTitleVisible = visible
        textTitle?.visibility = if (screenMode != KakaoTVEnums.ScreenMode.MINI && isTitleVisible) VISIBLE else GONE
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        isCloseVisible = visible
        imageClose?.visibility = if (screenMode != KakaoTVEnums.ScreenMode.MINI && isCloseVisible) VISIBLE else GONE
        updateTitleMargin()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only full mode depends on orientation, so only it needs re-padding after a rotation.
        if (isFull()) {
            fullScreen()
        }
    }

    override fun show() {
        visibility = VISIBLE
    }
}
