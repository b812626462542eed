package com.kakao.rocket.tracker

/**
 * 쿠폰_클릭
 */
data object CouponListEvent4 : Action(
    page = CouponListPage,
    layer1 = "쿠폰_클릭",
)
