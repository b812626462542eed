package com.kakao.rocket.tracker

/**
 * 쿠폰_생성_클릭
 */
data object CouponListEvent2 : Action(
    page = CouponListPage,
    layer1 = "쿠폰_생성_클릭",
    layer2 = listOf("헤더"),
)
