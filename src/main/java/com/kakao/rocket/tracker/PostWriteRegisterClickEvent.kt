package com.kakao.rocket.tracker

/**
 * Register tap in the write header, beside the cancel tap in PostWriteCancelClickEvent.
 */
data object PostWriteRegisterClickEvent : Action(
    PostWritePage,
    "등록_클릭",
    listOf("헤더")
)
