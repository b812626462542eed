/*
 * Lists player capabilities; its one constant marks support for video ratio modes.
 */
package com.kakao.kampplayer.player.enums

enum class SupportOption {
    SUPPORT_PLAYER_VIDEO_RATIO_MODE,
}
