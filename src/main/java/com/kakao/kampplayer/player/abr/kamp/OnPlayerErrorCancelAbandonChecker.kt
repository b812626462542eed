/*
 * Cancels the abandon checker after a player error, passing a lambda that logs a debug message.
 */
package com.kakao.kampplayer.player.abr.kamp

import com.kakao.tv.tool.util.L

internal suspend fun ExoDynamicAbrController.ComponentListener.OnPlayerErrorCancelAbandonChecker() {
    cancelAbandonChecker { L.d("[ABR] Abandon checker is terminated due to player error.") }
}
