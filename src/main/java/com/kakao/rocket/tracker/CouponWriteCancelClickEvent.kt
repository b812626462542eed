package com.kakao.rocket.tracker

/**
 * A data object has one instance with no fields, so every use is identical.
 */
data object CouponWriteCancelClickEvent : Action(
    page = CouponDetailPage,
    actionName = "취소_클릭"
)
