package com.kakao.rocket.tracker

/**
 * A singleton carrying only CouponDetailPage and the name string.
 */
data object CouponDetailEndNowConfirmClickEvent : Action(CouponDetailPage, "즉시종료하기_클릭")
