package com.kakao.rocket.tracker

/**
 * Register tap in the write header, beside the cancel tap in PostWriteEvent1.
 */
data object PostWriteEvent2 : Action(
    PostWritePage,
    "등록_클릭",
    listOf("헤더")
)
