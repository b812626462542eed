/*
 * Holds an ad view's root, its context and the display density, and converts dp values to pixels.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.view.ViewGroup

internal abstract class ScaledAdViewBase(
    val root: ViewGroup,
    val isInteractive: Boolean,
) {
    val context: Context = root.context
    private val scale = context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel, and the result is at least 1: at
     * density 2.0, 0dp gives 1 and 3dp gives 6.
     */
    protected fun dpToPixels(dp: Int) = (dp * scale + 0.5f).toInt().coerceAtLeast(1)
    protected fun dpToPixels(dp: Float) = (scaleFloat(dp) + 0.5f).toInt().coerceAtLeast(1)
    protected fun dpToPixelsFloat(dp: Int) = dp * scale
    protected fun scaleFloat(value: Float) = value * scale
}
