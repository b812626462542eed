package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_쿠폰_만들기_클릭
 */
data object CouponWriteCreateClickEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰_만들기_클릭",
)
