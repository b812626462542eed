package com.kakao.rocket.tracker

/**
 * Carries neither meta nor area names, only the page and the action name.
 */
data object CouponWriteImageClickEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰_이미지_클릭"
)
