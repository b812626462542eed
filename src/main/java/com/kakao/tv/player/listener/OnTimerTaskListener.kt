package com.kakao.tv.player.listener

/**
 * Told by the player manager when playback starts (start the progress timer) and when it stops or pauses.
 */
interface OnTimerTaskListener {
    fun onStartTimerTask()

    fun onStopTimerTask()
}
