/*
 * Reloads metadata from the snapshot's meta URL, making no call when it is null.
 */
package com.kakao.tv.player.view

private suspend fun KakaoTVPlayerPresenter.restoreMetadata() {
    katzSnapshot.metaUrl?.also { loadMetadata(it) }
}
