package com.kakao.rocket.tracker

/**
 * Same pattern: "발급수량_클릭" is tagged with the area "발급수량_영역".
 */
data object CouponWriteIssueCountClickEvent : Action(
    page = CouponDetailPage,
    actionName = "발급수량_클릭",
    clickLayers = listOf("발급수량_영역")
)
