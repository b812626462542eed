package com.kakao.rocket.tracker

/**
 * The action name must differ from CouponWriteEvent21's to keep the two separable.
 */
data object CouponWriteEvent22 : Action(
    page = CouponDetailPage,
    actionName = "확인_클릭"
)
