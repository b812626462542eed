package com.kakao.rocket.tracker

/**
 * 쿠폰_생성_클릭
 */
data object CouponListHeaderCouponCreateClickEvent : Action(
    page = CouponListPage,
    actionName = "쿠폰_생성_클릭",
    clickLayers = listOf("헤더"),
)
