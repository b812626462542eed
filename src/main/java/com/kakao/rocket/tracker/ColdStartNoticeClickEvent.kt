package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListEvent14; only the page separates them.
 */
data object ColdStartNoticeClickEvent : Action(
    page = ColdStartPage,
    actionName = "공지사항_클릭",
)
