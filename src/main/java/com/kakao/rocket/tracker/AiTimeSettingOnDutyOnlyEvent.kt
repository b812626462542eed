package com.kakao.rocket.tracker

/**
 * Tracked on AiTimeSettingPage: answer only during admin chat hours.
 */
data object AiTimeSettingOnDutyOnlyEvent: Action(AiTimeSettingPage,
        "관리자_채팅_가능시간에만_응대"
    )
