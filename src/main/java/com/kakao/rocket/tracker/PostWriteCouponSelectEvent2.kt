package com.kakao.rocket.tracker

/**
 * Confirm tap, in the same header list as PostWriteCouponSelectEvent1.
 */
data object PostWriteCouponSelectEvent2 : Action(
    PostWriteCouponSelectPage,
    "확인_클릭",
    listOf("헤더")
)
