package com.kakao.rocket.tracker

/**
 * Header back action, scoped to the notification settings page.
 */
data object NotificationSettingEvent1 : Action(
    page = NotificationSettingPage,
    eventName = "뒤로_클릭",
    eventCategory = listOf("헤더"),
)
