package com.kakao.tv.sis.bridge.viewer.floating

/**
 * A window position of the floating viewer, in pixels.
 */
internal data class XY(val x: Int, val y: Int)
