package com.kakao.rocket.tracker

/**
 * Coupon add tap on the write page, kept apart from the coupon picker's events.
 */
data object PostWriteCouponAddClickEvent : Action(
    PostWritePage,
    "쿠폰_추가_클릭"
)
