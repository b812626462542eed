package com.kakao.rocket.tracker

/**
 * One area per event; action and area share the prefix "당첨확률".
 */
data object CouponWriteWinRateClickEvent : Action(
    page = CouponDetailPage,
    actionName = "당첨확률_클릭",
    clickLayers = listOf("당첨확률_영역")
)
