package com.kakao.rocket.tracker

/**
 * 쿠폰상세_수정하기_클릭
 */
data object CouponDetailEditClickEvent : Action(
    page = CouponDetailPage,
    actionName = "수정하기_클릭",
)
