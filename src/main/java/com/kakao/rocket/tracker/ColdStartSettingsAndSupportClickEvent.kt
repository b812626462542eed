package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListSettingsAndSupportClickEvent; only the page separates them.
 */
data object ColdStartSettingsAndSupportClickEvent : Action(
    page = ColdStartPage,
    actionName = "설정_및_지원_클릭",
)
