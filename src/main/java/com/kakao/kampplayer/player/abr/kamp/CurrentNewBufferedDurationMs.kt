/*
 * Gives the delegate's buffered duration, else the passed-in value, as a Double.
 */
package com.kakao.kampplayer.player.abr.kamp

internal fun ExoDynamicAbrController.currentNewBufferedDurationMs(bufferedDurationMs: Long) =
    (playerDelegate?.bufferedDurationMs ?: bufferedDurationMs).toDouble()
