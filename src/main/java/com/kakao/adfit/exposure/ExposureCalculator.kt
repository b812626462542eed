package com.kakao.adfit.exposure

import android.graphics.Rect
import android.view.View

internal object ExposureCalculator {
    /**
     * The share of the view's area that is on screen, from 0 to 1. A view that is not shown, or
     * whose visible part is narrower or lower than pixelThreshold, gives 0.
     */
    fun getExposedRatio(view: View, pixelThreshold: Float): Float {
        if (!view.isShown || view.width <= 0 || view.height <= 0) {
            return 0f
        }
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return 0f
        }
        if (rect.width() < pixelThreshold || rect.height() < pixelThreshold) {
            return 0f
        }
        val visibleArea = rect.width().toFloat() * rect.height()
        val totalArea = view.width.toFloat() * view.height
        return (visibleArea / totalArea).coerceIn(0f, 1f)
    }
}
