package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartAccountClickEvent; only the page separates them.
 */
data object MyChannelListAccountClickEvent : Action(
    page = MyChannelListPage,
    actionName = "계정_클릭",
)
