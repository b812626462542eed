package com.kakao.rocket.tracker

/**
 * Same page as CouponWriteUsagePlaceSelectCloseEvent; only the action name tells them apart.
 */
data object CouponWriteUsagePlaceSelectConfirmClickEvent : Action(
    page = CouponDetailPage,
    actionName = "사용처선택_확인_클릭"
)
