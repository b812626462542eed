/*
 * Screen-size change callbacks, each with an empty default body.
 */
package com.kakao.tv.player.listener

internal interface OnScreenSizeListener {

    fun minimalize() {}
    fun normalize() {}
    fun fullScreen() {}
}
