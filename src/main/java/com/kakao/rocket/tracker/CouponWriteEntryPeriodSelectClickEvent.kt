package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_쿠폰응모기간_선택_클릭
 */
data object CouponWriteEntryPeriodSelectClickEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰응모기간_선택_클릭",
)
