/*
 * Kotlin extension helpers for Android views: null-tolerant visibility toggles, animated show,
 * hide, expand and collapse, debounced click handling built on RxBinding, one-shot view tree
 * listeners, and padding, margin and scroll helpers. Every view wired through onClick shares the
 * single _lastClickedTime, so a tap on one view suppresses taps on any other for the configured
 * term. The viewModel delegate lazily fetches a view model from the hosting activity the first
 * time it is read. The Views object forwards to the extensions as static methods so Java code can
 * call them.
 */
package com.kakao.rocket.extension

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.BulletSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Shared by every subscription made in _onClick and set when this file's class is first
 * initialised, so a click arriving within preventMultiEventTerm of that moment is dropped.
 */
var _lastClickedTime: Long = System.currentTimeMillis()

/**
 * 여러번 클릭하는 것을 막기 위하여
 * 이 함수를 이용
 * @param preventMultiEventTerm 500ms 내로 이벤트 발생시 무시
 * @param skipDuration 500ms 동안 여러번 클릭시 이벤트 하나만 발생
 */
fun View.onClick(skipDuration: Long = 500, preventMultiEventTerm: Int = 500, autoDispose: Boolean = true, listener: () -> Unit) {
    // The subscription starts immediately; it is registered for disposal only when the view's
    // context is itself a BaseActivity, and otherwise nothing here disposes it.
    val disposable = _onClick(skipDuration, preventMultiEventTerm, listener)
    if (autoDispose && !disposable.isDisposed) {
        (context as? BaseActivity<*>)?.let { it.addToDispose(disposable) }
    }
}

/**
 * Each view gets its own subscription, but they all share _lastClickedTime, so tapping one view
 * blocks the others for the term.
 */
fun List<View>.onClick(skipDuration: Long = 500, preventMultiEventTerm: Int = 500, autoDispose: Boolean = true, listener: () -> Unit) {
    forEach { it.onClick(skipDuration, preventMultiEventTerm, autoDispose, listener) }
}

/**
 * The filter checks the global timestamp before throttleFirst sees the event. With both values at
 * 500, clicks at 0, 300 and 600 ms give: 0 passes and records 0, 300 is filtered, and 600 passes
 * and records 600. Events that reach throttleFirst are then at least 500 ms apart, so it drops
 * nothing extra unless skipDuration exceeds the term.
 */
