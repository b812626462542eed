/*
 * Resize modes, each carrying an integer code that does not follow declaration order.
 */
package com.kakao.tv.player.view.resize

enum class ResizeMode(val value: Int) {
    FIT(0),
    ZOOM(4),
    FILL(3),
    FIT_WIDTH(1),
    FIT_HEIGHT(2)
}
