package com.kakao.rocket.tracker

/**
 * Header back action, scoped to the notification page.
 */
data object NotificationEvent1 : Action(
    page = NotificationPage,
    eventName = "뒤로_클릭",
    eventCategory = listOf("헤더"),
)
