package com.kakao.rocket.tracker

/**
 * Header back action, scoped to the notice page.
 */
data object NoticeEvent1 : Action(
    page = NoticePage,
    eventName = "뒤로_클릭",
    eventCategory = listOf("헤더")
)
