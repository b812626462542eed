/*
 * Gets the Double buffered duration on the main thread, using the passed value when the delegate
 * is null.
 */
package com.kakao.kampplayer.player.abr.kamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExoDynamicAbrController.newBufferedDurationMsOnMain(bufferedDurationMs: Long) =
    withContext(Dispatchers.Main) {
        currentNewBufferedDurationMs(bufferedDurationMs)
    }
