/*
 * Pairs integer x and y coordinates with the LayoutPosition chosen for them.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal data class ResolvedPosition(val x: Int, val y: Int, val newPosition: LayoutPosition)
