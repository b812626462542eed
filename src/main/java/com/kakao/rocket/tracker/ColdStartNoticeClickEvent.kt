package com.kakao.rocket.tracker

/**
 * Shares its category with MyChannelListNoticeClickEvent; only the page separates them.
 */
data object ColdStartNoticeClickEvent : Action(
    page = ColdStartPage,
    actionName = "공지사항_클릭",
)
