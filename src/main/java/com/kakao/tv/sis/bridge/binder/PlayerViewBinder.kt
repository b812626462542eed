/*
 * Same handoff as the floating binder, but it enables extension ad breaks first and restores the
 * source's play-when-ready flag rather than its playing state.
 */
package com.kakao.tv.sis.bridge.binder

import com.kakao.tv.player.view.KakaoTVPlayerView

class PlayerViewBinder(playerView: KakaoTVPlayerView?) : WeakPlayerBinder<KakaoTVPlayerView>(playerView) {
    /**
     * This is a snapshot taken at construction, and a null source means pause.
     */
    private val playWhenReady = playerView?.playWhenReady ?: false

    override fun bind(playerView: KakaoTVPlayerView?) {
        if (playerView == null) return
        val baseView = reference ?: return
        val basePlayerPresenter = baseView.detachPlayerPresenter() ?: return

        basePlayerPresenter.enableExtensionAdBreak()
        playerView.attachPlayerPresenter(basePlayerPresenter)
        playerView.requestAudioFocus()
        if (playWhenReady) {
            basePlayerPresenter.play()
        } else {
            basePlayerPresenter.pause()
        }
    }
}
