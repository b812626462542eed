package com.kakao.rocket.tracker

/**
 * The positional third argument must keep matching the Action parameter order.
 */
data object CouponDetailShareClickEvent : Action(CouponDetailPage, "공유하기_클릭", listOf("헤더"))
