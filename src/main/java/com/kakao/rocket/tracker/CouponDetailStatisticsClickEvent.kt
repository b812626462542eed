package com.kakao.rocket.tracker

/**
 * Passes the same positional list as CouponDetailBackClickEvent and CouponDetailShareClickEvent.
 */
data object CouponDetailStatisticsClickEvent : Action(CouponDetailPage, "통계_클릭", listOf("헤더"))
