package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartNoticeClickEvent; only the page separates them.
 */
data object MyChannelListNoticeClickEvent : Action(
    page = MyChannelListPage,
    actionName = "공지사항_클릭",
)
