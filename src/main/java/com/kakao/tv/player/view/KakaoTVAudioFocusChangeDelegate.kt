/*
 * Receives audio focus change codes; because it is a fun interface, a lambda can implement it.
 */
package com.kakao.tv.player.view

fun interface KakaoTVAudioFocusChangeDelegate {
    fun onAudioFocusChange(focusChange: Int)
}
