/*
 * Lists playback content kinds; the helpers treat CLIP, SHORT and FULL as VOD, while INVALID
 * matches none.
 */
package com.kakao.tv.player.model.enums

enum class VideoType {
    CLIP, // 클립
    FULL, // 다시보기
    LIVE, // 라이브
    SHORT, // 숏폼
    INVALID;

    fun isLive(): Boolean = this == LIVE
    fun isFullVod(): Boolean = this == FULL
    fun isVod(): Boolean = this == CLIP || this == SHORT || this == FULL
}
