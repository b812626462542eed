/*
 * Holds distinct integer constants, 0 through 4, naming the player's resize modes.
 */
package com.kakao.tv.player.utils

internal object ResizeMode {
    const val FIT = 0

    const val FIXED_WIDTH = 1

    const val FIXED_HEIGHT = 2

    const val FILL = 3

    const val ZOOM = 4
}
