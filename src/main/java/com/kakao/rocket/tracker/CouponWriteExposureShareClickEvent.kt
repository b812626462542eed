package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_노출및공유_클릭
 */
data object CouponWriteExposureShareClickEvent : Action(
    page = CouponDetailPage,
    actionName = "노출및공유_클릭",
)
