/*
 * Holds an integer origin x, y with width w and height h.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal data class ViewBox(val x: Int, val y: Int, val w: Int, val h: Int)
