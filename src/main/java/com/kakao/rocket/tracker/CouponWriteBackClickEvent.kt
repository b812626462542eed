package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_뒤로_클릭
 */
data object CouponWriteBackClickEvent : Action(
    page = CouponDetailPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
