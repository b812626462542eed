package com.kakao.rocket.tracker

/**
 * 쿠폰상세_복사해서만들기_클릭
 */
data object CouponDetailCopyCreateClickEvent : Action(
    page = CouponDetailPage,
    actionName = "복사해서만들기_클릭",
)
