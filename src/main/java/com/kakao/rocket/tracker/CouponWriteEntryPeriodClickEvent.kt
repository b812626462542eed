package com.kakao.rocket.tracker

/**
 * The area name shares the action's prefix: "응모기간_클릭" is tagged "응모기간_영역".
 */
data object CouponWriteEntryPeriodClickEvent : Action(
    page = CouponDetailPage,
    actionName = "응모기간_클릭",
    clickLayers = listOf("응모기간_영역")
)
