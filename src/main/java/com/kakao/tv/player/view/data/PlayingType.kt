/*
 * Lists the four playback types: two on-demand kinds and two live kinds.
 */
package com.kakao.tv.player.view.data

enum class PlayingType {
    VOD,
    FULL_VOD,
    LIVE,
    LIVE_REPLAY
}
