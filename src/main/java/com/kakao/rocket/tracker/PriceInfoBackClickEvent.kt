package com.kakao.rocket.tracker

/**
 * Back tap in the price info header.
 */
data object PriceInfoBackClickEvent : Action(
    PriceInfoPage,
    "뒤로_클릭",
    listOf("헤더")
)
