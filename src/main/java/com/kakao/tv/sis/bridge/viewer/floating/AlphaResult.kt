/*
 * Computed player alpha plus whether the dismiss threshold was exceeded.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal data class AlphaResult(val alpha: Float, val needDismissing: Boolean)
