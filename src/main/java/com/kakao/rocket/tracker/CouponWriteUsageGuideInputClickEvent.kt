package com.kakao.rocket.tracker

/**
 * One area per event, sharing the action's prefix "사용설명".
 */
data object CouponWriteUsageGuideInputClickEvent : Action(
    page = CouponDetailPage,
    actionName = "사용설명_입력창_클릭",
    clickLayers = listOf("사용설명_영역")

)
