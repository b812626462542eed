package com.kakao.rocket.tracker

/**
 * 뒤로_클릭
 */
data object CouponListEvent1 : Action(
    page = CouponListPage,
    layer1 = "뒤로_클릭",
    layer2 = listOf("헤더"),
)
