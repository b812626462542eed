/*
 * Holds four integer edges as an immutable value compared by content.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal data class Rect4(val left: Int, val top: Int, val right: Int, val bottom: Int)
