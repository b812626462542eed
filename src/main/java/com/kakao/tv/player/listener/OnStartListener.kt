package com.kakao.tv.player.listener

/**
 * Told whether a start from the cover (KakaoTVPlayerView.startFromCover) went ahead.
 */
interface OnStartListener {
    fun onStart()

    fun onFail()
}
