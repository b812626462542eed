package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_쿠폰응모기간_닫기
 */
data object CouponWriteEntryPeriodCloseEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰응모기간_닫기",
)
