/*
 * Takes the presenter out of the given player view when constructed and hands it to the
 * WeakPlayerBinder base; bind later attaches that held presenter to another view, doing nothing
 * when none is held.
 */
package com.kakao.tv.sis.bridge.binder

import com.kakao.tv.player.view.KakaoTVPlayerPresenter
import com.kakao.tv.player.view.KakaoTVPlayerView

class FloatingPresenterBinder(playerView: KakaoTVPlayerView?) : WeakPlayerBinder<KakaoTVPlayerPresenter>(playerView?.detachPlayerPresenter()) {

    override fun bind(view: KakaoTVPlayerView?) {
        val value = reference ?: return
        view?.attachPlayerPresenter(value)
    }

}
