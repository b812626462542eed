package com.kakao.tv.player.view.data

internal enum class PlayingType {
    VOD,
    FULL_VOD,
    LIVE,
    LIVE_REPLAY
}
