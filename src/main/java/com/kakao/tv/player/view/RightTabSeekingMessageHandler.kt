/*
 * Forwards each right-side seeking message value, null included, to the player view.
 */
package com.kakao.tv.player.view

class RightTabSeekingMessageHandler(private val playerView: KakaoTVPlayerView) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        playerView.onChangedRightTabSeekingMessage(p1)
    }
}
