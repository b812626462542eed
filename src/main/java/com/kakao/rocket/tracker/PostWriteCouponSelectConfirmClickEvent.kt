package com.kakao.rocket.tracker

/**
 * Confirm tap, in the same header list as PostWriteCouponSelectBackClickEvent.
 */
data object PostWriteCouponSelectConfirmClickEvent : Action(
    PostWriteCouponSelectPage,
    "확인_클릭",
    listOf("헤더")
)
