package com.kakao.rocket.tracker

/**
 * One area per event; action and area share the prefix "쿠폰번호".
 */
data object CouponWriteCouponNumberClickEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰번호_클릭",
    clickLayers = listOf("쿠폰번호_영역")

)