fun View._onClick(skipDuration: Long = 500, preventMultiEventTerm: Int = 500, listener: () -> Unit): Disposable {
    return RxView.clicks(this)
        .filter { Math.abs(System.currentTimeMillis() - _lastClickedTime) >= preventMultiEventTerm }
        .doOnNext { _lastClickedTime = System.currentTimeMillis() }
        .throttleFirst(skipDuration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { listener() }
}

fun View?.activate() {
    this?.isActivated = true
}

/**
 * Only afterTextChanged is forwarded; a null editable arrives as the string "null" because of
 * Kotlin's nullable toString.
 */
fun EditText.afterTextChanged(onAfterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            onAfterTextChanged(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * GONE is set right after the animation starts, not when it ends.
 */
fun View.animateDownOut() {
    this.let {
        val animation = AnimationUtils.loadAnimation(it.context, R.anim.anim_down_out)
        it.startAnimation(animation)
        it.gone()
    }
}

fun View.animateUpIn() {
    this.let {
        val animation = AnimationUtils.loadAnimation(it.context, R.anim.anim_up_in)
        it.startAnimation(animation)
        it.visible()
        it.bringToFront()
    }
}

/**
 * childCount is read on every hasNext, so adding or removing children while iterating shifts which
 * child each index returns.
 */
fun ViewGroup.asIterable(): Iterable<View> = Iterable {
    object : Iterator<View> {
        private var index = 0
        override fun next() = if (hasNext()) getChildAt(index++) else throw NoSuchElementException()
        override fun hasNext() = index < childCount
    }
}

/**
 * Uses measured rather than laid-out size; the only caller reads just the top edge.
 */
private fun calculateRectOnScreen(view: View): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + view.measuredWidth, location[1] + view.measuredHeight)
}

/**
 * Listeners and clients are detached first so no callback reaches the host during teardown, and
 * destroy comes last because the WebView must not be used afterwards.
 */
fun WebView?.clearAndDestroy() {
    this?.let {
        it.setDownloadListener(null)
        it.setWebViewClient(WebViewClient())
        it.setWebChromeClient(null)
        it.setOnLongClickListener(null)
        it.stopLoading()
        it.clearCache(true)
        it.loadUrl("about:blank")
        it.removeAllViews()
        it.clearHistory()
        it.clearFormData()
        it.clearSslPreferences()
        it.clearDisappearingChildren()
        it.clearFocus()
        it.clearMatches()
        it.destroy()
    }
}

fun View?.clickable(clickable: Boolean) {
    this?.let {
        it.isClickable = clickable
    }
}

/**
 * Does nothing unless VISIBLE. Height shrinks from its current value, so a 200 px view is 50 px at
 * value 0.25. At the end the view is hidden and its height and alpha are reset, so a later expand
 * measures it afresh.
 */
fun View.collapse(duration: Long = 200,
                  onProgress: ((Float) -> Unit)? = null,
                  onEnd: (() -> Unit)? = null) {
    if (this.visibility == View.VISIBLE) {
        val initialHeight = this.height
        ValueAnimator.ofFloat(1f, 0f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                layoutParams.height = (initialHeight * value).toInt()
                alpha = value
                requestLayout()
                onProgress?.invoke(value)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    this@collapse.gone()
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    alpha = 1f
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            start()
        }
    }
}

/**
 * Returns early when already VISIBLE. measure(0, 0) passes UNSPECIFIED for both dimensions, giving
 * the view's natural height regardless of parent width. The final height stays at that measured
 * pixel value instead of returning to WRAP_CONTENT.
 */
fun View.expand(duration: Long = 200,
                onProgress: ((Float) -> Unit)? = null,
                onEnd: (() -> Unit)? = null) {
    if (this.visibility == View.VISIBLE) {
        return
    }

    measure(0, 0)

    val measuredHeight = measuredHeight

    layoutParams.height = 1
    alpha = 0f
    this.visible()

    ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Float
            // coerceAtLeast keeps the height at 1 px or more; with a measured height of 120, value
            // 0.004 gives 0, which becomes 1.
            layoutParams.height = (measuredHeight * value).toInt().coerceAtLeast(1)
            alpha = value
            requestLayout()
            onProgress?.invoke(value)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                onEnd?.invoke()
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        start()
    }
}

fun View.getString(resId: Int): String {
    return context.getString(resId)
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * Only a VISIBLE view is changed; an INVISIBLE view stays INVISIBLE.
 */
fun View?.goneIfVisible() {
    this?.let {
        if (this.isVisible()) {
            this.gone()
        }
    }
}

/**
 * INVISIBLE keeps the view's layout space, the counterpart of showTopAttachedView.
 */
fun TextView.hideTopAttachedView() {
    if (visibility == View.VISIBLE) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_up_out)
        startAnimation(animation)
        visibility = View.INVISIBLE
    }
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.isGone(): Boolean {
    return this?.visibility == View.GONE
}

fun View?.isInvisible(): Boolean {
    return this?.visibility == View.INVISIBLE
}

/**
 * Unlike the other checks, a null receiver yields true here, since null differs from VISIBLE.
 */
fun View?.isNotVisible(): Boolean {
    return this?.visibility != View.VISIBLE
}

fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

/**
 * Glide decodes the whole image into one bitmap, which is handed to the subsampling view once
 * ready; the request follows the given context's lifecycle.
 */
fun SubsamplingScaleImageView.load(context: Context, uri: String?) {
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val imageSource = ImageSource.bitmap(resource)
                setImage(imageSource)
            }
        })
}

