package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_쿠폰_만들기_클릭
 */
data object CouponWriteEvent13 : Action(
    page = CouponDetailPage,
    layer1 = "쿠폰_만들기_클릭",
)
