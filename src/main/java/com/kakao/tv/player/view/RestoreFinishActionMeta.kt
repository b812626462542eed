/*
 * Reloads finish-action metadata from the snapshot, skipping it when the URL is null.
 */
package com.kakao.tv.player.view

private  suspend  fun KakaoTVPlayerPresenter.restoreFinishActionMeta() {
    katzSnapshot.finishActionMetaUrl?.also { loadFinishActionMeta(it) }
}
