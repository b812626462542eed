package com.kakao.rocket.tracker

/**
 * 쿠폰_만들기_클릭
 */
data object CouponListCouponCreateClickEvent : Action(
    page = CouponListPage,
    actionName = "쿠폰_만들기_클릭",
)
