package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartSettingsAndSupportClickEvent; only the page separates them.
 */
data object MyChannelListSettingsAndSupportClickEvent : Action(
    page = MyChannelListPage,
    actionName = "설정_및_지원_클릭",
)
