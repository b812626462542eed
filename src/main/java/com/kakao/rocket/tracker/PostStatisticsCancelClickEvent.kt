package com.kakao.rocket.tracker

/**
 * Cancel tap in the header; same name as PostWriteCancelClickEvent, but on another page.
 */
data object PostStatisticsCancelClickEvent : Action(
    PostStatisticsPage,
    "취소_클릭",
    listOf("헤더")
)
