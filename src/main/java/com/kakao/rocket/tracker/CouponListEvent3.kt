package com.kakao.rocket.tracker

/**
 * 필터_클릭
 */
data object CouponListEvent3 : Action(
    page = CouponListPage,
    actionName = "필터_클릭",
)
