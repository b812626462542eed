package com.kakao.rocket.tracker

/**
 * '채널 펼치기' 선택시 발생
 */
data object NotificationSettingChannelExpandClickEvent : Action(
    NotificationSettingPage,
    "채널_펼치기_클릭",
)
