package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListEvent12; only the page separates them.
 */
data object ColdStartEvent6 : Action(
    page = ColdStartPage,
    category = "알림_설정_클릭",
)
