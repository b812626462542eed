/*
 * Moves the presenter from the weakly held source view onto the target view, then plays or pauses
 * it to match the source's playing state.
 */
package com.kakao.tv.sis.bridge.binder

import com.kakao.tv.player.view.KakaoTVPlayerView

class FloatingViewBinder(playerView: KakaoTVPlayerView?) : WeakPlayerBinder<KakaoTVPlayerView>(playerView) {
    /**
     * Read once at construction, so later changes to the source are not seen.
     */
    private val isPlaying = playerView?.isPlaying ?: false

    override fun bind(playerView: KakaoTVPlayerView?) {
        if (playerView == null) return
        val baseView = reference ?: return
        val playerPresenter = baseView.detachPlayerPresenter() ?: return

        playerView.playerPresenter.release(false, false)
        playerView.attachPlayerPresenter(playerPresenter)
        playerView.requestAudioFocus()
        if (isPlaying) {
            playerPresenter.play()
        } else {
            playerPresenter.pause()
        }
    }
}
