package com.kakao.tv.sis.bridge.binder

import com.kakao.tv.player.view.KakaoTVPlayerView

/**
 * Implementations here treat a null view as nothing to bind.
 */
interface PlayerBinder {

    /**
     * [KakaoTVPlayerView]에 [PlayerPresenter]로 binding
     *
     * @param playerView player에 binding할 View [KakaoTVPlayerView]
     */
    fun bind(playerView: KakaoTVPlayerView?)
}
