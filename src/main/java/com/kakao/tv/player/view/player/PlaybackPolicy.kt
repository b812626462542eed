/*
 * Three playback policy choices: never, only on Wi-Fi, or always.
 */
package com.kakao.tv.player.view.player

enum class PlaybackPolicy {
    NEVER,
    ONLY_WIFI,
    ALWAYS
}
