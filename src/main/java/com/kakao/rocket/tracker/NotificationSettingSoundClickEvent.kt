package com.kakao.rocket.tracker

/**
 * '알림음' 선택시 발생
 */
data object NotificationSettingSoundClickEvent : Action(
    NotificationSettingPage,
    "알림음_클릭",
)
