package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_뒤로_클릭
 */
data object CouponWriteEvent1 : Action(
    page = CouponDetailPage,
    layer1 = "뒤로_클릭",
    layer2 = listOf("헤더"),
)
