package com.kakao.rocket.tracker

/**
 * Same name and tag as MessageWriteEvent1; only the page tells them apart.
 */
data object MessageWriteCouponSelectEvent1 : Action(
    page = MessageWriteCouponSelectPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
