package com.kakao.rocket.tracker

/**
 * Reported under CouponDetailPage, as are all the CouponWrite events shown.
 */
data object CouponWriteUsagePlaceSelectCloseEvent : Action(
    page = CouponDetailPage,
    actionName = "사용처선택_닫기"
)
