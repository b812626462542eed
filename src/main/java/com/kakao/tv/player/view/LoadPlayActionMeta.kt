/*
 * Passes the play's action request URL, null when absent, to loadActionMeta.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.model.katz.KatzPlay

internal suspend fun KakaoTVPlayerPresenter.loadPlayActionMeta(play: KatzPlay) {
    val url = play.actionReq?.url
    loadActionMeta(url)
}
