package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartEvent6; only the page separates them.
 */
data object MyChannelListEvent12 : Action(
    page = MyChannelListPage,
    actionName = "알림_설정_클릭",
)
