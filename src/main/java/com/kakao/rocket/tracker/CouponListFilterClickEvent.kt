package com.kakao.rocket.tracker

/**
 * 필터_클릭
 */
data object CouponListFilterClickEvent : Action(
    page = CouponListPage,
    actionName = "필터_클릭",
)
