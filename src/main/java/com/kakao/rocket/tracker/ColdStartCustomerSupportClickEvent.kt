package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListEvent15; only the page separates them.
 */
data object ColdStartCustomerSupportClickEvent : Action(
    page = ColdStartPage,
    actionName = "고객지원_클릭",
)
