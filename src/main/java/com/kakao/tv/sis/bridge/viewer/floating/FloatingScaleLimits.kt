/*
 * Constant bounds on the floating viewer's scale factor: one minimum and two maxima.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal const val MIN_SCALE_FACTOR = 1f
// Max upscaleSize limit
internal const val MAX_SCALE_FACTOR = 2.0f
internal const val MAX_SCALE_FACTOR_VERTICAL = 1.5f
