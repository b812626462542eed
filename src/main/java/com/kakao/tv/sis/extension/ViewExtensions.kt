package com.kakao.tv.sis.extension

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.IdRes

/**
 * Runs [block] once the view has been measured; waits for the next global layout if it hasn't been yet.
 */
internal fun View.afterMeasured(block: () -> Unit) {
    // A width of zero counts as not yet measured, so a view measured at zero width also waits for
    // a layout.
    if (measuredWidth == 0) {
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener through a dead observer throws IllegalStateException.
                if (viewTreeObserver.isAlive) {
                    // The listener is removed before block runs, so block runs only once even if
                    // layouts repeat.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    block()
                }
            }
        }
        // If the observer is not alive, block never runs.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    } else {
        block()
    }
}

/**
 * Only a ColorDrawable yields a color. A null or any other background reads as transparent.
 */
internal val View.backgroundColor: Int
    @ColorInt
    get() = background.run {
        when (this) {
            is ColorDrawable -> color
            else -> Color.TRANSPARENT
        }
    }

internal fun View.rotate(
    from: Float,
    to: Float,
    interpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator(),
    duration: Long = 150
): ObjectAnimator {
    // This clears only a view Animation; a property animator started earlier keeps running.
    clearAnimation()
    return ObjectAnimator.ofFloat(
        this, View.ROTATION,
        from, to
    ).apply {
        this.interpolator = interpolator
        this.duration = duration
    }.also {
        it.start()
    }
}

/**
 * The size of the dimension resource [id] in pixels (dimens are written in dp).
 */
internal fun View.dpToPixel(@DimenRes id: Int): Float = resources.getDimension(id)

/**
 * Inflates the stub once: a stub already inflated (no longer in a parent) is left alone, and its
 * visibility still reaches the inflated view. Returns the new view, or null when it was there before.
 */
internal fun safeInflate(stub: ViewStub): View? =
    if (stub.parent != null) stub.inflate() else null

/**
 * [safeInflate], and on the first inflation the view [id] inside it runs [onClick] when tapped.
 */
internal fun safeInflateClick(stub: ViewStub, @IdRes id: Int, onClick: () -> Unit): View? =
    safeInflate(stub)?.also { inflated ->
        inflated.findViewById<View>(id)?.setOnClickListener { onClick() }
    }
