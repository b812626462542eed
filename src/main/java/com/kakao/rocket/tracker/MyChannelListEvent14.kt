package com.kakao.rocket.tracker

/**
 * Shares its category with ColdStartEvent8; only the page separates them.
 */
data object MyChannelListEvent14 : Action(
    page = MyChannelListPage,
    actionName = "공지사항_클릭",
)
