package com.kakao.rocket.tracker

/**
 * Back tap in the coupon select header list.
 */
data object PostWriteCouponSelectBackClickEvent : Action(
    PostWriteCouponSelectPage,
    "뒤로_클릭",
    listOf("헤더")
)
