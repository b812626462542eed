/*
 * Cancels the listener's abandon checker, passing no callback.
 */
package com.kakao.kampplayer.player.abr.kamp

internal suspend fun ExoDynamicAbrController.ComponentListener.OnPlaybackStateChangedCancelAbandonChecker() {
    cancelAbandonChecker()
}
