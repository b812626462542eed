package com.kakao.rocket.tracker

/**
 * A singleton carrying only CouponDetailPage and the name string.
 */
data object CouponDetailEvent11 : Action(CouponDetailPage, "즉시종료하기_클릭")
