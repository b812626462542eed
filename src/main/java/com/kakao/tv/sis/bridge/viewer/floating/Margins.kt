package com.kakao.tv.sis.bridge.viewer.floating

/**
 * The space the floating viewer keeps from each screen edge, in pixels.
 */
internal data class Margins(val left: Int, val top: Int, val right: Int, val bottom: Int)
