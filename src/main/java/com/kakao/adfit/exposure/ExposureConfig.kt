package com.kakao.adfit.exposure

import android.content.Context

internal object ExposureConfig {
    /**
     * The smallest visible width and height, in pixels, that counts as exposed: one dp.
     */
    fun defaultPixelThreshold(context: Context): Float = context.resources.displayMetrics.density
}
