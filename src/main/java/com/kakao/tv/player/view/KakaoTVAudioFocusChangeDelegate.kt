package com.kakao.tv.player.view

internal interface KakaoTVAudioFocusChangeDelegate {
    /**
     * Mirrors the Int-based signature of AudioManager.OnAudioFocusChangeListener.
     */
    fun onAudioFocusChange(focusChange: Int)
}
