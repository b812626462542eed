package com.kakao.rocket.tracker

/**
 * Cancel tap in the header; same name as PostWriteEvent1, but on another page.
 */
data object PostStatisticsEvent1 : Action(
    PostStatisticsPage,
    "취소_클릭",
    listOf("헤더")
)
