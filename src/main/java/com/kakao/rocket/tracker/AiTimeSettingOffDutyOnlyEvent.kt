package com.kakao.rocket.tracker

/**
 * Counterpart of AiTimeSettingOnDutyOnlyEvent: answer only outside admin chat hours.
 */
data object AiTimeSettingOffDutyOnlyEvent: Action(AiTimeSettingPage,
    "관리자_채팅_불가시간에만_응대"
    )
