/*
 * Receives player analytics actions: logAction reports a bare ActionCode, and logVideoPlayTime
 * adds the video type, elapsed milliseconds and screen mode for timed events.
 */
package com.kakao.tv.player.listener

import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoType

interface LogListener {

    enum class ActionCode {
        PLAY_TIME,
        PLAY_START,
        CLICK_RELATED_CLIP,
        CLICK_REPLAY,
        CLICK_TITLE,
        READY,
        PREV,
        NEXT,
        FIRST
    }

    fun logAction(actionCode: ActionCode)

    fun logVideoPlayTime(actionCode: ActionCode, type: VideoType, playTimeMs: Long, screenMode: KakaoTVEnums.ScreenMode)
}
