/*
 * Connects the reserved-video screen to the presenter's socket. Pause closes the socket, resume
 * reopens it only when none is connected, and refresh closes it before reloading the current
 * video; close and restore go to the view and its optional listener.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.view.error.KakaoTVReservedView

class ReservedListener(private val playerView: KakaoTVPlayerView) : KakaoTVReservedView.Listener {
    override fun isWebsocketConnection(): Boolean {
        return playerView.playerPresenter.isWebsocketConnection
    }

    override fun onClickClose() {
        playerView.close()
    }

    override fun onPause() {
        playerView.playerPresenter.closeSocket()
    }

    override fun onRefresh() {
        playerView.playerPresenter.closeSocket()
        playerView.playerPresenter.loadCurrentVideoRequest()
    }

    override fun onRestoreClick() {
        playerView.playerListener?.onClickRestoreBtn()
    }

    override fun onResume() {
        if (!playerView.playerPresenter.isWebsocketConnection) {
            playerView.playerPresenter.openSocket()
        }
    }
}
