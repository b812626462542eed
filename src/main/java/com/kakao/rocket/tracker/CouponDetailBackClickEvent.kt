package com.kakao.rocket.tracker

/**
 * The list is passed by position as the third argument, so the parameter order matters.
 */
data object CouponDetailBackClickEvent : Action(CouponDetailPage, "뒤로_클릭", listOf("헤더"))
