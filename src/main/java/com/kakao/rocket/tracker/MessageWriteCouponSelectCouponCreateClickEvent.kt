package com.kakao.rocket.tracker

/**
 * No meta is attached, so the click carries no coupon id.
 */
data object MessageWriteCouponSelectCouponCreateClickEvent : Action(
    page = MessageWriteCouponSelectPage,
    actionName = "쿠폰만들기_클릭"
)
