package com.kakao.tv.player.common

/**
 * A width and height in pixels that the owner updates in place as the view or video changes.
 */
data class Size(
    var width: Int = 0,
    var height: Int = 0
)
