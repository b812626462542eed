package com.kakao.adfit.exposure

import android.content.Context
import android.graphics.Rect
import android.view.View

/**
 * When an ad in [view] counts as exposed: the ad's box ([width] x [height] pixels; 0 means the
 * view's own size), the share of it that must be on screen to count as viewable
 * ([ratioThreshold]), and what runs once it is exposed and once it is viewable.
 */
internal class ExposureConfig private constructor(
    val name: String,
    val view: View,
    val width: Int,
    val height: Int,
    val ratioThreshold: Float,
    val onExposed: () -> Unit,
    val onViewable: () -> Unit,
) {
    private val rect = Rect()

    /**
     * The share of the ad's box that is on screen, from 0 to 1.
     */
    fun exposedRatio(): Float {
        val ratio = ExposureCalculator.getExposedRatio(view, defaultPixelThreshold(view.context))
        if (ratio <= 0f || width <= 0 || height <= 0 || !view.getGlobalVisibleRect(rect)) {
            return ratio
        }
        val visible = minOf(rect.width(), width).toFloat() * minOf(rect.height(), height)
        return (visible / (width.toFloat() * height)).coerceIn(0f, 1f)
    }

    class Builder(private val name: String, private val view: View) {
        private var width = 0
        private var height = 0
        private var ratioThreshold = 0.5f
        private var onExposed: () -> Unit = {}
        private var onViewable: () -> Unit = {}

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun setRatioThreshold(ratio: Float) = apply { ratioThreshold = ratio }

        fun setOnExposed(action: () -> Unit) = apply { onExposed = action }

        fun setOnViewable(action: () -> Unit) = apply { onViewable = action }

        fun build(): ExposureConfig =
            ExposureConfig(name, view, width, height, ratioThreshold, onExposed, onViewable)
    }

    companion object {
        /**
         * The smallest visible width and height, in pixels, that counts as exposed: one dp.
         */
        fun defaultPixelThreshold(context: Context): Float = context.resources.displayMetrics.density
    }
}
