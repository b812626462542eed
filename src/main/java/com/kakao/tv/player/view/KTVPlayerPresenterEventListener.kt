package com.kakao.tv.player.view

interface KTVPlayerPresenterEventListener {
    /**
     * It determines whether it should show dialog or not.
     */
    fun checkShowCustomAlert(): Boolean

    /**
     * When Player paused by SYSTEM not USER.
     */
    fun onPauseBySystem()
    /**
     * Reports a tap seek; isLeft tells which side triggered it.
     */
    fun onTapSeekingProceed(isLeft: Boolean)
}
