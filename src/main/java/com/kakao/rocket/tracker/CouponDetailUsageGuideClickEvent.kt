package com.kakao.rocket.tracker

/**
 * 쿠폰상세_사용설명_클릭
 */
data object CouponDetailUsageGuideClickEvent : Action(
    page = CouponDetailPage,
    actionName = "사용설명_클릭",
)
