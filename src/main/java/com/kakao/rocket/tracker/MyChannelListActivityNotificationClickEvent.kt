package com.kakao.rocket.tracker

/**
 * This category has no counterpart among the ColdStartPage actions.
 */
data object MyChannelListActivityNotificationClickEvent : Action(
    page = MyChannelListPage,
    actionName = "활동알림_클릭",
)
