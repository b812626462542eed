package com.kakao.rocket.tracker

/**
 * Cancel tap in the write header, told apart from statistics only by its page.
 */
data object PostWriteCancelClickEvent : Action(
    PostWritePage,
    "취소_클릭",
    listOf("헤더")
)
