package com.kakao.rocket.tracker

/**
 * '알림음' 선택시 발생
 */
data object NotificationSettingEvent3 : Action(
    NotificationSettingPage,
    "알림음_클릭",
)
