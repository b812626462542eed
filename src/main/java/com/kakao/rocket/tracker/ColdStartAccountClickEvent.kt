package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListAccountClickEvent; only the page separates them.
 */
data object ColdStartAccountClickEvent : Action(
    page = ColdStartPage,
    actionName = "계정_클릭",
)
