/*
 * Hosts one native ad in a FrameLayout: a media view that fills the width, with a small hide
 * button pinned to the top-right corner. Loading, click actions, extras, keyed tags and
 * pause/resume/destroy are handed to a NativeAdLoader. When an ad is ready, the loader calls
 * adCallback.onBound, which binds the ad into nativeAdLayout, fades it in and then notifies the
 * load listener. Attach state, visibility, window focus and laid-out size are passed to the loader
 * as they change, and measuring goes through AspectRatioHelper so the height follows the content
 * ratio and any max height.
 */
package com.kakao.adfit.ads.bizboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle

import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.talk.TalkMediaAdView
import com.kakao.adfit.ads.talk.TalkNativeAdBinder
import com.kakao.adfit.ads.talk.TalkNativeAdLayout
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.AspectRatioHelper
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.nativead.NativeAdLoader

@ApiVisibility
public class BizBoardAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * hashCode makes the tag differ per instance, so log lines from several ad views on one screen
     * can be told apart; the tag is passed to the loader.
     */
    private val logTag: String = "BizBoardAdView@" + hashCode()

    /**
     * This default ratio stays in effect unless contentAspectRatio, a setContentAspectRatio
     * overload or the layout_contentAspectRatio attribute replaces it.
     */
    private val sizeController = AspectRatioHelper(
        view = this,
        ratio = 3.988372f
    )

    public var contentAspectRatio: Float
        get() = sizeController.getRatio()
        set(value) { sizeController.setRatio(value) }

    /**
     * The Int overload goes to the helper's setSize, while the Float overload goes to
     * setAspectRatio.
     */
    public fun setContentAspectRatio(width: Int, height: Int) {
        sizeController.setSize(width, height)
    }

    public fun setContentAspectRatio(width: Float, height: Float) {
        sizeController.setAspectRatio(width, height)
    }

    /**
     * Held in pixels; the XML attribute is converted with getDimensionPixelOffset before it is
     * stored here.
     */
    public var contentMaxHeight: Int
        get() = sizeController.getMaxHeight()
        set(value) { sizeController.setMaxHeight(value) }

    @ApiVisibility
    public interface OnAdClickListener {
        public fun onAdClicked(v: BizBoardAdView)
    }

    @ApiVisibility
    public interface OnAdHideButtonClickListener {
        public fun onAdHideButtonClicked(v: BizBoardAdView, feedbackUrl: String?)
    }

    @ApiVisibility
    public interface OnAdLoadListener {
        public fun onAdLoaded(v: BizBoardAdView)
    }

    /**
     * The loader calls onBound once an ad is ready, and it gets its Context from this view through
     * getContext.
     */
    private val adCallback = object : NativeAdLoader.AdCallback {
        override fun getContext(): Context {
            return this@BizBoardAdView.context
        }

        override fun onBound(binder: TalkNativeAdBinder, lifecycle: Lifecycle) {
            binder.bind(lifecycle, nativeAdLayout)

            // Both views share one animation that fades from transparent to opaque over 300 ms.
            val alpha = AlphaAnimation(0f, 1f).apply {
                duration = 300
                interpolator = AccelerateInterpolator()
            }
            nativeAdLayout.mediaAdView.startAnimation(alpha)
            // The hide button appears on bind only when a hide listener is already set; otherwise
            // it stays GONE, as init left it outside edit mode.
            if (hideButtonClickListener != null) {
                hideButton.visibility = VISIBLE
                hideButton.startAnimation(alpha)
            }
            // Fires after binding and the animation start, so the listener sees a view that
            // already holds the ad.
            adLoadListener?.onAdLoaded(this@BizBoardAdView)
        }
    }
    /**
     * Must be declared after adCallback, because properties initialize in order and the loader
     * needs the callback object at construction.
     */
    private val adLoader = NativeAdLoader(logTag, adCallback)
    private val nativeAdLayout: TalkNativeAdLayout
    private val hideButton: View

    private var adLoadListener: OnAdLoadListener? = null
    private var hideButtonClickListener: OnAdHideButtonClickListener? = null

    init {
        // FrameLayout's constructor has already applied any background from XML; a rounded
        // light-grey GradientDrawable is created only when none was given.
        var background = getBackground()
        val defaultBgColor = Color.rgb(243, 243, 243)
        val defaultRadius = DensityUtils.dpToPxFloat(context, 2.0f)
        if (background == null) {
            background = GradientDrawable().apply {
                setColor(defaultBgColor)
                cornerRadius = defaultRadius
            }
        }

        // Receives the same attrs and defStyle as this view, so styling in XML reaches the media
        // view too.
        val mediaAdView = TalkMediaAdView(context, attrs, defStyle)
        addView(mediaAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        nativeAdLayout = TalkNativeAdLayout.Builder(this)
            .setMediaAdView(mediaAdView)
            .build()

        hideButton = ImageView(context, attrs, defStyle).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.adfit_bizboard_hide_icon)
            contentDescription = getContext().getString(R.string.adfit_talk_bizboard_ad_hide_description)
        }
        val adHidePadding = DensityUtils.dpToPx(context, 3)
        // A 14 dp icon area plus 3 dp of padding on each side makes a square button of about 20
        // dp.
        val adHideSize = DensityUtils.dpToPx(context, 14) + adHidePadding * 2
        hideButton.setPadding(adHidePadding, adHidePadding, adHidePadding, adHidePadding)
        addView(hideButton, LayoutParams(adHideSize, adHideSize, Gravity.RIGHT or Gravity.TOP))

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.BizBoardAdView, defStyle, 0).apply {
                // The color and corner-radius attributes only take effect when the background is a
                // GradientDrawable; any other XML drawable ignores them.
                if (background is GradientDrawable) {
                    if (hasValue(R.styleable.BizBoardAdView_background_color)) {
                        background.setColor(getColor(R.styleable.BizBoardAdView_background_color, defaultBgColor))
                    }
                    if (hasValue(R.styleable.BizBoardAdView_background_cornerRadius)) {
                        background.cornerRadius = getDimension(R.styleable.BizBoardAdView_background_cornerRadius, defaultRadius)
                    }
                }
                if (hasValue(R.styleable.BizBoardAdView_layout_contentAspectRatio)) {
                    // For example, "16:9" splits into ["16", "9"] and calls setAspectRatio(16f,
                    // 9f); a value without exactly two parts, or with a non-numeric part, is
                    // skipped and the earlier ratio is kept.
                    getString(R.styleable.BizBoardAdView_layout_contentAspectRatio)?.split(':')?.also {
                        if (it.size == 2) {
                            try {
                                sizeController.setAspectRatio(it[0].toFloat(), it[1].toFloat())
                            } catch (_: NumberFormatException) { }
                        }
                    }
                }
                if (hasValue(R.styleable.BizBoardAdView_layout_contentMaxHeight)) {
                    // Goes through the property setter, and falls back to the helper's current max
                    // height.
                    contentMaxHeight = getDimensionPixelOffset(R.styleable.BizBoardAdView_layout_contentMaxHeight, sizeController.getMaxHeight())
                }

                // Releases the TypedArray once all attributes are read; it must not be used after
                // this call.
                recycle()
            }
        }
        // Applied last, so the drawable already carries any color and radius read from the
        // attributes.
        setBackground(background)

        // The layout editor shows a placeholder image and leaves the hide button visible; at
        // runtime the button starts hidden until an ad binds.
        if (isInEditMode) {
            mediaAdView.setMediaSize(1029, 258)
            mediaAdView.mainImageView.setImageResource(R.drawable.adfit_talk_bizboard_default_image)
        } else {
            hideButton.visibility = View.GONE
        }
    }

    /**
     * 광고 클릭 리스너를 설정합니다.
     */
    public fun setOnAdClickListener(listener: OnAdClickListener?) {
        // Passing null clears the loader's click action.
        if (listener == null) {
            adLoader.onAdClickAction = null
        } else {
            adLoader.onAdClickAction = {
                listener.onAdClicked(this@BizBoardAdView)
            }
        }
    }

    /**
     * 광고 클릭시 수행되는 액션을 설정합니다. 람다식으로 액션을 전달할 때 사용합니다.
     */
    public fun setOnAdClickListener(block: (BizBoardAdView) -> Unit) {
        // This overload has no null form, so every call installs a click action.
        adLoader.onAdClickAction = {
            block(this)
        }
    }

    /**
     * 광고 숨기기 버튼 클릭시 수행되는 액션을 설정합니다.
     */
    public fun setOnAdHideButtonClickListener(listener: OnAdHideButtonClickListener?) {
        // Kept so that onBound can later decide whether to reveal the button.
        hideButtonClickListener = listener
        if (listener != null) {
            hideButton.setOnClickListener {
                // The feedback URL is read from the loader at click time and may be null.
                listener.onAdHideButtonClicked(this, adLoader.feedbackUrl)
            }
            // The button is shown at once only when the loader reports it as visible; otherwise it
            // stays in its current state until onBound.
            if (adLoader.isHideButtonVisible) {
                hideButton.visibility = View.VISIBLE
            }
        } else {
            // Removing the listener also hides the button, even when an ad is already bound.
            hideButton.setOnClickListener(null)
            hideButton.visibility = GONE
        }
    }

    /**
     * 광고 숨기기 버튼 클릭시 수행되는 액션을 설정합니다. 람다식으로 액션을 전달할 때 사용합니다.
     */
    public fun setOnAdHideButtonClickListener(block: (BizBoardAdView, String?) -> Unit) {
        // Wraps the lambda so that both overloads share the same visibility handling.
        setOnAdHideButtonClickListener(object : OnAdHideButtonClickListener {
            override fun onAdHideButtonClicked(v: BizBoardAdView, feedbackUrl: String?) {
                block(v, feedbackUrl)
            }
        })
    }

    /**
     * 광고 로딩 완료 리스너를 설정합니다.
     */
    public fun setOnAdLoadListener(listener: OnAdLoadListener?) {
        // Read only inside onBound, so setting a listener after an ad has bound does not fire it
        // for that ad.
        adLoadListener = listener
    }

    /**
     * 광고 로딩 완료시 수행되는 액션을 설정합니다. 람다식으로 액션을 전달할 때 사용합니다.
     */
    public fun setOnAdLoadListener(block: (BizBoardAdView) -> Unit) {
        setOnAdLoadListener(object : OnAdLoadListener {
            override fun onAdLoaded(v: BizBoardAdView) {
                block(v)
            }
        })
    }

    /**
     * 광고 요청 시 필요한 광고단위ID를 지정합니다.
     */
    public fun setAdUnitId(adUnitId: String) {
        adLoader.adUnitId = adUnitId
    }

    /**
     * API 요청을 위한 extra 파라미터를 추가합니다.
     */
    public fun putExtra(name: String?, value: String?) {
        adLoader.putExtra(name, value)
    }

    /**
     * [putExtra]를 통해 등록한 파라미터들을 가져옵니다.
     */
    public fun getExtras(): Bundle {
        return adLoader.getExtras()
    }

    /**
     * Keyed tags are stored on the view and also copied into the loader.
     */
    public override fun setTag(key: Int, tag: Any?) {
        super.setTag(key, tag)
        adLoader.setTag(key, tag)
    }

    /**
     * 광고 콘텐츠를 요청하고, 광고가 준비되었을 때 자동으로 View에 바인딩합니다.
     */
    public fun loadAd() {
        adLoader.loadAd()
    }

    public fun blockAd() {
        adLoader.blockAd()
    }

    /**
     * 광고 로더의 모든 처리를 중단합니다.
     */
    public fun destroy() {
        adLoader.destroy()
    }

    public fun pause() {
        adLoader.pause()
    }

    /**
     * [pause] 호출을 통해 일시 중단된 광고를 다시 재개합니다.
     */
    public fun resume() {
        adLoader.resume()
    }

    /**
     * Sends the loader the full current state on attach, so it starts from a consistent picture
     * rather than waiting for the next change callback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adLoader.onAttached(true)
        adLoader.onVisible(visibility == View.VISIBLE)
        adLoader.onWindowVisible(windowVisibility == View.VISIBLE)
        adLoader.setWindowFocused(hasWindowFocus())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the attached flag changes here; the visibility and focus values last sent stay with
        // the loader.
        adLoader.onAttached(false)
    }

    /**
     * The visibility argument belongs to changedView, which may be this view or one of its
     * ancestors.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 상위 생성자에서 호출될 때는 adLoader가 아직 초기화되지 않았을 수 있음
        adLoader?.onVisible(visibility == View.VISIBLE)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Follows window-level visibility, which is separate from the view's own visibility.
        adLoader.onWindowVisible(visibility == View.VISIBLE)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        adLoader.setWindowFocused(hasWindowFocus)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper works out ratio-constrained sizes from the incoming specs, and these are
        // passed to super as measure specs so the children are measured within them.
        sizeController.onMeasure(widthMeasureSpec, heightMeasureSpec)

        super.onMeasure(sizeController.getMeasuredWidth(), sizeController.getMeasuredHeight())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After every layout, the loader receives the measured pixel size.
        adLoader.setSize(measuredWidth, measuredHeight)
    }
}
