package com.kakao.rocket.tracker

/**
 * Same name and tag as MessageWriteBackClickEvent; only the page tells them apart.
 */
data object MessageWriteCouponSelectBackClickEvent : Action(
    page = MessageWriteCouponSelectPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
