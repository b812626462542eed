package com.kakao.tv.player.models.enums

/**
 * The kind of video of the older model generation: a clip (VOD), a live stream, or none.
 */
enum class VideoType {
    VOD,
    LIVE,
    INVALID
}
