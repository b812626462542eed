/*
 * Reloads action metadata from the snapshot, making no call when its URL is null.
 */
package com.kakao.tv.player.view

private  suspend  fun KakaoTVPlayerPresenter.restoreActionMeta() {
    katzSnapshot.actionMetaUrl?.also { loadActionMeta(it) }
}
