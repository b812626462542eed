package com.kakao.rocket.tracker

/**
 * Same page as CouponWriteEvent18; only the action name tells them apart.
 */
data object CouponWriteEvent19 : Action(
    page = CouponDetailPage,
    actionName = "사용처선택_확인_클릭"
)
