package com.kakao.rocket.tracker

/**
 * Passes the same positional list as CouponDetailEvent1 and CouponDetailEvent3.
 */
data object CouponDetailEvent2 : Action(CouponDetailPage, "통계_클릭", listOf("헤더"))
