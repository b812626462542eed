package com.kakao.rocket.tracker

/**
 * 뒤로_클릭
 */
data object CouponListBackClickEvent : Action(
    page = CouponListPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
