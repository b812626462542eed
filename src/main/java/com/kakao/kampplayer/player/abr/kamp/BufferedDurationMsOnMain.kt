/*
 * Reads the current buffered duration on the main thread, suspending the caller until it returns.
 */
package com.kakao.kampplayer.player.abr.kamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExoDynamicAbrController.bufferedDurationMsOnMain(): Long = withContext(Dispatchers.Main) {
    currentBufferedDurationMs()
}
