package com.kakao.rocket.tracker

/**
 * The action name must differ from CouponWriteCancelClickEvent's to keep the two separable.
 */
data object CouponWriteConfirmClickEvent : Action(
    page = CouponDetailPage,
    actionName = "확인_클릭"
)
