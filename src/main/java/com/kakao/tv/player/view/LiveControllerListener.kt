/*
 * Handles live controller clicks: each first notifies every click-log listener, then acts on the
 * player. The HD button hides the controller and opens the live app view; the seek button asks the
 * presenter for the default position.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.view.controller.KakaoTVLiveController

class LiveControllerListener(private val controller: KakaoTVLiveController, private val playerView: KakaoTVPlayerView) : KakaoTVLiveController.OnLiveControllerListener {
    override fun onClickHDButton() {
        controller.hideControllerView(false, false)

        playerView.clickEventLogListeners.forEach {
            it.onClickLiveHd()
        }

        playerView.showLiveAppView()
    }

    override fun onClickSeekToDefaultPosition() {

        playerView.clickEventLogListeners.forEach {
            it.onClickSeekToDefaultPosition()
        }

        playerView.playerPresenter.seekToDefaultPosition()
    }
}
