/*
 * Forwards each left-side seeking message value, null included, to the player view.
 */
package com.kakao.tv.player.view

class LeftTabSeekingMessageHandler(private val playerView: KakaoTVPlayerView) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        playerView.onChangedLeftTabSeekingMessage(p1)
    }
}
