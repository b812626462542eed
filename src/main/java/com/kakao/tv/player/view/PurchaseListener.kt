/*
 * Routes clicks from the purchase screen to the player view, logging each to every click-log
 * listener before acting. Close and replay act on the view, and the optional playerListener is
 * skipped when null.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.view.error.BasePurchaseView

class PurchaseListener(private val playerView: KakaoTVPlayerView) : BasePurchaseView.Listener {
    override fun onClickClose() {
        playerView.close()
    }

    override fun onClickFullScreen(curFullscreen: Boolean) {
        playerView.clickEventLogListeners.forEach {
            it.onClickFullScreen(curFullscreen)
        }

        // The action is logged only when the full-screen button data and its action value are both
        // set.
        playerView.fullScreenButtonMediator.buttonData.value?.actionValue?.let {
            playerView.sendPCTLoggingAction(it)
        }

        playerView.playerListener?.onClickFullscreenBtn(curFullscreen)
    }

    override fun onClickPurchase(purchaseLink: String) {
        playerView.clickEventLogListeners.forEach {
            it.onClickPurchase(true)
        }

        playerView.playerListener?.onClickPurchase(purchaseLink)
    }

    override fun onClickReplay() {
        playerView.clickEventLogListeners.forEach {
            it.onClickReplayFromPurchase()
        }

        playerView.playerListener?.onClickReplayButton()
        playerView.replay()
    }
}
