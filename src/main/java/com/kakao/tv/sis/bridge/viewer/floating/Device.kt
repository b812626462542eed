/*
 * Pixel width and height of the area floating views are laid out in.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal data class Device(val width: Int, val height: Int)
