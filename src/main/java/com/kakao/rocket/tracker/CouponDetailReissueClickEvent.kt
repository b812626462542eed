package com.kakao.rocket.tracker

/**
 * 쿠폰상세_재발급_클릭
 */
data object CouponDetailReissueClickEvent : Action(
    page = CouponDetailPage,
    actionName = "재발급_클릭",
)
