package com.kakao.rocket.tracker

/**
 * Tracked on AiTimeSettingPage: answer only during admin chat hours.
 */
data object AiTimeSettingEvent3: Action(AiTimeSettingPage,
        "관리자_채팅_가능시간에만_응대"
    )
