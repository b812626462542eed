package com.kakao.rocket.tracker

/**
 * Carries only CouponBridgePage and the name, with no extra arguments.
 */
data object CouponBridgeCloseEvent : Action(CouponBridgePage, "쿠폰_알리기_닫기")
