/*
 * Passes the play's finish request URL, null when absent, to loadFinishActionMeta.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.model.katz.KatzPlay

internal suspend fun KakaoTVPlayerPresenter.loadPlayFinishActionMeta(play: KatzPlay) {
    val url = play.finishActionReq?.url
    loadFinishActionMeta(url)
}
