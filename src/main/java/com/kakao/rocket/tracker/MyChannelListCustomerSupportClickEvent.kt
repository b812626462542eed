package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartCustomerSupportClickEvent; only the page separates them.
 */
data object MyChannelListCustomerSupportClickEvent : Action(
    page = MyChannelListPage,
    actionName = "고객지원_클릭",
)
