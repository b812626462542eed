package com.kakao.tv.player.listener

/**
 * A player layer (error, reserved, alert views) told whether it shows its close button.
 */
interface OnComponentStateListener {
    fun onChangedVisibleCloseButton(visible: Boolean)
}
