/*
 * Passes the snapshot's action metadata URL, even null, to loadActionMeta.
 */
package com.kakao.tv.player.view

internal suspend fun KakaoTVPlayerPresenter.loadSnapshotActionMeta() {
    katzSnapshot.actionMetaUrl.also { loadActionMeta(it) }
}