/**
 * invoker 는 한 번 수행하고 해제된다.
 */
fun View.onceGlobalLayoutListener(invoker: (view: View) -> Unit) {
    // The observer is looked up again when the callback fires and the listener is removed only
    // after invoker returns; if invoker throws, the listener stays registered. When the observer
    // is not alive, nothing is registered and invoker never runs.
    val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            invoker(this@onceGlobalLayoutListener)
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}

/**
 * invoker 는 한 번 수행하고 해제된다.
 */
fun View.onceScrollChangedListener(invoker: (view: View) -> Unit) {
    val onScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            invoker(this@onceScrollChangedListener)
            viewTreeObserver.removeOnScrollChangedListener(this)
        }
    }
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
    }
}

/**
 * -1 means keep the current padding on that side, so -1 itself cannot be applied.
 */
fun View.padding(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) {
    this.setPadding(
        if (left == -1) this.paddingLeft else left,
        if (top == -1) this.paddingTop else top,
        if (right == -1) this.paddingRight else right,
        if (bottom == -1) this.paddingBottom else bottom
    )
}

@SuppressLint("ClickableViewAccessibility")
fun TextField.preventParentScrollInterception() {
    // While a finger is down the parent is asked not to intercept, so the field can handle its own
    // drag; ACTION_UP releases this, and returning false leaves normal touch handling in place.
    setEditTextTouchListener { view, motionEvent ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}

fun ScrollView.scrollToView(view: View, maxDuration: Long = 500) {
    // Animate only when the content is taller than the scroll view;
    // the duration scales with the distance to scroll
    if (height < getChildAt(0).height) {
        // With 2000 px of content in a 1000 px view, scrollY 100 and a target of 600: diff 500,
        // ratio 500/1000 = 0.5, duration 250 ms.
        val lastScrollY = scrollY
        val distanceToView = computeDistanceToView(this, view)
        val diff = abs(distanceToView - lastScrollY)
        val ratio = diff.toFloat() / (getChildAt(0).height - height)
        val duration = maxDuration * ratio
        ObjectAnimator.ofInt(this, "scrollY", distanceToView).apply {
            this.duration = duration.toLong()
        }.start()
    }
}

/**
 * On-screen positions already include the scroll, so adding scrollY gives the view's offset from
 * the content top; with a scroll view top of 100, scrollY 300 and a view top of 250, the result is
 * |100 - 550| = 450.
 */
private fun computeDistanceToView(scrollView: ScrollView, view: View): Int {
    return abs(
        (calculateRectOnScreen(scrollView).top
                - (scrollView.scrollY + calculateRectOnScreen(view).top))
    )
}

fun View.setAccessibilityDelegate(delegate: AccessibilityDelegateCompat) {
    ViewCompat.setAccessibilityDelegate(this, delegate)
}

fun View.setMargin(
    start: Int? = null,
    end: Int? = null,
    top: Int? = null,
    bottom: Int? = null
) {
    // The cast throws if the parent's layout params are not MarginLayoutParams; null arguments
    // leave that margin unchanged, and assigning layoutParams back triggers a new layout.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    start?.let {
        layoutParams.marginStart = it
    }
    end?.let {
        layoutParams.marginEnd = it
    }
    top?.let {
        layoutParams.topMargin = it
    }
    bottom?.let {
        layoutParams.bottomMargin = it
    }
    this.layoutParams = layoutParams
}

fun TextView.setMinHeightLineOf(imageView: ImageView) {
    // Font bottom 5.2, top -20.1 and extra spacing 4 give 23.3, truncated to 23 and then rounded
    // up to 24.
    val textHeight = (paint.fontMetrics.bottom - paint.fontMetrics.top - lineSpacingExtra / 2).toInt()
    // Round an odd height up to the next even value
    val imageHeight = if (textHeight % 2 != 0) textHeight + 1 else textHeight
    imageView.minimumHeight = imageHeight
}

