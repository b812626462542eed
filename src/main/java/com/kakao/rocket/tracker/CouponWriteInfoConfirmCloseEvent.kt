package com.kakao.rocket.tracker

/**
 * No area names are passed, so Action's default for them applies.
 */
data object CouponWriteInfoConfirmCloseEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰정보확인_닫기"
)
