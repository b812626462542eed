package com.kakao.rocket.tracker

/**
 * Carries only the page and the name. Equal fires cannot be told apart.
 */
data object CouponBridgeConfirmClickEvent : Action(CouponBridgePage, "확인_클릭")
