package com.kakao.tv.player.view.controller

/**
 * Told when the player's controller view is shown or hidden, so the parts drawn beside it can
 * make room or come back.
 */
interface ControllerObserver {
    fun onShow()

    fun onHide()
}
