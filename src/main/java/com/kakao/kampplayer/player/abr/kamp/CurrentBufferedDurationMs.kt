/*
 * Gives the delegate's buffered duration, else the controller's own stored value.
 */
package com.kakao.kampplayer.player.abr.kamp

internal fun ExoDynamicAbrController.currentBufferedDurationMs() = playerDelegate?.bufferedDurationMs ?: bufferedDurationMs
