/*
 * Builds a quick-view native ad template from a QuickViewTemplateHolder and hands its views to a
 * NativeAdLayout that a NativeAdBinder fills. bind resets the progress bar, sends the binder's ad
 * clicks to the listener set through setOnAdClickListener, and binds the layout. The same listener
 * field is read on every click, so it can be set before or after bind. Side spacers are shown only
 * while they have a click listener. Measuring goes through the helper configured in init, whose
 * width and height replace the incoming specs.
 */
package com.kakao.adfit.ads.talk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.adfit.ads.media.NativeAdLayout
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.AspectRatioHelper
import com.kakao.adfit.exposure.dp
import com.kakao.adfit.nativead.QuickViewTemplateHolder

/**
 * QuickView 네이티브 광고 템플릿 레이아웃
 */
@ApiVisibility
class QuickViewNativeAdTemplateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Set up with ratio 0.5625 and a 66dp offset; onMeasure uses its results in place of the
     * parent's specs.
     */
    private val measurer: AspectRatioHelper
    private val adLayout: NativeAdLayout
    private val progressBar: ProgressBar
    private val leftSideView: View
    private val rightSideView: View
    /**
     * Read when a click arrives, so replacing or clearing it applies to ads that are already
     * bound.
     */
    private var onAdClickListener: OnClickListener? = null

    init {
        measurer = AspectRatioHelper(this).apply {
            setRatio(0.5625f)
            setOffset(context.dp(66))
        }

        val templateHolder = QuickViewTemplateHolder(this, false)
        adLayout = NativeAdLayout(
            containerView = this,
            containerViewClickable = true,
            titleView = templateHolder.headlineView,
            bodyView = templateHolder.descriptionView,
            callToActionButton = templateHolder.ctaButton,
            profileIconView = templateHolder.adImageView,
            profileIconResIds = NativeAdLayout.ImageResIds(R.drawable.adfit_icon_catalog_empty_profile_default_image),
            profileNameView = templateHolder.titleView,
            mediaAdView = templateHolder.mediaAdView
        )

        progressBar = templateHolder.progressBar
        leftSideView = templateHolder.leftSpacer
        rightSideView = templateHolder.rightSpacer

        // Setting a listener makes the ad mark clickable, so taps on it are handled there and do
        // not reach the container.
        templateHolder.adMarkView.setOnClickListener { onContainerClicked(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContainerClicked(view: View) {
        // empty
    }

    fun bind(nativeAdBinder: NativeAdBinder) {
        // Binding the same layout again returns before the progress reset and the click listener
        // change.
        if (nativeAdBinder.layout == adLayout) {
            return
        }
        // A newly bound ad starts from zero progress; the maximum is left as it is.
        this.progress = 0

        // Replaces any click listener already on the binder and reports the click with this layout
        // as the view.
        nativeAdBinder.adClickListener = object : NativeAdBinder.AdClickListener {
            override fun onAdClicked(binder: NativeAdBinder) {
                onAdClickListener?.onClick(this@QuickViewNativeAdTemplateLayout)
            }
        }
        nativeAdBinder.bind(adLayout)
    }

    /**
     * ProgressBar 의 maxValue
     */
    fun getMaxProgress(): Int = progressBar.max

    /**
     * ProgressBar 의 maxValue 설정
     */
    fun setMaxProgress(progress: Int) {
        progressBar.max = progress
    }

    /**
     * ProgressBar 의 current progress 값
     */
    var progress: Int
        get() = progressBar.progress
        set(value) {
            progressBar.progress = value
        }

    /**
     * 광고 영역 클릭 에 대한 리스너 설정
     */
    fun setOnAdClickListener(listener: OnClickListener?) {
        // Both branches only store the value; a null clears the field, so later ad clicks notify
        // no one.
        if (listener == null) {
            this.onAdClickListener = null
            return
        }
        onAdClickListener = listener
    }

    /**
     * 좌우 광고 넘김을 위한 좌측 영역(spacer) 클릭에 대한 리스너 설정
     */
    fun setOnLeftSideClickListener(listener: OnClickListener?) {
        // GONE removes the spacer from the LinearLayout's layout, so it takes no space while it
        // has no listener.
        if (listener == null) {
            leftSideView.visibility = GONE
            leftSideView.setOnClickListener(null)
            return
        }
        leftSideView.visibility = VISIBLE
        leftSideView.setOnClickListener(listener)
    }

    /**
     * 좌우 광고 넘김을 위한 우측 영역(spacer) 클릭에 대한 리스너 설정
     */
    fun setOnRightSideClickListener(listener: OnClickListener?) {
        if (listener == null) {
            rightSideView.visibility = GONE
            rightSideView.setOnClickListener(null)
            return
        }
        rightSideView.visibility = VISIBLE
        rightSideView.setOnClickListener(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measurer.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The helper's measured width and height are passed to super as measure specs.
        super.onMeasure(measurer.getMeasuredWidth(), measurer.getMeasuredHeight())
    }
}
