package com.kakao.rocket.tracker

/**
 * Reported under CouponDetailPage, as are all the CouponWrite events shown.
 */
data object CouponWriteEvent18 : Action(
    page = CouponDetailPage,
    actionName = "사용처선택_닫기"
)
