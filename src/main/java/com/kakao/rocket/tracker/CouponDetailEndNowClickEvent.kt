package com.kakao.rocket.tracker

/**
 * 쿠폰상세_즉시종료_클릭
 */
data object CouponDetailEndNowClickEvent : Action(
    page = CouponDetailPage,
    actionName = "즉시종료_클릭",
)
