package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartNotificationSettingClickEvent; only the page separates them.
 */
data object MyChannelListNotificationSettingClickEvent : Action(
    page = MyChannelListPage,
    actionName = "알림_설정_클릭",
)
