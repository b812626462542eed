package com.kakao.rocket.tracker

/**
 * The "헤더" tag marks the header back button, as on the coupon page.
 */
data object MessageWriteBackClickEvent : Action(
    page = MessageWritePage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
