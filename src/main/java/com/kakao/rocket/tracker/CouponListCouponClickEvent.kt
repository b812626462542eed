package com.kakao.rocket.tracker

/**
 * 쿠폰_클릭
 */
data object CouponListCouponClickEvent : Action(
    page = CouponListPage,
    actionName = "쿠폰_클릭",
)
