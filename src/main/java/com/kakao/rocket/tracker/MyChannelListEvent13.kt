package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartAccountClickEvent; only the page separates them.
 */
data object MyChannelListEvent13 : Action(
    page = MyChannelListPage,
    actionName = "계정_클릭",
)
