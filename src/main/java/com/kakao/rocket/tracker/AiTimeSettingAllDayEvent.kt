package com.kakao.rocket.tracker

/**
 * Around-the-clock answering option, tracked on the same AiTimeSettingPage.
 */
data object AiTimeSettingAllDayEvent: Action(AiTimeSettingPage,
    "24시간_응대"
    )
