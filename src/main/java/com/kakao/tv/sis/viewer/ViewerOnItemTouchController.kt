/*
 * Player state that the list touch listener reads and sets.
 */
package com.kakao.tv.sis.viewer

interface ViewerOnItemTouchController {
    val isPlayerVideoView: Boolean

    var isPlayerCollapsed: Boolean
    var isAllowedItemTouch: Boolean
}
