/*
 * Immutable snapshot of current position, buffered position and duration, all stored as Long.
 */
package com.kakao.tv.player.view.models

data class VideoProgressData(
    val currentPosition: Long,
    val bufferedPosition: Long,
    val duration: Long
)
