/*
 * Binds ad banner views to an ad view model, for either a mid-text banner or a remind banner. The
 * constructor wires click handlers, and setPlayerViewModel subscribes to the model's content,
 * state and visibility LiveData. Integer states 0, 1 and 2 (hidden, closed, opened) go to the
 * handler for the current banner type. Only the first state update is applied instantly; every
 * later one animates.
 */
package com.kakao.tv.player.view.controller.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.AdBannerViewData
import com.kakao.tv.player.R
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.viewmodels.KTVAdViewModel
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.image.KTVImageView
import com.kakao.tv.tool.util.L

abstract class BaseAdBannerController : BaseKakaoTVController {

    companion object {
        private const val TAG = "BaseAdBannerController"
    }

    @JvmOverloads
    constructor(
        context: Context,
        @LayoutRes resourceId: Int,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, resourceId, attrs, defStyleAttr) {
        // The findViewById fields above are already assigned here, because Kotlin runs property
        // initializers right after the super call. Until setPlayerViewModel runs, adViewModel is
        // null, so these clicks only notify the listener.
        imageRemindBanner?.let {
            it.clickWithDebounceFirst { listener?.onClickRemindBanner() }
            it.setResizeable(false)
        }
        imageRemindBannerClose.clickWithDebounceFirst {
            adViewModel?.closeAdBanner()
            listener?.onClickCloseRemindBanner()
        }
        layoutMidTextBannerInfo.clickWithDebounceFirst {
            adViewModel?.openAdBanner()
            listener?.onClickOpenMidTextBanner()
        }
        textMidTextBanner.clickWithDebounceFirst { listener?.onClickMidTextBanner() }
        imageMidTextBannerClose.clickWithDebounceFirst {
            adViewModel?.closeAdBanner()
            listener?.onClickCloseMidTextBanner()
        }
    }

    // <editor-fold desc="Layout">
    protected val layoutRemindBanner: View? = findViewById(R.id.ktv_layout_remind_banner)
    protected val layoutRemindBannerContent: View? = findViewById(R.id.ktv_layout_remind_banner_content)
    protected val imageRemindBanner: KTVImageView? = findViewById(R.id.ktv_image_remind_banner)
    protected val imageRemindBannerClose: ImageView? = findViewById(R.id.ktv_image_remind_banner_close)

    protected val layoutMidTextBanner: View? = findViewById(R.id.ktv_layout_mid_text_banner)
    protected val layoutMidTextBannerContent: View? = findViewById(R.id.ktv_layout_mid_text_banner_content)
    protected val layoutMidTextBannerInfo: View? = findViewById(R.id.ktv_layout_mid_text_banner_info)
    protected val textMidTextBanner: TextView? = findViewById(R.id.ktv_text_mid_text_banner)
    protected val imageMidTextBannerClose: ImageView? = findViewById(R.id.ktv_image_mid_text_banner_close)
    // </editor-fold>

    private var adViewModel: KTVAdViewModel? = null
    /**
     * Becomes true only after the first state has been handled. The initial state therefore snaps
     * into place, and later transitions animate.
     */
    private var needAdBannerAnimation = false

    /**
     * In state 1 with animation, the content is shown and slid left by its own width (300 px wide
     * gives translationX -300). When the slide ends, the info view replaces it. State 2 makes the
     * content visible before sliding it back to 0, so the slide can be seen. Other values change
     * nothing.
     */
    private fun handleMidTextBannerView(state: Int) {
        L.d("handleMidTextBannerView")
        when (state) {
            // hidden
            0 -> {
                layoutMidTextBannerContent.gone()
                layoutMidTextBannerInfo.gone()
            }
            // closed: only the info view stays
            1 -> {
                if (needAdBannerAnimation) {
                    layoutMidTextBannerInfo.gone()
                    layoutMidTextBannerContent.visible()

                    layoutMidTextBannerContent?.let { content ->
                        content.animate()
                            ?.translationX(-content.width.toFloat())
                            ?.withEndAction {
                                layoutMidTextBannerInfo.visible()
                                layoutMidTextBannerContent.gone()
                            }
                            ?.start()
                    }
                } else {
                    layoutMidTextBannerInfo.visible()
                    layoutMidTextBannerContent.gone()
                }
            }
            // opened
            2 -> {
                layoutMidTextBannerContent.visible()
                layoutMidTextBannerInfo.gone()
                if (needAdBannerAnimation) {
                    layoutMidTextBannerContent?.animate()
                        ?.translationX(0f)
                        ?.start()
                }
            }
        }
    }

    /**
     * Uses the same state values as the mid-text handler, but only toggles the content view: a
     * fade when animating, otherwise an instant gone or visible.
     */
    private fun handleRemindBannerView(state: Int) {
        L.d("handleRemindBannerView")
        when (state) {
            // hidden
            0 -> {
                layoutRemindBannerContent.gone()
            }
            // closed
            1 -> {
                if (needAdBannerAnimation) {
                    layoutRemindBannerContent.fadeOutView()
                } else {
                    layoutRemindBannerContent.gone()
                }
            }
            // opened
            2 -> {
                if (needAdBannerAnimation) {
                    layoutRemindBannerContent.fadeInView()
                } else {
                    layoutRemindBannerContent.visible()
                }
            }
        }
    }

    /**
     * Dispatches by the current banner type. If no view model is set, or the type is neither
     * banner, the state is ignored.
     */
    private fun onChangedAdBannerState(state: Int) {
        L.d("onChangedAdBannerState(state: $state)")
        if (isMidTextBanner()) {
            handleMidTextBannerView(state)
        } else if (isRemindBanner()) {
            handleRemindBannerView(state)
        }
    }

    /**
     * Toggles only the outer layout of the active banner type. The inner content and info views
     * keep the visibility that the state handlers last gave them.
     */
    private fun onChangedVisibleAdBanner(visible: Boolean) {
        L.d("onChangedVisibleAdBanner(visible $visible)")
        if (isMidTextBanner()) {
            layoutMidTextBanner?.also { it.visibility = if (visible) View.VISIBLE else View.GONE }
        } else if (isRemindBanner()) {
            layoutRemindBanner?.also { it.visibility = if (visible) View.VISIBLE else View.GONE }
        }
    }

    protected fun isMidTextBanner(): Boolean {
        return adViewModel?.getType() == ADBanner.Type.MID_TEXT_BANNER
    }

    protected fun isRemindBanner(): Boolean {
        return adViewModel?.getType() == ADBanner.Type.REMIND_BANNER
    }

    /**
     * Each observer is tied to lifecycleOwner. A null viewData is skipped, and the type decides
     * whether an image URL or a title is bound.
     */
    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        super.setPlayerViewModel(viewModel)
        viewModel.adViewModel.apply {
            viewData.observe(lifecycleOwner) { bannerViewData: AdBannerViewData? ->
                if (bannerViewData != null) {

                    when (bannerViewData.type) {
                        ADBanner.Type.REMIND_BANNER -> {
                            imageRemindBanner?.loadImage(bannerViewData.imageUrl)
                        }
                        ADBanner.Type.MID_TEXT_BANNER -> {
                            textMidTextBanner?.text = bannerViewData.title
                        }
                        else -> {
                            // Nothing to do
                        }
                    }
                }
            }
            state.observe(lifecycleOwner) {
                // Handle the state before setting the flag, so the first emission uses the
                // non-animated branch.
                onChangedAdBannerState(it)
                needAdBannerAnimation = true
            }
            visibleLiveData.observe(
                lifecycleOwner
            ) { visible ->
                onChangedVisibleAdBanner(visible)
            }
            adViewModel = this
        }
    }
}