fun TextView.setTextColorRes(resId: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, resId))
}

fun TextView.setTextWithBullet(text: String) {
    // The bullet span covers the first character with a 5 dp gap; for an empty string the range
    // 0..1 exceeds the length and setSpan throws.
    val spannableString = SpannableStringBuilder(text)
    spannableString.setSpan(
        BulletSpan(
            MetricsUtils.dipToPixel(5f),
            ContextCompat.getColor(context, R.color.gray_aaaaaa)
        ),
        0,
        1,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    setText(spannableString)
}

fun TextView.showTopAttachedView(errorMessage: String?) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.anim_down_in)
    startAnimation(animation)
    visibility = View.VISIBLE
    bringToFront()
    // A blank message keeps the text already shown.
    if (StringUtils.isNotBlank(errorMessage)) {
        text = errorMessage
    }
}

/**
 * Each delegate instance caches its own view model after the first read. The host context must
 * resolve to a PlusFriendBaseActivity whose viewModel is a T; otherwise the cast to T throws and
 * nothing is cached.
 */
inline fun <reified T : PlusFriendBaseViewModel> viewModel(): ReadOnlyProperty<ViewGroup, T>
    = object : ReadOnlyProperty<ViewGroup, T> {
        private var viewModel: T? = null
        override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
            return viewModel ?: run {
                // find and create viewModel from this view
                createViewModel(thisRef).also { viewModel = it }
            }
        }

        private fun createViewModel(thisRef: ViewGroup): T {
            val activity = thisRef.context.activity as? PlusFriendBaseActivity
            return activity?.viewModel as T
        }
    }

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/**
 * Null-safe because visible and gone both accept a null receiver.
 */
fun View?.visibleOrGone(visible: Boolean) {
    if (visible) visible() else gone()
}

fun View?.visibleOrInvisible(visible: Boolean) {
    if (visible) visible() else invisible()
}

fun View?.enableOrDisable(enable: Boolean) {
    this?.isEnabled = enable
}

/** Callers name these helpers as members of Views (Views.gone(view)). */
object Views {
    @JvmStatic fun gone(view: View?) = view.gone()
    @JvmStatic fun visible(view: View?) = view.visible()
    @JvmStatic fun invisible(view: View?) = view.invisible()
    @JvmStatic fun visibleOrGone(view: View?, visible: Boolean) = view.visibleOrGone(visible)
    @JvmStatic fun visibleOrInvisible(view: View?, visible: Boolean) = view.visibleOrInvisible(visible)
    @JvmStatic fun isVisible(view: View?): Boolean = view.isVisible()
    @JvmStatic fun isGone(view: View?): Boolean = view.isGone()
    @JvmStatic fun enableOrDisable(view: View?, enable: Boolean) = view.enableOrDisable(enable)
    @JvmStatic fun getString(view: View, resId: Int): String = view.getString(resId)
    @JvmStatic fun clearAndDestroy(webView: WebView?) = webView.clearAndDestroy()
    @JvmStatic fun setMinHeightLineOf(textView: TextView, imageView: ImageView) = textView.setMinHeightLineOf(imageView)
    @JvmStatic fun preventParentScrollInterception(textField: TextField) = textField.preventParentScrollInterception()
    @JvmStatic fun onceGlobalLayoutListener(view: View, invoker: (view: View) -> Unit) = view.onceGlobalLayoutListener(invoker)
    /**
     * Uses the 500 ms defaults with auto-disposal.
     */
    @JvmStatic fun onClick(view: View, listener: () -> Unit) = view.onClick(listener = listener)
    @JvmStatic fun padding(view: View, left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) =
        view.padding(left, top, right, bottom)
    @JvmStatic fun setMargin(view: View, start: Int? = null, end: Int? = null, top: Int? = null, bottom: Int? = null) =
        view.setMargin(start, end, top, bottom)
}
