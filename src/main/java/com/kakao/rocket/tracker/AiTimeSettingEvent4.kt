package com.kakao.rocket.tracker

/**
 * Counterpart of AiTimeSettingEvent3: answer only outside admin chat hours.
 */
data object AiTimeSettingEvent4: Action(AiTimeSettingPage,
    "관리자_채팅_불가시간에만_응대"
    )
