/*
 * Hands the presenter from the weakly held source view to the target view, or, when the network
 * check reports an error, only copies its video request to the target's own presenter and shows a
 * network error there.
 */
package com.kakao.tv.sis.bridge.binder

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.listener.OnPlayerBoundListener
import java.lang.ref.WeakReference

internal class PlayerPresenterBinder(
    playerView: KakaoTVPlayerView,
    listener: OnPlayerBoundListener
) : WeakPlayerBinder<KakaoTVPlayerView>(playerView) {
    private val weakListener = WeakReference(listener)

    override fun bind(playerView: KakaoTVPlayerView?) {
        if (playerView == null) return
        val baseView = reference ?: return
        val playerPresenter = baseView.detachPlayerPresenter() ?: return

        if (NetworkUtils.isError(KakaoTVSDK.applicationContext)) {
            playerView.playerPresenter.setVideoRequest(playerPresenter.videoRequest)
            playerView.playerPresenter.showNetworkError()
        } else {
            playerPresenter.enableExtensionAdBreak()
            playerView.attachPlayerPresenter(playerPresenter)
        }

        // The listener is told in both branches, but not when either view or the presenter was
        // missing.
        weakListener.get()?.onPlayerBound()
    }
}
