package com.kakao.rocket.tracker

/**
 * The area list holds one entry, which tags this click with "헤더".
 */
data object CouponWriteUsagePlaceClickEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰사용처_클릭",
    clickLayers = listOf("헤더")
)
