package com.kakao.kampplayer.player.domain

import android.os.SystemClock

/**
 * 미디어 플레이어 이벤트 발생 시점의 상태 정보.
 */
data class EventTime(
    val realTimeMs: Long = SystemClock.elapsedRealtime(),
    val playbackItemIndex: Int = -1,
    val playbackPositionMs: Long = -9223372036854775807L,
    val playbackDurationMs: Long = -9223372036854775807L,
)
