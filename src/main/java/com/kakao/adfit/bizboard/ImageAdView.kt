/*
 * Shows an image ad inside the wrapper layout of its BizBoardCtaView base, made of an image view
 * plus an inflated panel with error, loading, CTA and close views. The view model is cast to
 * ImageAdPresenter. Clicks are forwarded to it, and the update methods pull the image, its size
 * and its load state from it. A change in load state toggles the error layout and progress bar.
 * The image's width-to-height ratio drives the aspect ratio of both the wrapper and the image.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.widget.ImageMediaView
import com.kakao.adfit.nativead.ImageAdPresenter
import com.kakao.adfit.nativead.ImageLoadState
import com.kakao.adfit.nativead.NormalImageAdView

/**
 * 이미지 광고를 표시하는 뷰 입니다.
 */
class ImageAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BizBoardCtaView(context, attrs, defStyleAttr), NormalImageAdView {

    /**
     * Starts with defaultImageDrawable and is hidden from accessibility. It fills the width and
     * takes its height from the aspect ratio.
     */
    override val imageView: ImageMediaView = ImageMediaView(context, attrs, defStyleAttr).apply {
        setImageDrawable(defaultImageDrawable)
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
        isFocusable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }

    /**
     * Inflated without attaching, so init can add it after the image. This places the panel later
     * in the wrapper's child order.
     */
    override val panelLayout: View =
        LayoutInflater.from(context).inflate(R.layout.adfit_bizboard_image_ad_layout, wrapperLayout, false)
    private val errorLayout: ViewGroup
    private val loadingProgressBar: ProgressBar
    override val ctaButton: Button
    private val closeButton: ImageView

    /**
     * Defaults to 16:9. The setter ignores equal values and pushes any new ratio to both the
     * wrapper and the image.
     */
    override var aspectRatio: Float = 16f / 9f
        protected set(value) {
            if (field == value) return
            field = value
            wrapperLayout.setAspectRatio(value)
            imageView.setAspectRatio(value)
        }

    /**
     * Holds the last applied load state. Visibilities change only when the presenter reports a
     * different state.
     */
    private var state = ImageLoadState.IDLE

    init {
        errorLayout = panelLayout.findViewById<ViewGroup>(R.id.errorLayout).apply {
            findViewById<TextView>(R.id.errorMessageView).setText(R.string.adfit_error_message_image_loading_error)
        }
        loadingProgressBar = panelLayout.findViewById(R.id.loadingProgressBar)
        ctaButton = panelLayout.findViewById(R.id.ctaButton)
        closeButton = panelLayout.findViewById(R.id.closeButton)

        wrapperLayout.addView(imageView)
        wrapperLayout.addView(panelLayout)
        // The default value never passes through the setter, so the initial ratio is pushed here
        // directly.
        wrapperLayout.setAspectRatio(aspectRatio)
        imageView.setAspectRatio(aspectRatio)

        // While viewModel is null, each of these clicks does nothing.
        imageView.setOnClickListener { (viewModel as ImageAdPresenter?)?.onImageClick() }
        errorLayout.setOnClickListener { (viewModel as ImageAdPresenter?)?.onErrorLayoutClick() }
        ctaButton.setOnClickListener { (viewModel as ImageAdPresenter?)?.onCtaButtonClick() }
        closeButton.setOnClickListener { (viewModel as ImageAdPresenter?)?.onCloseButtonClick() }
    }

    private fun showError() {
        errorLayout.visibility = View.VISIBLE
        loadingProgressBar.visibility = View.GONE
    }

    private fun showIdle() {
        errorLayout.visibility = View.GONE
        loadingProgressBar.visibility = View.GONE
    }

    private fun showInitialized() {
        errorLayout.visibility = View.GONE
        loadingProgressBar.visibility = View.GONE
    }

    private fun showLoading() {
        errorLayout.visibility = View.GONE
        loadingProgressBar.visibility = visibility
    }

    override fun updateImageAdState() {
        // A missing presenter counts as IDLE, and since state starts as IDLE, nothing changes
        // until a presenter reports another state.
        val newState = (viewModel as ImageAdPresenter?)?.getImageLoadState() ?: ImageLoadState.IDLE
        if (newState != state) {
            state = newState
            when (newState) {
                ImageLoadState.IDLE -> showIdle()
                ImageLoadState.LOADING -> showLoading()
                ImageLoadState.INITIALIZED -> showInitialized()
                ImageLoadState.ERROR -> showError()
            }
        }
    }

    override fun hidePanelLayout() {
        panelLayout.visibility = View.GONE
    }

    fun setImageAdViewModel(viewModel: ImageAdPresenter?) {
        // Assigning the same presenter again returns without calling refresh().
        if (this.viewModel == viewModel) return
        this.viewModel = viewModel
        refresh()
    }

    override fun updateImageAdImage() {
        // Falls back to defaultImageDrawable when there is no presenter or it returns no drawable.
        val drawable = (viewModel as ImageAdPresenter?)?.getImageDrawable()
            ?: defaultImageDrawable
        imageView.setImageDrawable(drawable)
    }

    override fun updateImageAdSize() {
        val holder = viewModel as ImageAdPresenter? ?: return
        // For example, a 1200x628 image gives a ratio of about 1.91. Float division means a zero
        // height yields Infinity, or NaN for 0/0, instead of throwing.
        aspectRatio = (holder.getImageWidth().toFloat() / holder.getImageHeight().toFloat())
    }
}
