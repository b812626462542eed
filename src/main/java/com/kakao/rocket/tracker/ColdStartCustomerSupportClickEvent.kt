package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListCustomerSupportClickEvent; only the page separates them.
 */
data object ColdStartCustomerSupportClickEvent : Action(
    page = ColdStartPage,
    actionName = "고객지원_클릭",
)
