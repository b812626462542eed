package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListNotificationSettingClickEvent; only the page separates them.
 */
data object ColdStartNotificationSettingClickEvent : Action(
    page = ColdStartPage,
    actionName = "알림_설정_클릭",
)
